/*
 * End-to-end Robolectric tests of the used-car upload form in the car-source tab. They drive the
 * form through the brand, vehicle and colour pickers, the gallery, and the date and city dialogs,
 * then check what the on-sale list and the detail page show after upload. setUp builds
 * MainActivity, opens the car-source tab and keeps the views of the upload form and the on-sale
 * list. The tests click those views and hand each started activity's result back to MainActivity
 * by hand. Each click idles the main looper, and UsedCarJobsTest reuses the static helpers
 * clickRow and waitOutClickGuard.
 */
package com.privelix.weiyedai.fragment.carsource;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.privelix.weiyedai.R;
import com.privelix.weiyedai.ServerRule;
import com.privelix.weiyedai.activity.MainActivity;
import com.privelix.weiyedai.utils.AppUtils;
import com.privelix.weiyedai.fragment.carsource.activity.BrandSlideModelActivity;
import com.privelix.weiyedai.fragment.carsource.activity.SelectColorActivity;
import com.privelix.weiyedai.fragment.carsource.activity.UsedCarDetailActivity;
import com.privelix.weiyedai.fragment.carsource.activity.VehicleActivity;
import com.privelix.weiyedai.fragment.carsource.fragment.UploadUsedCarFragment;
import com.sendtion.xrichtext.RichTextEditor;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.concurrent.Callable;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UploadUsedCarJobsTest {

    /**
     * As a JUnit rule, a new ServerRule wraps each test, and setUp logs in through it before
     * MainActivity is built.
     */
    @Rule
    public ServerRule server = new ServerRule();

    private MainActivity main;
    private View form;
    private View onSale;

    @Before
    public void setUp() throws Exception {
        server.login("dealer01");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The tab is clicked and settled before the lookup below, which reads fragment tab1 and
        // its child fragments.
        click(main.findViewById(R.id.activity_main_layout_carsource));
        ServerRule.settle();
        Fragment carSource = main.getSupportFragmentManager().findFragmentByTag("tab1");
        // Walks two levels of child fragments: the upload fragment becomes form, and any other
        // child whose type argument is 1 becomes onSale. Every other child is read through
        // getArguments() with no null check, so each must carry arguments. If nothing matches,
        // form or onSale stays null.
        for (Fragment f : carSource.getChildFragmentManager().getFragments()) {
            if (f instanceof UsedCarSourceFragment) {
                for (Fragment g : f.getChildFragmentManager().getFragments()) {
                    if (g instanceof UploadUsedCarFragment) {
                        form = g.getView();
                    } else if (g.getArguments().getInt("type") == 1) {
                        onSale = g.getView();
                    }
                }
            }
        }
    }

    public static void click(View view) {
        // Idling the main looper runs whatever the click posted, so callers can assert on the
        // outcome straight away.
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** AppUtils.isClickable keeps the last guarded click in a static across tests: restart it, then move the clock on. */
    public static void waitOutClickGuard() {
        AppUtils.isClickable(0);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    public static void clickRow(Activity activity, int rvId, int position) {
        RecyclerView rv = activity.findViewById(rvId);
        // A RecyclerView only creates row views once it is laid out, so it is measured and laid
        // out at 1080 by 4000 pixels first. Without this, findViewByPosition returns null for the
        // row.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        click(rv.getLayoutManager().findViewByPosition(position));
    }

    private String text(int id) {
        return ((TextView) form.findViewById(id)).getText().toString();
    }

    /** Picks the first sub-colour of the first colour and hands the result back as Android does. */
    private void pickColor(int id) {
        click(form.findViewById(id));
        // The picker is not really started: the intent MainActivity tried to start is taken, and a
        // SelectColorActivity is built from it.
        Intent intent = shadowOf(main).getNextStartedActivity();
        SelectColorActivity colors = Robolectric.buildActivity(SelectColorActivity.class, intent).setup().get();
        ServerRule.settle();
        // The colour picker reuses the brand picker's list ids, the first list for colours and the
        // second for their sub-colours.
        clickRow(colors, R.id.activity_brand_slide_model_brandrv, 0);
        clickRow(colors, R.id.activity_brand_slide_model_modelrv, 0);
        assertEquals(10002, shadowOf(colors).getResultCode());
        // The result goes back through MainActivity with the original intent and the picker's own
        // code and data, as if the picker had finished normally.
        shadowOf(main).receiveResult(intent, 10002, shadowOf(colors).getResultIntent());
        shadowOf(getMainLooper()).idle();
    }

    /** Taps the trigger, picks a picture the test wrote from the gallery, and waits for its upload. */
    private void addPicture(View trigger, Callable<Boolean> uploaded) throws Exception {
        click(trigger);
        // The trigger opens a popup window, and its tv_pup_phone_select entry is the one that
        // starts the gallery.
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_pup_phone_select));
        Intent gallery = shadowOf(main).getNextStartedActivity();
        // nanoTime in the name gives each repeated call its own file in the cache directory.
        File file = new File(main.getCacheDir(), "photo" + System.nanoTime() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        // The gallery answers RESULT_OK with a file Uri that points at the picture just written.
        shadowOf(main).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // until waits on the caller's condition, for example the grid gaining one cell.
        ServerRule.until(uploaded);
    }

    private void pickInDialog() {
        // Accepts whatever the latest dialog shows by pressing its positive button; this is how
        // the dates and the city get set.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
    }

    @Test
    public void uploadUsedCar() throws Exception {
        // BrandSlideModelActivity finishes and itself starts VehicleActivity, so the vehicle
        // intent is read from brands, not from main.
        click(form.findViewById(R.id.tv_selected_brand_vehicle));
        BrandSlideModelActivity brands = Robolectric.buildActivity(BrandSlideModelActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        ServerRule.settle();
        clickRow(brands, R.id.activity_brand_slide_model_brandrv, 0);
        clickRow(brands, R.id.activity_brand_slide_model_modelrv, 0);
        assertTrue(brands.isFinishing());
        VehicleActivity vehicles = Robolectric.buildActivity(VehicleActivity.class,
                shadowOf(brands).getNextStartedActivity()).setup().get();
        ServerRule.settle();
        clickRow(vehicles, R.id.activity_vehicle_layout_rv, 0);
        assertTrue(vehicles.isFinishing());
        assertEquals("宝马/3系/2020款 325Li M运动套装", text(R.id.tv_selected_brand_vehicle));

        pickColor(R.id.tv_selected_outcolor);
        pickColor(R.id.tv_selected_incolor);
        assertEquals("矿石白", text(R.id.tv_selected_outcolor));
        assertEquals("黑色皮革", text(R.id.tv_selected_incolor));

        // Storage permission is granted up front so that the picture triggers open the gallery
        // without asking for permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        GridView grid = form.findViewById(R.id.car_outpic_gridView);
        // Nine pictures are added one at a time. Each round uses the grid's last cell as the
        // trigger and waits until the count is one more than before; for example, 6 cells before
        // means 7 after.
        for (int i = 0; i < 9; i++) {
            final int cells = grid.getAdapter().getCount();
            addPicture(grid.getAdapter().getView(cells - 1, null, grid), () -> grid.getAdapter().getCount() == cells + 1);
        }
        final RichTextEditor report = form.findViewById(R.id.fragment_upload_used_car_layout_inspection_newreport);
        // The inspection report counts as uploaded once the rich-text editor holds more than one
        // block.
        addPicture(form.findViewById(R.id.fragment_upload_used_car_layout_report_pic), () -> report.buildEditData().size() > 1);
        ((EditText) form.findViewById(R.id.fragment_upload_used_car_layout_sale_price)).setText("20.5");
        ((EditText) form.findViewById(R.id.fragment_upload_used_car_layout_mileage)).setText("1.5");
        ((EditText) form.findViewById(R.id.fragment_upload_used_car_layout_leader_phonenumber)).setText("13900001234");
        click(form.findViewById(R.id.tv_selected_register_date));
        pickInDialog();
        click(form.findViewById(R.id.tv_selected_pruduct_date));
        pickInDialog();
        click(form.findViewById(R.id.tv_selected_sale_city));
        pickInDialog();
        // With brand, colours, pictures, report, price, mileage, phone, both dates and city filled
        // in, the upload button turns on.
        assertTrue(form.findViewById(R.id.fragment_upload_used_car_layout_upload).isEnabled());
        // The five fixed slots are still empty: deleting one of the nine pictures turns upload off.
        grid.getAdapter().getView(5, null, grid).findViewById(R.id.iv_delete).performClick();
        assertFalse(form.findViewById(R.id.fragment_upload_used_car_layout_upload).isEnabled());
        // Adding a picture back through the last cell restores the count and turns upload on
        // again.
        final int cells = grid.getAdapter().getCount();
        addPicture(grid.getAdapter().getView(cells - 1, null, grid), () -> grid.getAdapter().getCount() == cells + 1);
        assertTrue(form.findViewById(R.id.fragment_upload_used_car_layout_upload).isEnabled());

        // Upload sits behind AppUtils.isClickable, so the guard is reset right before this click.
        waitOutClickGuard();
        click(form.findViewById(R.id.fragment_upload_used_car_layout_upload));
        ServerRule.settle();
        assertEquals("已成功上传车辆", ShadowToast.getTextOfLatestToast());
        // An empty brand field shows that the form was cleared after the successful upload.
        assertEquals("", text(R.id.tv_selected_brand_vehicle));
        RecyclerView list = onSale.findViewById(R.id.fragment_all_car_rv);
        // The on-sale list, which the other tests see with two cars, now holds three, and row 0 is
        // the new car.
        assertEquals(3, list.getAdapter().getItemCount());
        click(list.getLayoutManager().findViewByPosition(0));
        UsedCarDetailActivity detail = Robolectric.buildActivity(UsedCarDetailActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        ServerRule.settle();
        assertEquals("20.5万", ((TextView) detail.findViewById(R.id.tv_product_price)).getText().toString());
        // Because a report picture was added, the placeholder for a missing report stays hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.layout_nothing_detection_content).getVisibility());
    }

    @Test
    public void coloursWaitForTheBrand() {
        // With no brand picked, the colour field only shows a toast and starts no picker.
        click(form.findViewById(R.id.tv_selected_outcolor));
        assertEquals("请先选择品牌车系车款", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void videoPickResumesAfterPermissionGrant() {
        // Without storage permission, the video button starts an intent whose type is null, so it
        // is not the video pick.
        click(form.findViewById(R.id.fragment_upload_car_layout_add_video));
        assertEquals(null, shadowOf(main).getNextStartedActivity().getType());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        main.onRequestPermissionsResult(322, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});
        shadowOf(getMainLooper()).idle();
        assertEquals("video/*", shadowOf(main).getNextStartedActivity().getType());
    }
}
