package com.privelix.weiyedai.fragment.carsource;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.privelix.weiyedai.R;
import com.privelix.weiyedai.MediaStoreProvider;
import com.privelix.weiyedai.ServerRule;
import com.privelix.weiyedai.activity.MainActivity;
import com.privelix.weiyedai.fragment.carsource.activity.AllConfigActivity;
import com.privelix.weiyedai.fragment.carsource.activity.BrandSlideModelActivity;
import com.privelix.weiyedai.fragment.carsource.activity.CarDetailActivity;
import com.privelix.weiyedai.fragment.carsource.activity.ModifyCarActivity;
import com.privelix.weiyedai.fragment.carsource.activity.ShowImageActivity;
import com.privelix.weiyedai.fragment.carsource.activity.VehicleActivity;
import com.privelix.weiyedai.fragment.carsource.bean.ConfigBean;
import com.privelix.weiyedai.fragment.carsource.fragment.AllCarFragment;
import com.privelix.weiyedai.utils.SharedPreferencesUtil;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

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

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewCarJobsTest {

    @Rule
    public ServerRule server = new ServerRule();

    /**
     * Set by each newCarPage call. offSalePage and the started-intent checks read it, so a later
     * newCarPage call switches them to the new activity.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        server.login("dealer01");
    }

    /** MainActivity's 车源 tab, 新车, and the page of NewCarSourceFragment at index. */
    private Fragment newCarPage(int index) {
        // A new activity is built on each call, so a page fetched after a change shows the list as
        // the server holds it now.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioButton) main.findViewById(R.id.activity_main_layout_carsource)).performClick();
        ServerRule.settle();
        Fragment type = main.getSupportFragmentManager().findFragmentByTag("tab1");
        // The first child of the tab1 fragment is taken as the new-car fragment, and index picks
        // among its child pages in the fragment manager's order.
        Fragment newCars = type.getChildFragmentManager().getFragments().get(0);
        // Settled again before the page is picked, so the page's own list request has finished.
        ServerRule.settle();
        return newCars.getChildFragmentManager().getFragments().get(index);
    }

    private RecyclerView rows(Fragment page) {
        RecyclerView rv = page.getView().findViewById(R.id.fragment_all_car_rv);
        // Measure with unspecified specs, then lay out in a 1080 by 4000 box, so the adapter binds
        // view holders. Without a layout, findViewHolderForAdapterPosition finds none.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 4000);
        return rv;
    }

    private TextView rowText(RecyclerView rv, int position, int id) {
        // Throws if no holder is bound at position, so callers run rows on the current list first.
        return rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private void confirm(String title) {
        // Checking the title first makes a test fail if a different confirm dialog appears. After
        // the yes tap, the looper is idled and the request it sends is settled.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(title, ((TextView) dialog.findViewById(R.id.dialog_confirm_layout_title)).getText().toString());
        dialog.findViewById(R.id.dialog_confirm_layout_yes).performClick();
        shadowOf(getMainLooper()).idle();
        ServerRule.settle();
    }

    @Test
    public void onSaleCarsAreListedAndOneIsTakenOffSale() {
        AllCarFragment onSale = (AllCarFragment) newCarPage(0);
        RecyclerView rv = rows(onSale);
        assertEquals(4, rv.getAdapter().getItemCount());
        String title = rowText(rv, 0, R.id.tv_brand_model_vehicle).getText().toString();
        assertEquals("宝马 3系 2019款 320Li 时尚型", title);
        // The info line has the form views/favourites/listed 2 days/contact. Only the shape is
        // checked for the counts, which the regex leaves open.
        assertTrue(rowText(rv, 0, R.id.layout_all_car_source_item_info).getText().toString()
                .matches("\\d+浏览/\\d+收藏/上架2天/张建国"));

        // After a load more, which finds no second page, the change reloads the list from page 1.
        ((SmartRefreshLayout) onSale.getView().findViewById(R.id.refresh_layout)).autoLoadMore();
        ServerRule.settle();
        // The off-sale button of the first row, whose title was saved above to find that car again
        // on the off-sale page.
        rowText(rv, 0, R.id.layout_all_car_source_item_offsale).performClick();
        confirm("确认下架该车辆");

        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        assertEquals(3, rows(onSale).getAdapter().getItemCount());
        // offSalePage reuses the same activity. The off-sale list now holds two cars, with the car
        // just moved in first.
        RecyclerView offSale = rows(offSalePage());
        assertEquals(2, offSale.getAdapter().getItemCount());
        assertEquals(title, rowText(offSale, 0, R.id.tv_brand_model_vehicle).getText().toString());
    }

    /**
     * Reaches page 3 of the new-car fragment in the activity that newCarPage built last, without
     * building a new activity.
     */
    private Fragment offSalePage() {
        Fragment newCars = main.getSupportFragmentManager().findFragmentByTag("tab1").getChildFragmentManager().getFragments().get(0);
        return newCars.getChildFragmentManager().getFragments().get(3);
    }

    private TextView tag(Fragment page, int index) {
        // Filter tags. As the assertions show, index 0 is the brand and index 1 the series, or the
        // add-series prompt when no series is chosen.
        ViewGroup tags = page.getView().findViewById(R.id.find_car_condition_taglayout);
        return (TextView) tags.getChildAt(index);
    }

    @Test
    public void carsAreFilteredByBrandAndSeries() {
        Fragment onSale = newCarPage(0);
        onSale.getView().findViewById(R.id.fragment_all_car_select_brand).performClick();
        // The brand button starts BrandSlideModelActivity with type 1. Its result is fed back by
        // hand with receiveResult instead of running that screen.
        Intent picker = shadowOf(main).getNextStartedActivity();
        assertEquals(BrandSlideModelActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals(1, picker.getIntExtra("type", 0));

        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("brandId", "b1")
                .putExtra("brandName", "宝马").putExtra("modelId", "m2").putExtra("modelName", "X3"));
        ServerRule.settle();
        // A chosen tag shows its name, two spaces and a cross. With series m2 picked, the list
        // narrows to one car.
        assertEquals("宝马  ×", tag(onSale, 0).getText().toString());
        assertEquals("X3  ×", tag(onSale, 1).getText().toString());
        assertEquals(1, rows(onSale).getAdapter().getItemCount());

        // Tapping the chosen series tag clears that filter: the tag turns back into the add-series
        // prompt and all four cars return. Tapping the prompt then opens the picker again.
        tag(onSale, 1).performClick();
        ServerRule.settle();
        assertEquals("+ 选择车系", tag(onSale, 1).getText().toString());
        assertEquals(4, rows(onSale).getAdapter().getItemCount());
        tag(onSale, 1).performClick();
        assertEquals(BrandSlideModelActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Clearing the brand tag drops the series prompt too and hides the whole tag row.
        tag(onSale, 0).performClick();
        ServerRule.settle();
        assertEquals(View.GONE, onSale.getView().findViewById(R.id.find_car_condition_taglayout).getVisibility());
    }

    @Test
    public void carDetailAndItsFullParameterSheetAreShown() {
        RecyclerView rv = rows(newCarPage(0));
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The first row's intent carries car id p4, and the detail screen is built from that same
        // intent.
        assertEquals("p4", intent.getStringExtra("carId"));

        CarDetailActivity detail = Robolectric.buildActivity(CarDetailActivity.class, intent).setup().get();
        ServerRule.settle();
        assertEquals("宝马 3系 2019款 320Li 时尚型", text(detail, R.id.tv_car_name));
        assertEquals("可售多地", text(detail, R.id.tv_sale_scope));
        assertEquals("此车无额外配置", text(detail, R.id.tv_config_description));
        assertEquals("8挡手自一体", text(detail, R.id.tv_config_car_transmission));
        assertEquals("阿尔卑斯白", text(detail, R.id.tv_config_car_out_color));
        // The car has one picture, so the counter reads 1/1. Clicking the banner's first page
        // opens ShowImageActivity with that single picture.
        assertEquals("1/1", text(detail, R.id.tv_page_num));
        ((ViewGroup) ((ViewGroup) detail.findViewById(R.id.banner_car)).getChildAt(0)).getChildAt(0).performClick();
        Intent images = shadowOf(detail).getNextStartedActivity();
        assertEquals(ShowImageActivity.class.getName(), images.getComponent().getClassName());
        assertEquals(1, images.getStringArrayListExtra("data").size());

        detail.findViewById(R.id.iv_share).performClick();
        // The share button starts a chooser, so the real share intent is its EXTRA_INTENT. The
        // tail of the shared text carries the car id p4 and status 6.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent share = shadowOf(detail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("/provider/usedCarShare/index.html?id=p4&status=6"));
        detail.findViewById(R.id.btn_all_config).performClick();
        shadowOf(getMainLooper()).idle();
        // The full parameter sheet is built from the intent the button started, so it keeps the
        // extras that the detail screen put.
        AllConfigActivity config = Robolectric.buildActivity(AllConfigActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        ServerRule.settle();
        RecyclerView titles = config.findViewById(R.id.activity_all_config_title_rv);
        // Four parameter groups give four entries in the title list that sits beside the parameter
        // rows.
        assertEquals(4, titles.getAdapter().getItemCount());
        RecyclerView params = config.findViewById(R.id.activity_all_config_recyclerview);
        LinearLayoutManager layout = (LinearLayoutManager) params.getLayoutManager();
        assertEquals("厂商", text(params.findViewHolderForAdapterPosition(0).itemView, R.id.tv_config_key));

        // Clicking the second group's title scrolls the parameter list, so its first visible row
        // becomes the first parameter of that group, the length/width/height row.
        titles.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.layout_config_title_item_name).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("长宽高(mm)", text(params.findViewHolderForAdapterPosition(layout.findFirstVisibleItemPosition()).itemView, R.id.tv_config_key));

        // A group can come without a parameter list.
        List<ConfigBean> groups = new Gson().fromJson("[{groupName: '亮点配置'}, {groupName: '基本参数', paramList: [{paramName: '厂商'}]}]",
                new TypeToken<List<ConfigBean>>() { }.getType());
        // Called by reflection with groups parsed from JSON in which the first group has no
        // paramList. The title list then shows both groups instead of failing.
        ReflectionHelpers.callInstanceMethod(config, "initTabSort", ReflectionHelpers.ClassParameter.from(List.class, groups));
        assertEquals(2, titles.getAdapter().getItemCount());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void carIsModified() {
        RecyclerView rv = rows(newCarPage(0));
        // Modify asks for confirmation first. ModifyCarActivity is then started from the main
        // activity and built from that intent.
        rowText(rv, 0, R.id.layout_all_car_source_item_modify).performClick();
        confirm("确认修改该车辆");
        ModifyCarActivity modify = Robolectric.buildActivity(ModifyCarActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        ServerRule.settle();
        // The brand and model pick is locked on the modify screen. The saved price and colour are
        // loaded, and the form can already be submitted.
        assertFalse(modify.findViewById(R.id.tv_selected_brand_vehicle).isEnabled());
        assertEquals("26.9", text(modify, R.id.fragment_upload_car_layout_sale_price));
        assertTrue(modify.findViewById(R.id.fragment_upload_car_layout_upload).isEnabled());

        assertEquals("宝马-3系-320Li 时尚型", text(modify, R.id.tv_selected_brand_vehicle));
        assertEquals("阿尔卑斯白", text(modify, R.id.tv_selected_outcolor));

        modify.findViewById(R.id.tv_selected_outcolor).performClick();
        Intent colors = shadowOf(modify).getNextStartedActivity();
        assertEquals("b1", colors.getStringExtra("brandId"));
        // The colour result is fed back by hand, as SelectColorActivity would send it, and
        // replaces the loaded colour id and name.
        shadowOf(modify).receiveResult(colors, Activity.RESULT_OK, new Intent().putExtra("outColorId", "oc301").putExtra("smallColorName", "波提芒蓝"));
        ((EditText) modify.findViewById(R.id.fragment_upload_car_layout_sale_price)).setText("25.5");
        modify.findViewById(R.id.fragment_upload_car_layout_upload).performClick();
        ServerRule.settle();

        assertEquals("已重新上传车辆", ShadowToast.getTextOfLatestToast());
        // The screen finishes after a successful submit. A rebuilt main page shows the first row
        // with the new price, suffixed with 万, and the new outer colour.
        assertTrue(modify.isFinishing());
        rv = rows(newCarPage(0));
        assertEquals("25.5万", rowText(rv, 0, R.id.tv_car_price).getText().toString());
        assertEquals("外-波提芒蓝", rowText(rv, 0, R.id.tv_car_out_color).getText().toString());
    }

    @Test
    public void modifyIsRefusedWithoutASalePriceOrAScope() {
        // Opened directly for car p4 with only a carId, as the list's modify flow passes it.
        ModifyCarActivity modify = Robolectric.buildActivity(ModifyCarActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ModifyCarActivity.class).putExtra("carId", "p4")).setup().get();
        ServerRule.settle();
        View submit = modify.findViewById(R.id.fragment_upload_car_layout_upload);
        GridView scopes = modify.findViewById(R.id.sale_scope_gv);
        // getView with a null convertView builds a fresh row, yet clicking its check box changes
        // which scopes the screen holds, and the submit button follows that. The first toggle
        // leaves it disabled, ticking scope 2 enables it, and an empty price disables it again.
        scopes.getAdapter().getView(0, null, scopes).findViewById(R.id.sale_scope_ck).performClick();
        assertFalse(submit.isEnabled());
        scopes.getAdapter().getView(2, null, scopes).findViewById(R.id.sale_scope_ck).performClick();
        assertTrue(submit.isEnabled());
        ((EditText) modify.findViewById(R.id.fragment_upload_car_layout_sale_price)).setText("");
        assertFalse(submit.isEnabled());
    }

    @Test
    public void aListRefusedByTheServerShowsItsMessageAndReloads() throws Exception {
        // A token the server does not know makes the list request fail. The page toasts the
        // expired-login message and shows its network error layout.
        SharedPreferencesUtil.save(RuntimeEnvironment.getApplication(), "tokenflag", "expired");
        Fragment onSale = newCarPage(0);
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, onSale.getView().findViewById(R.id.layout_network_error_page_layout).getVisibility());

        // A new login saves a valid token, and the reload button fetches the list again, hiding
        // the error layout and bringing back all four cars.
        server.login("dealer01");
        onSale.getView().findViewById(R.id.network_error_page_reload_btn).performClick();
        ServerRule.settle();
        assertEquals(View.GONE, onSale.getView().findViewById(R.id.layout_network_error_page_layout).getVisibility());
        assertEquals(4, rows(onSale).getAdapter().getItemCount());
    }

    @Test
    public void offSaleCarsAreRelistedAndDeleted() {
        // The off-sale page starts with one car. On this page the row's modify button relists, as
        // its confirm title shows.
        RecyclerView rv = rows(newCarPage(3));
        assertEquals(1, rv.getAdapter().getItemCount());
        assertTrue(rowText(rv, 0, R.id.layout_all_car_source_item_info).getText().toString().endsWith("/张建国"));
        rowText(rv, 0, R.id.layout_all_car_source_item_modify).performClick();
        confirm("确认重新上架该车辆");
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, rows(offSalePage()).getAdapter().getItemCount());
        // An empty list shows the no-data layout in place of rows, and the relisted car makes five
        // on sale.
        assertEquals(View.VISIBLE, offSalePage().getView().findViewById(R.id.layout_no_data_page_layout).getVisibility());
        RecyclerView onSale = rows(newCarPage(0));
        assertEquals(5, onSale.getAdapter().getItemCount());

        // The car is taken off sale again. On the off-sale page, that same off-sale button asks to
        // delete.
        rowText(onSale, 0, R.id.layout_all_car_source_item_offsale).performClick();
        confirm("确认下架该车辆");
        rv = rows(offSalePage());
        rowText(rv, 0, R.id.layout_all_car_source_item_offsale).performClick();
        confirm("确认删除该车辆");
        assertEquals(0, rows(offSalePage()).getAdapter().getItemCount());
        // After the delete, the off-sale list is empty and four cars remain on sale, so the car is
        // gone from both lists.
        assertEquals(4, rows(newCarPage(0)).getAdapter().getItemCount());
    }

    @Test
    public void batchUploadHistoryIsListed() {
        Fragment batch = newCarPage(2);
        // The batch history page uses its own RecyclerView id, so rows does not apply and the
        // layout is forced by hand.
        RecyclerView rv = batch.getView().findViewById(R.id.fragment_batch_upload_car_layout_filerv);
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 4000);
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals("X3新到车源.xlsx", rowText(rv, 0, R.id.layout_file_record_item_filename).getText().toString());
        assertEquals("张建国", rowText(rv, 0, R.id.layout_file_record_item_linkman).getText().toString());
        // The update time shows only a date, in the form yyyy-MM-dd.
        assertTrue(rowText(rv, 0, R.id.layout_file_record_item_updatetime).getText().toString().matches("\\d{4}-\\d{2}-\\d{2}"));
    }

    @Test
    public void newCarIsUploadedWithAPicture() throws Exception {
        Fragment upload = newCarPage(1);
        View form = upload.getView();
        // Picking a colour needs a brand, series and model first; until then the click only shows
        // a toast.
        form.findViewById(R.id.tv_selected_outcolor).performClick();
        assertEquals("请先选择品牌车系车款", ShadowToast.getTextOfLatestToast());

        // The brand button starts the picker with type 2. VehicleActivity is then built directly
        // with the extras the brand and series pickers would hand on, and tapping its first row
        // fills the upload form of the main activity.
        form.findViewById(R.id.tv_selected_brand_vehicle).performClick();
        assertEquals(2, shadowOf(main).getNextStartedActivity().getIntExtra("type", 0));
        VehicleActivity vehicles = Robolectric.buildActivity(VehicleActivity.class, new Intent()
                .putExtra("brandId", "b1").putExtra("brandName", "宝马").putExtra("modelId", "m2").putExtra("modelName", "X3")).setup().get();
        ServerRule.settle();
        RecyclerView vehicleRows = vehicles.findViewById(R.id.activity_vehicle_layout_rv);
        vehicleRows.measure(0, 0);
        vehicleRows.layout(0, 0, 1080, 4000);
        vehicleRows.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The form joins brand, series and model with slashes, while the list title below joins
        // them with spaces.
        assertEquals("宝马/X3/2021款 xDrive25i 豪华套装", text(form, R.id.tv_selected_brand_vehicle));

        form.findViewById(R.id.tv_selected_outcolor).performClick();
        Intent colors = shadowOf(main).getNextStartedActivity();
        assertEquals("b1", colors.getStringExtra("brandId"));
        shadowOf(main).receiveResult(colors, Activity.RESULT_OK, new Intent().putExtra("outColorId", "oc301").putExtra("smallColorName", "波提芒蓝"));
        form.findViewById(R.id.tv_selected_incolor).performClick();
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("inColorId", "ic101").putExtra("smallColorName", "黑色皮革"));
        ((EditText) form.findViewById(R.id.fragment_upload_car_layout_sale_price)).setText("43.8");
        // Submit stays disabled after colours and price are set, because no picture and no scope
        // are chosen yet.
        assertFalse(form.findViewById(R.id.fragment_upload_car_layout_upload).isEnabled());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        final GridView outPics = form.findViewById(R.id.car_outpic_gridView);
        // Cell 0 of the outer-picture grid opens a popup, and its select action starts a picker.
        // The picker's result is a file URI to a 3-byte file in the cache directory.
        outPics.getAdapter().getView(0, null, outPics).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.tv_pup_phone_select).performClick();
        File picture = new File(main.getCacheDir(), "front.jpg");
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The picture shows in the cell only after work that has to be waited for, so the test
        // runs the main looper through ServerRule.until, for up to ten seconds, until the cell's
        // picture frame is visible.
        ServerRule.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return outPics.getAdapter().getView(0, null, outPics).findViewById(R.id.rl_iv).getVisibility() == View.VISIBLE;
            }
        });

        GridView scopes = form.findViewById(R.id.sale_scope_gv);
        // Ticking scope 3 completes the form. The detail screen later shows this car's scope as
        // nationwide.
        scopes.getAdapter().getView(3, null, scopes).findViewById(R.id.sale_scope_ck).performClick();
        assertTrue(form.findViewById(R.id.fragment_upload_car_layout_upload).isEnabled());
        form.findViewById(R.id.fragment_upload_car_layout_upload).performClick();
        ServerRule.settle();

        assertEquals("已成功上传车辆", ShadowToast.getTextOfLatestToast());
        // A successful upload clears the form's brand field.
        assertEquals("", text(form, R.id.tv_selected_brand_vehicle));
        RecyclerView onSale = rows(newCarPage(0));
        // The new car heads the five cars on sale, with a title built from spaces and its price
        // followed by 万. Its detail shows the single picture as 1/1.
        assertEquals(5, onSale.getAdapter().getItemCount());
        assertEquals("宝马 X3 2021款 xDrive25i 豪华套装", rowText(onSale, 0, R.id.tv_brand_model_vehicle).getText().toString());
        assertEquals("43.8万", rowText(onSale, 0, R.id.tv_car_price).getText().toString());
        onSale.findViewHolderForAdapterPosition(0).itemView.performClick();
        CarDetailActivity detail = Robolectric.buildActivity(CarDetailActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ServerRule.settle();
        assertEquals("1/1", text(detail, R.id.tv_page_num));
        assertEquals("可售全国", text(detail, R.id.tv_sale_scope));
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void videoIsAddedToACarAndPlaysOnItsDetail() throws Exception {
        // An MP4 movie header of 75 s (time scale 1000).
        ByteBuffer mp4 = ByteBuffer.allocate(64).putInt(64).put("mvhd".getBytes()).putInt(0).putInt(0).putInt(0).putInt(1000).putInt(75000);
        // The movie header is written to a cache file, and MediaStoreProvider hands back its path.
        // The duration 75000 at time scale 1000 is 75 s, shown as 01:15.
        File video = new File(RuntimeEnvironment.getApplication().getCacheDir(), "walkaround.mp4");
        Files.write(video.toPath(), mp4.array());
        MediaStoreProvider.path = video.getAbsolutePath();
        Robolectric.buildContentProvider(MediaStoreProvider.class).create("media");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);

        final ModifyCarActivity modify = Robolectric.buildActivity(ModifyCarActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ModifyCarActivity.class).putExtra("carId", "p4")).setup().get();
        ServerRule.settle();
        modify.findViewById(R.id.fragment_upload_car_layout_add_video).performClick();
        Intent pick = shadowOf(modify).getNextStartedActivity();
        assertEquals("video/*", pick.getType());
        // The id in the picked URI makes no difference, because the provider answers every query
        // with its one row.
        shadowOf(modify).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/video/media/7")));
        // The duration label appears only after work the test has to wait for, so the main looper
        // is run until the label is visible.
        ServerRule.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return modify.findViewById(R.id.tv_video_time).getVisibility() == View.VISIBLE;
            }
        });
        assertEquals("01:15", text(modify, R.id.tv_video_time));
        // Reading the picked video must leave the source file where it was.
        assertTrue("the picked video stays on the device", video.exists());
        modify.findViewById(R.id.fragment_upload_car_layout_upload).performClick();
        ServerRule.settle();
        assertEquals("已重新上传车辆", ShadowToast.getTextOfLatestToast());

        CarDetailActivity detail = Robolectric.buildActivity(CarDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CarDetailActivity.class).putExtra("carId", "p4")).setup().get();
        ServerRule.settle();
        // The detail screen shows the same 01:15, which comes from the car as reloaded after the
        // modify.
        assertEquals("01:15", text(detail, R.id.rl_tv_product_video_time));
        // Each tap is preceded by a two-second idle, so the app's double-click guard accepts it.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Tapping the duration swaps the picture banner for the video player, and the close button
        // swaps them back.
        detail.findViewById(R.id.rl_tv_product_video_time).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(View.VISIBLE, detail.findViewById(R.id.product_video).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.banner_car).getVisibility());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        detail.findViewById(R.id.iv_close_video).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(View.VISIBLE, detail.findViewById(R.id.banner_car).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.product_video).getVisibility());
    }
}
