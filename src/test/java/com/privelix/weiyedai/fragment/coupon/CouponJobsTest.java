/*
 * Drives the coupon screens under Robolectric against the server held by ServerRule. Before each
 * test, openCoupons logs in as dealer01 and builds CouponActivity. The tests then click, type and
 * assert on the list, the add-coupon form and the code-verification form. Any step that starts a
 * request is followed by ServerRule.settle before its results are read. Robolectric only records
 * activities that a click starts, so each test builds the next screen itself from the captured
 * intent and points activity at it.
 */
package com.privelix.weiyedai.fragment.coupon;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.privelix.weiyedai.R;
import com.privelix.weiyedai.ServerRule;
import com.privelix.weiyedai.fragment.coupon.activity.CouponActivity;
import com.privelix.weiyedai.fragment.coupon.activity.CouponDetailActivity;
import com.privelix.weiyedai.fragment.coupon.activity.VehicleYearActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import static android.os.Looper.getMainLooper;
import static com.privelix.weiyedai.ServerRule.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CouponJobsTest {

    /**
     * Rule that owns the server for each test; login, settle and the static click helper used
     * below all come from it.
     */
    @Rule
    public ServerRule server = new ServerRule();

    /**
     * Screen that the text and type helpers read; tests reassign it when they move to another
     * activity or rebuild the coupon screen.
     */
    private Activity activity;

    @Before
    public void openCoupons() throws Exception {
        // Login has to come before the activity is built, so the requests the screen makes while
        // it sets up are sent as dealer01.
        server.login("dealer01");
        activity = Robolectric.buildActivity(CouponActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CouponActivity.class)).setup().get();
        // Waits for the requests started during setup to finish, so tests start from the loaded
        // list and forms.
        ServerRule.settle();
    }

    /**
     * Reads a TextView on the current activity; a view of another kind under that id fails the
     * cast.
     */
    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * setText notifies the field's text watchers as typing would, which is how the submit-enable
     * checks later see the change.
     */
    private void type(int id, String s) {
        ((EditText) activity.findViewById(id)).setText(s);
    }

    /**
     * A RecyclerView creates no child rows until it is measured and laid out, so this runs an
     * exact 1080 by 4000 pixel pass first; that height fits the three or four rows these tests
     * count.
     */
    private RecyclerView couponList() {
        RecyclerView rv = activity.findViewById(R.id.fragment_coupon_list_rv);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv;
    }

    /**
     * Row is a child index, so it equals the adapter position only while no row has been scrolled
     * off the top.
     */
    private String rowText(RecyclerView rv, int row, int id) {
        return ((TextView) rv.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void browseCouponsAndOpenAnActiveOne() {
        RecyclerView rv = couponList();
        // The list holds three coupons: two active ones first, and the expired one at index 2.
        assertEquals(3, rv.getChildCount());
        assertEquals("宝马3系购车券", rowText(rv, 0, R.id.layout_coupon_list_item_name));
        assertEquals("到店礼券", rowText(rv, 1, R.id.layout_coupon_list_item_name));
        assertTrue(rowText(rv, 1, R.id.layout_coupon_list_item_expiretime).startsWith("有效期至"));
        // the expired coupon is greyed with its stamp and opens nothing
        View expired = rv.getChildAt(2);
        // On the expired row the status stamp is visible and the see-detail arrow is gone.
        assertEquals(View.VISIBLE, expired.findViewById(R.id.layout_coupon_list_item_status).getVisibility());
        assertEquals(View.GONE, expired.findViewById(R.id.layout_coupon_list_item_seedetail).getVisibility());
        click(expired);
        // Null here means the click on the expired row started no activity.
        assertNull(shadowOf(activity).getNextStartedActivity());

        click(rv.getChildAt(1));
        // getNextStartedActivity removes the recorded intent from the queue, so it can be taken
        // only once.
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(CouponDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Built from the captured intent so the detail screen gets the same extras the list
        // passed.
        Activity detailActivity = Robolectric.buildActivity(CouponDetailActivity.class, detail).setup().get();
        ServerRule.settle();
        // From here on, the text helper reads the detail screen.
        activity = detailActivity;
        assertEquals("到店礼券", text(R.id.activity_coupon_detail_layout_name));
        assertEquals("每位客户限领一张，需提前预约到店", text(R.id.activity_coupon_detail_layout_remark));
        assertEquals("¥200", text(R.id.activity_coupon_detail_layout_price));
        // The state view is shown on the detail screen of an active coupon.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.activity_coupon_detail_layout_state).getVisibility());
    }

    @Test
    public void addAnInStoreCoupon() {
        // Choosing the in-store type hides the block of buy-car conditions.
        click(activity.findViewById(R.id.fragment_increase_coupon_layout_inshop));
        assertEquals(View.GONE, activity.findViewById(R.id.fragment_increase_coupon_layout_buycar_conlayout).getVisibility());
        type(R.id.fragment_increase_coupon_layout_price, "300");
        type(R.id.fragment_increase_coupon_layout_details, "到店送脚垫");
        type(R.id.fragment_increase_coupon_layout_remark, "每位客户限用一次哦");
        // Opens the expiry date dialog; its positive button accepts whatever date the dialog
        // shows.
        click(activity.findViewById(R.id.fragment_increase_coupon_layout_expiredate));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the main-looper work that the dialog button posted, so the date reaches the form
        // before the submit state is checked.
        shadowOf(getMainLooper()).idle();
        View submit = activity.findViewById(R.id.fragment_increase_coupon_layout_submit);
        // a usage note under 10 characters keeps submit off
        assertFalse(submit.isEnabled());
        // This note is 12 characters long, which is past the 10-character limit, so with price,
        // details, note and date filled, submit turns on.
        type(R.id.fragment_increase_coupon_layout_remark, "每位客户限用一次，需预约");
        assertTrue(submit.isEnabled());

        click(submit);
        ServerRule.settle();
        // After a successful add the form resets: the price is empty and submit is disabled again.
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(R.id.fragment_increase_coupon_layout_price));
        assertFalse(submit.isEnabled());

        // A fresh CouponActivity reloads the list from the server, which shows that the coupon was
        // stored and not only kept on screen.
        activity = Robolectric.buildActivity(CouponActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CouponActivity.class)).setup().get();
        ServerRule.settle();
        RecyclerView rv = couponList();
        // Three earlier coupons plus the new one; the new coupon is expected in the first row.
        assertEquals(4, rv.getChildCount());
        assertEquals("到店送脚垫", rowText(rv, 0, R.id.layout_coupon_list_item_details));
    }

    @Test
    public void buyCarConditionsGoInOrderAndTheYearComesFromItsPicker() {
        // The buy-car pickers must be filled in order. A click that comes too early only shows a
        // toast that asks for the earlier choice: series before year, year before vehicle, brand
        // before colour.
        click(activity.findViewById(R.id.fragment_increase_coupon_layout_vehicleyear));
        assertEquals("请先选择车系", ShadowToast.getTextOfLatestToast());
        click(activity.findViewById(R.id.fragment_increase_coupon_layout_vehicle));
        assertEquals("请先选择可用车款年份", ShadowToast.getTextOfLatestToast());
        click(activity.findViewById(R.id.fragment_increase_coupon_layout_outcolor));
        assertEquals("请先选择品牌", ShadowToast.getTextOfLatestToast());

        // what the brand/series picker hands back
        click(activity.findViewById(R.id.fragment_increase_coupon_layout_brandmodel));
        // Captured intent of the brand/series picker; receiveResult hands the form the extras
        // below, with 10001 passed as the result code.
        Intent brandPicker = shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).receiveResult(brandPicker, 10001, new Intent().putExtra("brandId", "b1")
                .putExtra("brandName", "宝马").putExtra("modelId", "m1").putExtra("modelName", "3系"));
        // The field shows the brand and series names joined with a hyphen.
        assertEquals("宝马-3系", text(R.id.fragment_increase_coupon_layout_brandmodel));

        click(activity.findViewById(R.id.fragment_increase_coupon_layout_vehicleyear));
        Intent yearIntent = shadowOf(activity).getNextStartedActivity();
        // The year picker is built from the form's own intent, so it loads the years for the
        // chosen series; settle waits for that load.
        Activity years = Robolectric.buildActivity(VehicleYearActivity.class, yearIntent).setup().get();
        ServerRule.settle();
        RecyclerView rv = years.findViewById(R.id.activity_vehicle_layout_rv);
        // Same exact 1080 by 4000 layout pass as couponList, so the year rows exist as children.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        assertTrue(rv.getChildCount() > 0);
        click(rv.getChildAt(0));
        // Tapping a year finishes the picker with a result.
        assertTrue(years.isFinishing());
        Intent picked = shadowOf(years).getResultIntent();
        // Forwards the picker's own result code and intent, so the form gets exactly what the
        // picker returned.
        shadowOf(activity).receiveResult(yearIntent, shadowOf(years).getResultCode(), picked);
        // The year field shows the picker's yearName extra.
        assertEquals(picked.getStringExtra("yearName"), text(R.id.fragment_increase_coupon_layout_vehicleyear));
    }

    @Test
    public void verifyACustomersCode() {
        ListView lv = activity.findViewById(R.id.fragment_exchange_coupon_layout_lv);
        // The history of verified codes holds one entry before this test verifies anything.
        assertEquals(1, lv.getAdapter().getCount());
        View confirm = activity.findViewById(R.id.fragment_exchange_coupon_layout_confirm);
        // A code of spaces alone counts as empty for the confirm button.
        type(R.id.fragment_exchange_coupon_layout_code, "  ");
        assertFalse(confirm.isEnabled());

        // An unknown code gets the server's not-found message as a toast and leaves the history
        // unchanged.
        type(R.id.fragment_exchange_coupon_layout_code, "ZZZZZZ");
        click(confirm);
        ServerRule.settle();
        assertEquals("券码不存在", ShadowToast.getTextOfLatestToast());

        type(R.id.fragment_exchange_coupon_layout_code, "B3M8T1");
        click(confirm);
        ServerRule.settle();
        assertEquals("校验成功", ShadowToast.getTextOfLatestToast());
        // After a successful check the code field clears, confirm turns off, and the history grows
        // from 1 to 2.
        assertEquals("", text(R.id.fragment_exchange_coupon_layout_code));
        assertFalse(confirm.isEnabled());
        assertEquals(2, lv.getAdapter().getCount());
        // getView with a null convertView inflates row 0 directly, so it can be read without
        // laying out the ListView.
        View row = lv.getAdapter().getView(0, null, lv);
        assertEquals("B3M8T1", ((TextView) row.findViewById(R.id.layout_coupon_user_item_code)).getText().toString());
        assertEquals("wx_13900002222", ((TextView) row.findViewById(R.id.layout_coupon_user_item_username)).getText().toString());
    }
}
