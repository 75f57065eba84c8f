/*
 * Robolectric tests of the used-car lists in the car-source tab and the screens they open. They
 * cover browsing and filtering the on-sale list, taking a car off sale and deleting it, the detail
 * page with its image viewer, and the modify form with its checks and video pick. setUp logs in,
 * builds MainActivity and opens the tab. usedList then finds a list fragment by its type argument,
 * and row lays out the fragment's RecyclerView so rows can be clicked. Pickers and dialogs are
 * driven by building the started activity from its intent or by clicking the latest dialog, using
 * the clickRow and waitOutClickGuard helpers from UploadUsedCarJobsTest.
 */
package com.privelix.weiyedai.fragment.carsource;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.privelix.weiyedai.MediaStoreProvider;
import com.privelix.weiyedai.R;
import com.privelix.weiyedai.ServerRule;
import com.privelix.weiyedai.activity.MainActivity;
import com.privelix.weiyedai.fragment.carsource.activity.BrandSlideModelActivity;
import com.privelix.weiyedai.fragment.carsource.activity.ModifyUsedCarActivity;
import com.privelix.weiyedai.fragment.carsource.activity.ShowImageActivity;
import com.privelix.weiyedai.fragment.carsource.activity.UsedCarDetailActivity;
import com.privelix.weiyedai.fragment.carsource.fragment.AllUsedCarFragment;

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
import java.nio.ByteBuffer;
import java.nio.file.Files;

import static android.os.Looper.getMainLooper;
import static com.privelix.weiyedai.fragment.carsource.UploadUsedCarJobsTest.clickRow;
import static com.privelix.weiyedai.fragment.carsource.UploadUsedCarJobsTest.waitOutClickGuard;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UsedCarJobsTest {

    @Rule
    public ServerRule server = new ServerRule();

    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        server.login("dealer01");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Only the tab is opened here; each test looks up the list it needs through usedList.
        click(main.findViewById(R.id.activity_main_layout_carsource));
        ServerRule.settle();
    }

    private static void click(View view) {
        // Idles the main looper after the click so that posted work has run before the caller
        // asserts.
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** The used-car tab with the given type argument: 1 on sale, 2 off sale. */
    private Fragment usedList(int type) {
        Fragment carSource = main.getSupportFragmentManager().findFragmentByTag("tab1");
        for (Fragment f : carSource.getChildFragmentManager().getFragments()) {
            if (f instanceof UsedCarSourceFragment) {
                for (Fragment g : f.getChildFragmentManager().getFragments()) {
                    // The instanceof check comes first, so only AllUsedCarFragment children have
                    // their arguments read.
                    if (g instanceof AllUsedCarFragment && g.getArguments().getInt("type") == type) {
                        return g;
                    }
                }
            }
        }
        // Failing here names the missing type instead of letting a NullPointerException surface
        // later.
        throw new AssertionError("no used-car list of type " + type);
    }

    private static View row(Fragment list, int position) {
        RecyclerView rv = list.getView().findViewById(R.id.fragment_all_car_rv);
        // The RecyclerView is measured and laid out at 1080 by 4000 pixels so it binds its rows;
        // findViewByPosition returns null for any row that is not laid out.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv.getLayoutManager().findViewByPosition(position);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static int rows(Fragment list) {
        // Counts the adapter's items rather than laid-out rows, so no layout pass is needed.
        return ((RecyclerView) list.getView().findViewById(R.id.fragment_all_car_rv)).getAdapter().getItemCount();
    }

    private static void confirm() {
        // Clicks yes in the latest confirm dialog, then settles before the caller checks the
        // lists.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_layout_yes));
        ServerRule.settle();
    }

    @Test
    public void browseOnSaleUsedCars() {
        Fragment list = usedList(1);
        // The on-sale list starts with two cars. Row 0, priced 11.9万, is the car the modify tests
        // open.
        assertEquals(2, rows(list));
        View row = row(list, 0);
        assertEquals("11.9万", text(row, R.id.tv_car_price));
        String info = text(row, R.id.layout_all_car_source_item_info);
        // Only the start and end of the info line are checked, so the number of days on sale in
        // between is not. info is passed as the message, so a failure prints the whole line.
        assertTrue(info, info.startsWith("1浏览/0收藏/上架") && info.endsWith("天/张建国"));
    }

    /** Runs the brand picker as the list's 品牌 button opens it: a whole brand, or a series of the preselected one. */
    private void filter(Fragment list, int brandRow, int seriesRow) {
        click(list.getView().findViewById(R.id.fragment_all_car_select_brand));
        Intent intent = shadowOf(main).getNextStartedActivity();
        BrandSlideModelActivity brands = Robolectric.buildActivity(BrandSlideModelActivity.class, intent).setup().get();
        ServerRule.settle();
        // A negative seriesRow means a whole brand: the brand row is clicked, then the
        // selected-brand bar, which takes the brand without a series. Otherwise the picker must
        // already list the two series of the brand chosen earlier, and one of them is clicked.
        if (seriesRow < 0) {
            clickRow(brands, R.id.activity_brand_slide_model_brandrv, brandRow);
            click(brands.findViewById(R.id.activity_brand_slide_model_selected_brand_layout));
        } else {
            assertEquals(2, ((RecyclerView) brands.findViewById(R.id.activity_brand_slide_model_modelrv)).getAdapter().getItemCount());
            clickRow(brands, R.id.activity_brand_slide_model_modelrv, seriesRow);
        }
        // The picker must end with code 10001. Its intent and data are then handed back to
        // MainActivity as if it had finished normally.
        assertEquals(10001, shadowOf(brands).getResultCode());
        shadowOf(main).receiveResult(intent, 10001, shadowOf(brands).getResultIntent());
        ServerRule.settle();
    }

    @Test
    public void filterUsedCarsByBrandThenSeries() {
        Fragment list = usedList(1);
        // Filtering on brand row 0 alone leaves one car, priced 18.6万.
        filter(list, 0, -1);
        assertEquals(1, rows(list));
        assertEquals("18.6万", text(row(list, 0), R.id.tv_car_price));
        // the picker reopens on 宝马 with its series listed; X3 has no used car on sale
        filter(list, -1, 1);
        assertEquals(0, rows(list));
        // With no match, the list shows its no-data page.
        assertEquals(View.VISIBLE, list.getView().findViewById(R.id.layout_no_data_page_layout).getVisibility());
    }

    @Test
    public void takeOffSaleThenDelete() {
        Fragment onSale = usedList(1);
        Fragment offSale = usedList(2);
        // Before the move, the off-sale list holds one car.
        assertEquals(1, rows(offSale));
        // On an on-sale row, this button takes the car off sale once confirmed. The car moves
        // across, so on sale drops from 2 to 1 and off sale grows from 1 to 2.
        click(row(onSale, 0).findViewById(R.id.layout_all_car_source_item_offsale));
        confirm();
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, rows(onSale));
        assertEquals(2, rows(offSale));

        // Off-sale rows hide the modify button, and the same button id there asks to delete the
        // car, as the dialog title shows.
        assertEquals(View.GONE, row(offSale, 0).findViewById(R.id.layout_all_car_source_item_modify).getVisibility());
        click(row(offSale, 0).findViewById(R.id.layout_all_car_source_item_offsale));
        assertEquals("确认删除该车辆", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_layout_title)).getText().toString());
        confirm();
        // The delete brings the off-sale list back to one car.
        assertEquals(1, rows(offSale));
    }

    @Test
    public void viewUsedCarDetailAndItsImages() {
        click(row(usedList(1), 1));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals("u1", intent.getStringExtra("carId"));
        UsedCarDetailActivity detail = Robolectric.buildActivity(UsedCarDetailActivity.class, intent).setup().get();
        ServerRule.settle();
        assertEquals("18.6万", ((TextView) detail.findViewById(R.id.tv_product_price)).getText().toString());
        assertEquals("3.2万公里", ((TextView) detail.findViewById(R.id.tv_panel_mileage)).getText().toString());
        assertTrue(((TextView) detail.findViewById(R.id.tv_car_detection_date)).getText().toString().startsWith("检测时间:"));
        ListView images = detail.findViewById(R.id.car_img_list_view);
        // The image list shows three pictures until the more button expands it to all nine.
        assertEquals(3, images.getAdapter().getCount());
        // The guard is waited out before each guarded click, not just once per test, because each
        // guarded click is recorded anew.
        waitOutClickGuard();
        click(detail.findViewById(R.id.tv_show_or_dismiss_more_img));
        assertEquals(9, images.getAdapter().getCount());
        assertEquals("收起更多图片", ((TextView) detail.findViewById(R.id.tv_show_or_dismiss_more_img)).getText().toString());

        waitOutClickGuard();
        click(detail.findViewById(R.id.btn_all_config));
        assertEquals("u1", shadowOf(detail).getNextStartedActivity().getStringExtra("carId"));

        // Item 4 is the fifth picture and the viewer counts from 1, so it reads 5/9; paging to
        // item 5 then reads 6/9.
        images.performItemClick(null, 4, 4);
        Intent show = shadowOf(detail).getNextStartedActivity();
        ShowImageActivity viewer = Robolectric.buildActivity(ShowImageActivity.class, show).setup().get();
        assertEquals("5/9", ((TextView) viewer.findViewById(R.id.index)).getText().toString());
        ((ViewPager) viewer.findViewById(R.id.show_view_pager)).setCurrentItem(5);
        assertEquals("6/9", ((TextView) viewer.findViewById(R.id.index)).getText().toString());
        // A tap on the pager closes the viewer.
        click(viewer.findViewById(R.id.show_view_pager));
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void detailWithoutReportShowsNone() {
        // The detail page is opened directly with carId u2 instead of from a list row.
        UsedCarDetailActivity detail = Robolectric.buildActivity(UsedCarDetailActivity.class,
                new Intent(main, UsedCarDetailActivity.class).putExtra("carId", "u2")).setup().get();
        ServerRule.settle();
        assertEquals(View.VISIBLE, detail.findViewById(R.id.layout_nothing_detection_content).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.tv_vehicle_condition_detection_content).getVisibility());
    }

    private ModifyUsedCarActivity openModify() {
        // The modify button first asks for confirmation. Clicking yes starts
        // ModifyUsedCarActivity, which is then built from that intent and settled.
        click(row(usedList(1), 0).findViewById(R.id.layout_all_car_source_item_modify));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_layout_yes));
        ModifyUsedCarActivity modify = Robolectric.buildActivity(ModifyUsedCarActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        ServerRule.settle();
        return modify;
    }

    @Test
    public void modifyUsedCar() {
        ModifyUsedCarActivity modify = openModify();
        EditText price = modify.findViewById(R.id.fragment_upload_used_car_layout_sale_price);
        // The form opens filled with row 0's values: price 11.9, mileage 2.1 and its product date.
        assertEquals("11.9", price.getText().toString());
        assertEquals("2.1", ((EditText) modify.findViewById(R.id.fragment_upload_used_car_layout_mileage)).getText().toString());
        assertEquals("2020-07-15", ((TextView) modify.findViewById(R.id.tv_selected_pruduct_date)).getText().toString());
        price.setText("12.5");
        waitOutClickGuard();
        click(modify.findViewById(R.id.fragment_upload_used_car_layout_upload));
        ServerRule.settle();
        assertEquals("已重新上传车辆", ShadowToast.getTextOfLatestToast());
        assertTrue(modify.isFinishing());
        // After the save the activity finishes, and on-sale row 0 shows the new price, 12.5
        // followed by 万.
        assertEquals("12.5万", text(row(usedList(1), 0), R.id.tv_car_price));
    }

    @Test
    public void modifyFormRefusesBadMileageAndPhone() {
        ModifyUsedCarActivity modify = openModify();
        EditText mileage = modify.findViewById(R.id.fragment_upload_used_car_layout_mileage);
        // Mileage 120 is over the limit of 100 named in the toast, so the form shows the toast,
        // clears the field and keeps upload off.
        mileage.setText("120");
        assertEquals("最大公里数不能大于100万公里", ShadowToast.getTextOfLatestToast());
        assertEquals("", mileage.getText().toString());
        assertFalse(modify.findViewById(R.id.fragment_upload_used_car_layout_upload).isEnabled());

        // A valid mileage is accepted, but at upload the phone 23812345678 is refused with a toast
        // and the activity stays open.
        mileage.setText("3");
        ((EditText) modify.findViewById(R.id.fragment_upload_used_car_layout_leader_phonenumber)).setText("23812345678");
        waitOutClickGuard();
        click(modify.findViewById(R.id.fragment_upload_used_car_layout_upload));
        ServerRule.settle();
        assertEquals("请输入正确的手机号！", ShadowToast.getTextOfLatestToast());
        assertFalse(modify.isFinishing());
    }

    @Test
    public void modifyVideoPickResumesAfterPermissionGrant() throws Exception {
        final ModifyUsedCarActivity modify = openModify();
        click(modify.findViewById(R.id.fragment_upload_car_layout_add_video));
        // Before storage is granted, the add-video click starts an intent that is not a pick.
        assertFalse(Intent.ACTION_PICK.equals(shadowOf(modify).getNextStartedActivity().getAction()));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        modify.onRequestPermissionsResult(322, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});
        Intent pick = shadowOf(modify).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals("video/*", pick.getType());
        // The picked video, a 75 s MP4 header, is uploaded as the car's video.
        File video = new File(modify.getCacheDir(), "walkaround.mp4");
        Files.write(video.toPath(), ByteBuffer.allocate(64).putInt(64).put("mvhd".getBytes()).putInt(0).putInt(0).putInt(0).putInt(1000).putInt(75000).array());
        // The static path is set to the written file before the provider is created under the
        // media authority that the returned Uri uses.
        MediaStoreProvider.path = video.getAbsolutePath();
        Robolectric.buildContentProvider(MediaStoreProvider.class).create("media");
        shadowOf(modify).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/video/media/7")));
        // 75 seconds is 1 minute 15 seconds, so the duration field reads 01:15 once the picked
        // video has been handled.
        ServerRule.until(() -> "01:15".equals(((TextView) modify.findViewById(R.id.tv_video_time)).getText().toString()));
    }
}
