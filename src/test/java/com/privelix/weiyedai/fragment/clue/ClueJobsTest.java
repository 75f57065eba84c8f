/*
 * Tests the clue tab of MainActivity against the ServerRule server, logged in as dealer01. It
 * covers narrowing the clue list through popups, a brand picker result, a calendar range and
 * removable tags. It also covers changing a clue's state from the list and from the detail, the
 * detail and its follow-up log, the report and car statistics tabs, and the call list. Every test
 * starts from openClueTab. The private helpers search the whole nested fragment tree, lay views
 * out by hand at 720 px wide so RecyclerViews bind rows, and gather visible text depth-first so
 * screens can be compared as lists.
 */
package com.privelix.weiyedai.fragment.clue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.androidkun.xtablayout.XTabLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.privelix.weiyedai.R;
import com.privelix.weiyedai.ServerRule;
import com.privelix.weiyedai.activity.MainActivity;
import com.privelix.weiyedai.fragment.clue.activity.ClueDetailActivity;
import com.privelix.weiyedai.fragment.clue.activity.ClueLogActivity;
import com.privelix.weiyedai.fragment.clue.fragment.CarStatisticsChildFragment;
import com.privelix.weiyedai.fragment.clue.fragment.CarStatisticsFragment;
import com.privelix.weiyedai.fragment.clue.fragment.ClueReportFormFragment;
import com.privelix.weiyedai.fragment.clue.fragment.ClueScreenFragment;
import com.privelix.weiyedai.fragment.clue.fragment.PhoneNumberFragment;
import com.privelix.weiyedai.fragment.clue.fragment.ReportClildFragment;
import com.privelix.weiyedai.view.calendar.CalendarList;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import static com.privelix.weiyedai.ServerRule.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ClueJobsTest {
    @Rule
    public ServerRule server = new ServerRule();
    private MainActivity main;
    /**
     * Formatted once per test instance as yyyy-MM-dd. The date-range labels and tags picked
     * through pickTodayTwice are compared against it.
     */
    private final String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

    @Before
    public void openClueTab() throws Exception {
        server.login("dealer01");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ServerRule.settle();
        // The clue fragments are looked up only after this tap and the settle that follows it.
        click(main.findViewById(R.id.activity_main_layout_clue));
        ServerRule.settle();
    }

    @Test
    public void filtersNarrowTheClueListAndTheirTagsUndoThem() {
        // The carType argument tells the two ClueScreenFragments apart: carType 1 shows 2 clues,
        // carType 0 shows 6.
        View used = fragment(ClueScreenFragment.class, 1).getView();
        assertEquals("共有2条线索", text(used, R.id.fragment_clue_screen_layout_num));
        View screen = fragment(ClueScreenFragment.class, 0).getView();
        assertEquals("共有6条线索", text(screen, R.id.fragment_clue_screen_layout_num));

        // Each filter narrows the result further: the first state entry takes 6 clues down to 2,
        // and the first type entry then takes them to 1. Every active filter adds a tag ending in
        // "  ×", followed by a reset tag.
        pickFromPopup(screen.findViewById(R.id.clue_state_condition_tv), 0);
        assertEquals("共有2条线索", text(screen, R.id.fragment_clue_screen_layout_num));
        pickFromPopup(screen.findViewById(R.id.clue_type_condition_tv), 0);
        assertEquals("共有1条线索", text(screen, R.id.fragment_clue_screen_layout_num));
        assertEquals("[未处理  ×, 底价  ×, 重置]", texts(screen.findViewById(R.id.fragment_clue_screen_condition_taglayout)).toString());

        // Tapping a tag removes only that filter, so the count returns to the 2 left by the state
        // filter alone.
        click(find(screen, "底价  ×"));
        ServerRule.settle();
        assertEquals("共有2条线索", text(screen, R.id.fragment_clue_screen_layout_num));

        click(screen.findViewById(R.id.clue_date_condition_tv));
        // A one-day range of today brings the count to 1 and adds a range tag built as start, " ～
        // ", end.
        pickTodayTwice(ShadowDialog.getLatestDialog());
        assertEquals("共有1条线索", text(screen, R.id.fragment_clue_screen_layout_num));
        assertNotNull(find(screen, today + " ～ " + today + "  ×"));

        // The reset tag clears every filter. The count returns to 6, and the whole tag layout is
        // hidden rather than left empty.
        click(find(screen, "重置"));
        ServerRule.settle();
        assertEquals("共有6条线索", text(screen, R.id.fragment_clue_screen_layout_num));
        assertEquals(View.GONE, screen.findViewById(R.id.fragment_clue_screen_condition_taglayout).getVisibility());
    }

    @Test
    public void removingTheBrandTagAlsoDropsTheSeries() {
        View screen = fragment(ClueScreenFragment.class, 0).getView();
        click(screen.findViewById(R.id.clue_brandmodel_condition_tv));
        // The brand picker is never run: its launch intent is checked for type 1, and a result
        // with brand and model ids and names is fed straight back.
        Intent picker = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(1, picker.getIntExtra("type", 0));
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("brandId", "b1")
                .putExtra("brandName", "宝马").putExtra("modelId", "m2").putExtra("modelName", "X3"));
        ServerRule.settle();
        assertEquals("共有1条线索", text(screen, R.id.fragment_clue_screen_layout_num));
        View tags = screen.findViewById(R.id.fragment_clue_screen_condition_taglayout);
        assertEquals("[宝马  ×, X3  ×, 重置]", texts(tags).toString());

        // Removing the series tag leaves the brand tag and puts a "+ 选择车系" prompt in its place.
        // The count shown goes back to 6.
        click(find(tags, "X3  ×"));
        ServerRule.settle();
        assertEquals("[宝马  ×, + 选择车系, 重置]", texts(tags).toString());
        assertEquals("共有6条线索", text(screen, R.id.fragment_clue_screen_layout_num));
        // The prompt reopens the picker with the brand already chosen, passed as the brandName
        // extra.
        click(find(tags, "+ 选择车系"));
        assertEquals("宝马", shadowOf(main).getNextStartedActivityForResult().intent.getStringExtra("brandName"));

        // Removing the brand tag also drops the series slot and hides the tag layout.
        click(find(tags, "宝马  ×"));
        ServerRule.settle();
        assertEquals(View.GONE, tags.getVisibility());
    }

    @Test
    public void changingAStateFromTheListAsksForStateAndRemark() {
        View row = row(fragment(ClueScreenFragment.class, 0), 0);
        assertEquals("未处理", text(row, R.id.layout_clue_screen_item_state));
        click(row.findViewById(R.id.layout_clue_screen_item_modify_state));
        Dialog dialog = ShadowDialog.getLatestDialog();

        // Confirm is tapped three times: with no state chosen, with a state but no remark, and
        // with both. The first two only show a toast.
        click(dialog.findViewById(R.id.tv_confirm_state));
        assertEquals("请选择要修改的状态后再提交", ShadowToast.getTextOfLatestToast());
        GridView states = dialog.findViewById(R.id.dialog_modify_clue_state_layout_stategv);
        // Selects the state at position 1. After a successful submit, that row shows "已购车".
        states.performItemClick(null, 1, 1);
        click(dialog.findViewById(R.id.tv_confirm_state));
        assertEquals("请输入备注后再提交", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.dialog_modify_clue_state_layout_remark)).setText(" 已签单 ");
        click(dialog.findViewById(R.id.tv_confirm_state));
        ServerRule.settle();

        assertEquals("修改状态成功", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
        // Row 0 is fetched again instead of reusing the earlier view, so the check reads whatever
        // now holds that position.
        row = row(fragment(ClueScreenFragment.class, 0), 0);
        assertEquals("已购车", text(row, R.id.layout_clue_screen_item_state));
        click(row.findViewById(R.id.layout_clue_screen_item_log));
        ClueLogActivity log = Robolectric.buildActivity(ClueLogActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ServerRule.settle();
        assertTrue(texts(log.findViewById(R.id.activity_clue_log_layout_lv)).contains("备注信息：已签单"));
    }

    @Test
    public void aRowOpensTheClueDetail() {
        click(row(fragment(ClueScreenFragment.class, 0), 0));
        ClueDetailActivity detail = Robolectric.buildActivity(ClueDetailActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ServerRule.settle();

        List<String> shown = texts(detail.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("王先生", "13800001111", "北京", "首付两成", "周末到店",
                "想了解贷款方案", "底价", "未处理", "外-矿石白")));
    }

    @Test
    public void changingTheStateInTheDetailReloadsItAndTheList() {
        // The detail is opened directly with a clueId extra, not through a list tap.
        Intent intent = new Intent(main, ClueDetailActivity.class).putExtra("clueId", "c1");
        ClueDetailActivity detail = Robolectric.buildActivity(ClueDetailActivity.class, intent).setup().get();
        ServerRule.settle();
        click(detail.findViewById(R.id.activity_clue_detail_layout_modifystate));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((GridView) dialog.findViewById(R.id.dialog_modify_clue_state_layout_stategv)).performItemClick(null, 2, 2);
        ((EditText) dialog.findViewById(R.id.dialog_modify_clue_state_layout_remark)).setText("空号");
        click(dialog.findViewById(R.id.tv_confirm_state));
        ServerRule.settle();

        assertEquals("修改状态成功", ShadowToast.getTextOfLatestToast());
        assertEquals("无效", text(detail.getWindow().getDecorView(), R.id.activity_clue_detail_layout_modifystate));
        assertEquals("无效", text(row(fragment(ClueScreenFragment.class, 0), 0), R.id.layout_clue_screen_item_state));
    }

    @Test
    public void theDetailOpensTheFollowUpLog() {
        Intent intent = new Intent(main, ClueDetailActivity.class).putExtra("clueId", "c3");
        ClueDetailActivity detail = Robolectric.buildActivity(ClueDetailActivity.class, intent).setup().get();
        ServerRule.settle();
        click(detail.findViewById(R.id.activity_clue_detail_layout_seelog));
        ClueLogActivity log = Robolectric.buildActivity(ClueLogActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        ServerRule.settle();

        List<String> shown = texts(log.findViewById(R.id.activity_clue_log_layout_lv));
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("跟进中", "状态由再沟通改为跟进中", "备注信息：已发送置换方案",
                "操作人：dealer01", "再沟通", "备注信息：询问置换补贴", "操作人：系统")));
    }

    @Test
    public void aClueOfAnotherShopIsRefused() {
        // c9 is a clue of another shop. The server answers "记录不存在", and the detail shows its
        // network error page instead of content.
        Intent intent = new Intent(main, ClueDetailActivity.class).putExtra("clueId", "c9");
        ClueDetailActivity detail = Robolectric.buildActivity(ClueDetailActivity.class, intent).setup().get();
        ServerRule.settle();

        assertEquals("记录不存在", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.layout_network_error_page_layout).getVisibility());
    }

    @Test
    public void theReportListsRecordsPerTabAndRange() {
        ClueReportFormFragment report = (ClueReportFormFragment) fragment(ClueReportFormFragment.class, 0);
        View view = report.getView();
        assertTrue(texts(view).contains("昵称：车友_陈"));
        // The chart's private data field is read by reflection. The report for type 0 starts with
        // seven points.
        String[] chart = ReflectionHelpers.getField(chart(0), "data");
        assertEquals(7, chart.length);

        XTabLayout tabs = view.findViewById(R.id.xtablayout);
        // Tab 2 switches the record list to the collection records. Under the starting range only
        // 车友_陈 appears there; under a today-only range only 车友_王 does.
        tabs.getTabAt(2).select();
        ServerRule.settle();
        assertEquals("车源收藏记录列表", text(view, R.id.fragment_clue_repory_layout_tip));
        List<String> shown = texts(view.findViewById(R.id.fragment_clue_report_layout_car_browselv));
        assertTrue(shown.toString(), shown.contains("昵称：车友_陈") && !shown.contains("昵称：车友_王"));

        click(view.findViewById(R.id.fragment_clue_repory_layout_date));
        pickTodayTwice(ShadowDialog.getLatestDialog());
        assertEquals(today + " ～ " + today, text(view, R.id.fragment_clue_repory_layout_date));
        shown = texts(view.findViewById(R.id.fragment_clue_report_layout_car_browselv));
        assertTrue(shown.toString(), shown.contains("昵称：车友_王") && !shown.contains("昵称：车友_陈"));
        String[] days = ReflectionHelpers.getField(chart(2), "xLabel");
        // substring(5) drops the year and dash of yyyy-MM-dd, leaving MM-dd. The last x label of
        // the type 2 chart must be today's.
        assertEquals(today.substring(5), days[days.length - 1]);
    }

    @Test
    public void carStatisticsCountViewsPerSeriesAndType() {
        // A null carType matches the first fragment of the class, with no argument check.
        View view = fragment(CarStatisticsFragment.class, null).getView();
        View page = fragment(CarStatisticsChildFragment.class, null).getView();
        // Each record contributes its brand, maker, series and count, flattened into one list.
        assertEquals("[宝马, 华晨宝马, 3系, 6, X3, 2]", rows(page, R.id.fragment_car_statistics_child_layout_model_record_rv));

        ((XTabLayout) view.findViewById(R.id.xtablayout)).getTabAt(1).select();
        ServerRule.settle();
        assertEquals("[中型车, 6, SUV, 2]", rows(page, R.id.fragment_car_statistics_child_layout_cartype_record_rv));

        click(view.findViewById(R.id.fragment_car_statistics_layout_date));
        pickTodayTwice(ShadowDialog.getLatestDialog());
        assertEquals(today + " ～ " + today, text(view, R.id.fragment_car_statistics_layout_date));
        assertEquals("[中型车, 2]", rows(page, R.id.fragment_car_statistics_child_layout_cartype_record_rv));

        // Clearing the date restores the hint and the full counts of 6 and 2.
        click(view.findViewById(R.id.fragment_car_statistics_layout_cleardate));
        ServerRule.settle();
        assertEquals("开始日期 ～ 结束日期", ((TextView) view.findViewById(R.id.fragment_car_statistics_layout_date)).getHint());
        assertEquals("[中型车, 6, SUV, 2]", rows(page, R.id.fragment_car_statistics_child_layout_cartype_record_rv));

        // A customer views a car of another brand, which the list puts last.
        JsonObject db = ReflectionHelpers.getField(server.server, "db");
        db.getAsJsonArray("products").add(new JsonParser().parse("{id: 'p9', shopId: 's1', vehicleId: 'v7'}"));
        // The event is stamped one second before now, so it falls in the past and the reloaded
        // list counts it once.
        db.getAsJsonArray("events").add(new JsonParser().parse("{shopId: 's1', kind: 'carView', productType: 0, productId: 'p9', time: "
                + (System.currentTimeMillis() - 1000) + "}"));
        ((XTabLayout) view.findViewById(R.id.xtablayout)).getTabAt(0).select();
        ServerRule.settle();
        assertEquals("[宝马, 华晨宝马, 3系, 6, X3, 2, 丰田, 广汽丰田, 凯美瑞, 1]", rows(page, R.id.fragment_car_statistics_child_layout_model_record_rv));
    }

    @Test
    public void theCallListShowsWhoCalled() {
        List<String> shown = texts(fragment(PhoneNumberFragment.class, null).getView());
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        // The expected call time is yesterday's date in yyyy-MM-dd, followed by 14:35:00.
        String time = new SimpleDateFormat("yyyy-MM-dd").format(yesterday.getTime()) + " 14:35:00";
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("北京宝泽行宝马4S店", "李女士", time, "冯先生")));
    }

    /**
     * Returns the chart view of the first ReportClildFragment whose arguments are this type with
     * productType 0. Throws AssertionError when none matches.
     */
    private Object chart(int type) {
        for (Fragment f : all(main.getSupportFragmentManager(), new ArrayList<Fragment>())) {
            if (f instanceof ReportClildFragment && f.getArguments().getInt("type") == type && f.getArguments().getInt("productType") == 0) {
                return f.getView().findViewById(R.id.fragment_report_child_layout_chartview);
            }
        }
        throw new AssertionError("no chart");
    }

    /**
     * Returns the first match in the pre-order walk of the whole fragment tree. A non-null carType
     * must equal the fragment's "carType" argument.
     */
    private Fragment fragment(Class<?> type, Integer carType) {
        for (Fragment f : all(main.getSupportFragmentManager(), new ArrayList<Fragment>())) {
            if (type.isInstance(f) && (carType == null || carType.equals(f.getArguments().get("carType")))) {
                return f;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * Pre-order: each fragment is added before the fragments of its child manager, recursively.
     * Everything goes into the same out list.
     */
    private static List<Fragment> all(FragmentManager fm, List<Fragment> out) {
        for (Fragment f : fm.getFragments()) {
            out.add(f);
            all(f.getChildFragmentManager(), out);
        }
        return out;
    }

    private static View row(Fragment screen, int position) {
        RecyclerView rv = screen.getView().findViewById(R.id.fragment_clue_screen_layout_rv);
        // findViewHolderForAdapterPosition returns null when that position has no bound holder, so
        // an unbound row fails here with a NullPointerException.
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void pickFromPopup(View condition, int position) {
        click(condition);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView list = popup.getContentView().findViewById(R.id.layout_clue_state_pop_rv);
        // The popup content is measured and laid out by hand so the list binds its rows before the
        // holder lookup.
        layout(popup.getContentView());
        click(list.findViewHolderForAdapterPosition(position).itemView);
        ServerRule.settle();
        // Picking an entry must also close the popup.
        assertFalse(popup.isShowing());
    }

    /** Taps today in the calendar as start and end of the range. */
    private static void pickTodayTwice(Dialog dialog) {
        // The month list is the CalendarList's child at index 1. Adapter position 11 is taken as
        // the current month.
        CalendarList calendar = dialog.findViewById(R.id.calendarList);
        layout(dialog.getWindow().getDecorView());
        RecyclerView months = (RecyclerView) calendar.getChildAt(1);
        View month = months.findViewHolderForAdapterPosition(11).itemView;
        Calendar now = Calendar.getInstance();
        // This gives the weekday of the 1st, with Sunday as 0. Example: the 10th on a Wednesday
        // gives (4 − 3 + 7) % 7 = 1, so the 1st is a Monday. The 10th is then cell 1 + 10 − 1 =
        // 10, which is row 1, column 3.
        int firstWeekDay = (now.get(Calendar.DAY_OF_WEEK) - now.get(Calendar.DAY_OF_MONTH) % 7 + 7) % 7;
        int cell = firstWeekDay + now.get(Calendar.DAY_OF_MONTH) - 1;
        float density = month.getResources().getDisplayMetrics().density;
        // Taps the middle of the cell: column width is the month's width over 7, and rows lie 44
        // dp apart below a 40 dp offset. For cell 10, x = width/7 × 3.5 and y = 40 dp + 44 dp ×
        // 1.5.
        float x = month.getWidth() / 7f * (cell % 7 + 0.5f);
        float y = 40 * density + 44 * density * (cell / 7 + 0.5f);
        // The same day is tapped twice, as both start and end, giving a one-day range. Each tap is
        // a down and an up at the same point.
        for (int i = 0; i < 2; i++) {
            month.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
            month.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        }
        ServerRule.settle();
    }

    private static void layout(View view) {
        // The width is exactly 720 px and the height at most 1280 px, so lists bind their rows
        // without a window.
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    /**
     * Fails unless the list is visible, then lays it out and returns its texts in the form "[a,
     * b]".
     */
    private static String rows(View page, int id) {
        View list = page.findViewById(id);
        assertEquals(View.VISIBLE, list.getVisibility());
        layout(list);
        return texts(list).toString();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Depth-first search for the first TextView whose text matches exactly. Unlike collect, it
     * also looks inside hidden views, and it returns null if nothing matches.
     */
    private static View find(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    /**
     * An invisible or gone view is skipped together with its whole subtree. Empty TextViews add
     * nothing, and the order is pre-order.
     */
    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
