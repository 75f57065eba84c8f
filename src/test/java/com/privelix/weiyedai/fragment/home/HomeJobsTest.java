/*
 * Exercises the home dashboard in MainActivity against the ServerRule server. The tests cover the
 * header figures, the five metric tabs and their chart, the new/used car switch, preset and custom
 * date ranges, popular cars, the shortcut menu and the network error page. home logs in, builds
 * the activity and settles. The click helper lets two seconds of looper time pass before it
 * clicks, then idles and settles, so consecutive clicks get through and reloads finish before the
 * assertions. tabText and pageOf reach the metric pages through the child fragments of the
 * fragment tagged tab0.
 */
package com.privelix.weiyedai.fragment.home;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.privelix.weiyedai.R;
import com.privelix.weiyedai.ServerRule;
import com.privelix.weiyedai.activity.MainActivity;
import com.privelix.weiyedai.fragment.carsource.activity.CarDetailActivity;
import com.privelix.weiyedai.fragment.coupon.activity.CouponActivity;
import com.privelix.weiyedai.fragment.infomation.activity.InfomationListActivity;
import com.privelix.weiyedai.fragment.my.activity.ShopSalerListActivity;
import com.privelix.weiyedai.view.HomeChartView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Calendar;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    /**
     * Rule that owns the local server; tests reach its server, url and login directly.
     */
    @Rule
    public ServerRule server = new ServerRule();

    /**
     * Dashboard screen that the text and click helpers read; each test sets it through home or
     * builds it directly.
     */
    private MainActivity activity;


    private MainActivity home() throws Exception {
        server.login("dealer01");
        // The stand-in answers only after the first frame, as a real network does: the metric tabs
        // are made by that frame and take the dashboard's HomeBean from then on.
        synchronized (server.server) {
            activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        }
        // Leaving the synchronized block lets the held responses through; settle waits for them,
        // so the returned screen shows loaded figures.
        ServerRule.settle();
        return activity;
    }

    private void click(int id) {
        // Two seconds of looper time first keeps a click right after another from being refused.
        // Idle then runs the UI work the click posted, and settle waits for any request it
        // started.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        activity.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
        ServerRule.settle();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** A text of the page of the metric tab at index (0 门店曝光 … 4 车源门店浏览). */
    private String tabText(int index, int id) {
        return ((TextView) pageOf(index).findViewById(id)).getText().toString();
    }

    private View pageOf(int index) {
        // The home page is found by its fragment tag. Its child fragment manager holds the metric
        // pages, and index i of getFragments is taken as tab i.
        HomePageFragment home = (HomePageFragment) activity.getSupportFragmentManager().findFragmentByTag("tab0");
        return home.getChildFragmentManager().getFragments().get(index).getView();
    }

    @Test
    public void dashboardShowsTheShopFiguresAndPopularCars() throws Exception {
        home();
        assertEquals("Hi，北京宝泽行宝马4S店", text(R.id.fragment_home_layout_shopname));
        // dealer01's header shows 4 cars on sale, 2 unhandled clues and 3 salespeople.
        assertEquals("4", text(R.id.fragment_home_layout_onsale_carnum));
        assertEquals("2", text(R.id.fragment_home_layout_undute_cluenum));
        assertEquals("3", text(R.id.fragment_home_layout_saler_num));
        RecyclerView cars = activity.findViewById(R.id.home_popular_car_rv);
        // Four popular cars come from the adapter; the first laid-out row has non-empty
        // brand/model text.
        assertEquals(4, cars.getAdapter().getItemCount());
        assertTrue(((TextView) cars.getChildAt(0).findViewById(R.id.tv_brand_model_vehicle)).getText().length() > 0);
    }

    @Test
    public void metricTabsShowTheirFiguresAndCharts() throws Exception {
        home();
        // 车源门店浏览 today: two car views and one shop view in the seed
        assertEquals("3", tabText(4, R.id.fragment_home_shop_exposure_layout_num));
        // The car/shop-views tab labels its figure as a view count.
        assertEquals("浏览次数", tabText(4, R.id.fragment_home_shop_exposure_layout_child_tv));
        // A today figure is compared with yesterday, so the variation text opens with the
        // yesterday wording.
        assertTrue(tabText(4, R.id.fragment_home_shop_exposure_layout_num_rangevariety).startsWith("较昨日升"));
        // 集客线索 counts the same clues as the header's 今日线索
        assertEquals(text(R.id.fragment_home_layout_today_cluenum), tabText(2, R.id.fragment_home_shop_exposure_layout_num));
        // The chart is measured, laid out at 720 by 400 and drawn onto a bitmap of that size, so
        // its drawing code runs with real dimensions; the test only requires that this does not
        // throw.
        HomeChartView chart = pageOf(4).findViewById(R.id.fragment_home_exposure_layout_chartview);
        chart.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        chart.layout(0, 0, 720, 400);
        chart.draw(new Canvas(Bitmap.createBitmap(720, 400, Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void usedCarModeHidesTheMenuAndPopularCars() throws Exception {
        home();
        click(R.id.fragment_home_layout_cartype);
        // The car-type selector opens a popup and dims the window to half alpha while it is shown.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals(0.5f, activity.getWindow().getAttributes().alpha, 0);
        // Choosing used cars closes the popup, brings alpha back to 1 and reloads with used-car
        // figures.
        popup.getContentView().findViewById(R.id.layout_home_pop_oldcar).performClick();
        ServerRule.settle();
        assertEquals("二手车", text(R.id.fragment_home_layout_cartype));
        assertEquals(1f, activity.getWindow().getAttributes().alpha, 0);
        // In used-car mode the shortcut menu, the popular cars and the salesperson count are
        // hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.home_menu_layout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.home_popular_car_layout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.fragment_home_layout_saler_num).getVisibility());
        // Used mode shows 2 cars on sale, against 4 in new-car mode.
        assertEquals("2", text(R.id.fragment_home_layout_onsale_carnum));
    }

    @Test
    public void presetPeriodReloadsForTheMonth() throws Exception {
        home();
        // The this-month preset reloads, and the comparison wording switches to last month.
        click(R.id.fragment_home_layout_datetype_themonth);
        assertTrue(tabText(4, R.id.fragment_home_shop_exposure_layout_num_rangevariety).startsWith("较上月"));
    }

    @Test
    public void customRangeAfterAPresetReloadsOnceAndClearGoesBackToToday() throws Exception {
        home();
        // The week preset is picked first, so the custom range has to replace a preset with a
        // single reload.
        click(R.id.fragment_home_layout_datetype_theweek);
        click(R.id.fragment_home_layout_date);
        Dialog dialog = ShadowDialog.getLatestDialog();
        String month = ((TextView) dialog.findViewById(R.id.dialog_clue_date_layout_curdate)).getText().toString();
        // The calendar's second child is the RecyclerView of month pages; the test takes position
        // 11 as the month whose name the dialog header shows.
        RecyclerView months = (RecyclerView) ((ViewGroup) dialog.findViewById(R.id.calendarList)).getChildAt(1);
        View thisMonth = months.getLayoutManager().findViewByPosition(11);
        // The stand-in holds its answers until the pick is done: one range pick sends one request.
        synchronized (server.server) {
            tap(thisMonth, month);
            tap(thisMonth, month);
            // While responses are held, exactly one call is in flight after the range is picked.
            assertEquals(1, ServerRule.runningCalls());
        }
        ServerRule.settle();
        // The header's characters 0–3 are the year and 5–6 the month, so picking the 1st twice
        // gives a one-day range with that month's 1st on both sides of the separator.
        String first = month.substring(0, 4) + "-" + month.substring(5, 7) + "-01";
        assertEquals(first + "  ～  " + first, text(R.id.fragment_home_layout_date));
        // Completing a range closes the dialog on its own.
        assertFalse(dialog.isShowing());
        // A custom range switches the variation text to the period-comparison wording.
        assertTrue(tabText(4, R.id.fragment_home_shop_exposure_layout_num_rangevariety).startsWith("同环比"));

        // Clearing empties the date field, and the comparison goes back to yesterday, as for
        // today.
        click(R.id.fragment_home_layout_cleardate);
        assertEquals("", text(R.id.fragment_home_layout_date));
        assertTrue(tabText(4, R.id.fragment_home_shop_exposure_layout_num_rangevariety).startsWith("较昨日"));
    }

    @Test
    public void popularCarOpensItsDetail() throws Exception {
        home();
        RecyclerView cars = activity.findViewById(R.id.home_popular_car_rv);
        // Tapping the first popular car opens CarDetailActivity with that car's id in the carId
        // extra.
        cars.getChildAt(0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(CarDetailActivity.class.getName(), intent.getComponent().getClassName());
        // the most viewed car of the seed comes first
        assertEquals("p1", intent.getStringExtra("carId"));
    }

    @Test
    public void shortcutMenuOpensItsScreens() throws Exception {
        home();
        // Parallel arrays: shortcut i must open screens[i]. The salesperson and account shortcuts
        // both open ShopSalerListActivity.
        int[] shortcuts = {R.id.home_menu_coupon, R.id.home_menu_saler, R.id.home_menu_account, R.id.home_menu_infomation};
        Class<?>[] screens = {CouponActivity.class, ShopSalerListActivity.class, ShopSalerListActivity.class, InfomationListActivity.class};
        for (int i = 0; i < shortcuts.length; i++) {
            click(shortcuts[i]);
            // getNextStartedActivity removes the intent it returns, so each pass reads only the
            // intent that its own click started.
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void reloadAfterANetworkErrorShowsTheDashboard() throws Exception {
        server.login("dealer01");
        // The port is parsed from the text after the last colon of url, so the server can restart
        // on the address the app already uses.
        int port = Integer.parseInt(server.url.substring(server.url.lastIndexOf(':') + 1));
        // Stopping the server before the activity is built makes its first load fail.
        server.server.stop();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ServerRule.settle();
        // A failed connection shows both the network-error toast and the error page.
        assertEquals("网络连接失败，请检查网络", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_network_error_page_layout).getVisibility());

        // The server restarts on the same port, and the reload button on the error page loads the
        // dashboard again.
        server.server.start(port);
        click(R.id.network_error_page_reload_btn);
        assertEquals(View.GONE, activity.findViewById(R.id.layout_network_error_page_layout).getVisibility());
        assertEquals("Hi，北京宝泽行宝马4S店", text(R.id.fragment_home_layout_shopname));
    }

    @Test
    public void refusedOrOfflineLoadShowsTheErrorPage() throws Exception {
        // no login: the server refuses with its message
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Without a login the server refuses the load; its message is shown as a toast and the
        // error page appears.
        ServerRule.settle();
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_network_error_page_layout).getVisibility());

        // offline: the error page stays and nothing is asked
        server.login("dealer01");
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With a null active network, any code that asks ConnectivityManager sees the device as
        // offline.
        shadowOf(manager).setActiveNetworkInfo(null);
        click(R.id.network_error_page_reload_btn);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_network_error_page_layout).getVisibility());
        // The shop name stays empty, which shows that the reload fetched nothing.
        assertEquals("", text(R.id.fragment_home_layout_shopname));
    }

    /** Taps the 1st of a month view: its cell sits under the weekday of the 1st, in the first row. */
    private void tap(View monthView, String month) {
        // clear() zeroes every field, so no time of day from the current instant carries into the
        // date. The month is parsed minus 1 because Calendar months start at 0.
        Calendar first = Calendar.getInstance();
        first.clear();
        first.set(Integer.parseInt(month.substring(0, 4)), Integer.parseInt(month.substring(5, 7)) - 1, 1);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so the x of the centre of the
        // 1st's column is width/7 × (day − 0.5). A 1st that falls on a Wednesday (4) is hit at
        // 3.5/7 of the width, which matches a grid whose first column is Sunday.
        float x = monthView.getWidth() / 7f * (first.get(Calendar.DAY_OF_WEEK) - 0.5f);
        // 62 dp converted to pixels with the display density, a point inside the first row of
        // dates.
        float y = monthView.getResources().getDisplayMetrics().density * 62;
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point and time make a tap.
        monthView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        monthView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }
}
