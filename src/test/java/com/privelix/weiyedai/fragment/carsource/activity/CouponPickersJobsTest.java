/*
 * Runs the coupon form's picker fields end to end under Robolectric against the ServerRule server,
 * logged in as dealer01. The test builds CouponActivity and takes the IncreaseCouponFragment's
 * view as the form. For each of the four fields, pick taps it, builds the started picker from its
 * intent, taps rows, and passes the picker's result back before the field's text is checked. The
 * pickers run in order: brand and series, year, trim, then colour.
 */
package com.privelix.weiyedai.fragment.carsource.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.privelix.weiyedai.R;
import com.privelix.weiyedai.ServerRule;
import com.privelix.weiyedai.fragment.coupon.activity.CouponActivity;
import com.privelix.weiyedai.fragment.coupon.activity.VehicleYearActivity;
import com.privelix.weiyedai.fragment.coupon.fragment.IncreaseCouponFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


import static android.os.Looper.getMainLooper;
import static com.privelix.weiyedai.fragment.carsource.UploadUsedCarJobsTest.click;
import static com.privelix.weiyedai.fragment.carsource.UploadUsedCarJobsTest.clickRow;
import static com.privelix.weiyedai.fragment.carsource.UploadUsedCarJobsTest.waitOutClickGuard;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The pickers as the coupon form opens them: P1 type 1, P4, P2 type 1 and P3 type 3. */
@RunWith(RobolectricTestRunner.class)
public class CouponPickersJobsTest {

    @Rule
    public ServerRule server = new ServerRule();

    private CouponActivity coupons;
    private View form;

    /** Taps a form field, runs the picker it opens, and hands its result back to the form. */
    private <T extends Activity> void pick(int field, Class<T> picker, int rvId, int... rows) {
        waitOutClickGuard();
        click(form.findViewById(field));
        // This intent is used twice: it starts the picker, and receiveResult matches the result
        // back against it.
        Intent intent = shadowOf(coupons).getNextStartedActivity();
        // setup() takes the picker through its lifecycle, and settle runs after it so the picker's
        // list is in place before any row is tapped.
        T activity = Robolectric.buildActivity(picker, intent).setup().get();
        ServerRule.settle();
        for (int i = 0; i < rows.length; i++) {
            // Only the first tap uses rvId; every later tap goes to the model list. So rows 2, 0
            // taps the third brand row and then the first model row.
            clickRow(activity, i == 0 ? rvId : R.id.activity_brand_slide_model_modelrv, rows[i]);
        }
        // The picker's own result code and intent are delivered as if it had finished. Idling the
        // main looper lets the form handle the result before text() reads it.
        shadowOf(coupons).receiveResult(intent, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
        shadowOf(getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) form.findViewById(id)).getText().toString();
    }

    @Test
    public void pickBrandSeriesYearTrimAndColour() throws Exception {
        server.login("dealer01");
        coupons = Robolectric.buildActivity(CouponActivity.class).setup().get();
        ServerRule.settle();
        // The form is the view of the IncreaseCouponFragment among the top-level fragments. If
        // there is none, form stays null and the first pick fails on findViewById.
        for (Fragment f : coupons.getSupportFragmentManager().getFragments()) {
            if (f instanceof IncreaseCouponFragment) {
                form = f.getView();
            }
        }
        pick(R.id.fragment_increase_coupon_layout_brandmodel, BrandSlideModelActivity.class, R.id.activity_brand_slide_model_brandrv, 2, 0);
        assertEquals("丰田-卡罗拉", text(R.id.fragment_increase_coupon_layout_brandmodel));
        pick(R.id.fragment_increase_coupon_layout_vehicleyear, VehicleYearActivity.class, R.id.activity_vehicle_layout_rv, 0);
        assertEquals("2021款", text(R.id.fragment_increase_coupon_layout_vehicleyear));
        pick(R.id.fragment_increase_coupon_layout_vehicle, VehicleActivity.class, R.id.activity_vehicle_layout_rv, 1);
        assertEquals("双擎 1.8L E-CVT 豪华版", text(R.id.fragment_increase_coupon_layout_vehicle));
        pick(R.id.fragment_increase_coupon_layout_outcolor, SelectColorActivity.class, R.id.activity_brand_slide_model_brandrv, 2);
        assertEquals("红色系", text(R.id.fragment_increase_coupon_layout_outcolor));
    }
}
