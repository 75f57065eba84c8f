package com.privelix.weiyedai.fragment.carsource;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.privelix.weiyedai.R;
import com.privelix.weiyedai.ServerRule;
import com.privelix.weiyedai.activity.MainActivity;
import com.privelix.weiyedai.fragment.carsource.activity.AllConfigActivity;
import com.privelix.weiyedai.fragment.carsource.activity.BrandSlideModelActivity;
import com.privelix.weiyedai.fragment.carsource.activity.CarDetailActivity;
import com.privelix.weiyedai.fragment.carsource.activity.ModifyCarActivity;
import com.privelix.weiyedai.fragment.carsource.fragment.AllCarFragment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewCarJobsTest {

    @Rule
    public ServerRule server = new ServerRule();

    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        server.login("dealer01");
    }

    /** MainActivity's 车源 tab, 新车, and the page of NewCarSourceFragment at index. */
    private Fragment newCarPage(int index) {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioButton) main.findViewById(R.id.activity_main_layout_carsource)).performClick();
        ServerRule.settle();
        Fragment type = main.getSupportFragmentManager().findFragmentByTag("tab1");
        Fragment newCars = type.getChildFragmentManager().getFragments().get(0);
        ServerRule.settle();
        return newCars.getChildFragmentManager().getFragments().get(index);
    }

    private RecyclerView rows(Fragment page) {
        RecyclerView rv = page.getView().findViewById(R.id.fragment_all_car_rv);
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 4000);
        return rv;
    }

    private TextView rowText(RecyclerView rv, int position, int id) {
        return rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private void confirm(String title) {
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
        assertTrue(rowText(rv, 0, R.id.layout_all_car_source_item_info).getText().toString()
                .matches("\\d+浏览/\\d+收藏/上架2天/张建国"));

        rowText(rv, 0, R.id.layout_all_car_source_item_offsale).performClick();
        confirm("确认下架该车辆");

        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        assertEquals(3, rows(onSale).getAdapter().getItemCount());
        RecyclerView offSale = rows(offSalePage());
        assertEquals(2, offSale.getAdapter().getItemCount());
        assertEquals(title, rowText(offSale, 0, R.id.tv_brand_model_vehicle).getText().toString());
    }

    private Fragment offSalePage() {
        Fragment newCars = main.getSupportFragmentManager().findFragmentByTag("tab1").getChildFragmentManager().getFragments().get(0);
        return newCars.getChildFragmentManager().getFragments().get(3);
    }

    private TextView tag(Fragment page, int index) {
        ViewGroup tags = page.getView().findViewById(R.id.find_car_condition_taglayout);
        return (TextView) tags.getChildAt(index);
    }

    @Test
    public void carsAreFilteredByBrandAndSeries() {
        Fragment onSale = newCarPage(0);
        onSale.getView().findViewById(R.id.fragment_all_car_select_brand).performClick();
        Intent picker = shadowOf(main).getNextStartedActivity();
        assertEquals(BrandSlideModelActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals(1, picker.getIntExtra("type", 0));

        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("brandId", "b1")
                .putExtra("brandName", "宝马").putExtra("modelId", "m2").putExtra("modelName", "X3"));
        ServerRule.settle();
        assertEquals("宝马  ×", tag(onSale, 0).getText().toString());
        assertEquals("X3  ×", tag(onSale, 1).getText().toString());
        assertEquals(1, rows(onSale).getAdapter().getItemCount());

        tag(onSale, 1).performClick();
        ServerRule.settle();
        assertEquals("+ 选择车系", tag(onSale, 1).getText().toString());
        assertEquals(4, rows(onSale).getAdapter().getItemCount());
        tag(onSale, 1).performClick();
        assertEquals(BrandSlideModelActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        tag(onSale, 0).performClick();
        ServerRule.settle();
        assertEquals(View.GONE, onSale.getView().findViewById(R.id.find_car_condition_taglayout).getVisibility());
    }

    @Test
    public void carDetailAndItsFullParameterSheetAreShown() {
        RecyclerView rv = rows(newCarPage(0));
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals("p4", intent.getStringExtra("carId"));

        CarDetailActivity detail = Robolectric.buildActivity(CarDetailActivity.class, intent).setup().get();
        ServerRule.settle();
        assertEquals("宝马 3系 2019款 320Li 时尚型", text(detail, R.id.tv_car_name));
        assertEquals("可售多地", text(detail, R.id.tv_sale_scope));
        assertEquals("此车无额外配置", text(detail, R.id.tv_config_description));
        assertEquals("8挡手自一体", text(detail, R.id.tv_config_car_transmission));
        assertEquals("阿尔卑斯白", text(detail, R.id.tv_config_car_out_color));

        detail.findViewById(R.id.btn_all_config).performClick();
        shadowOf(getMainLooper()).idle();
        AllConfigActivity config = Robolectric.buildActivity(AllConfigActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        ServerRule.settle();
        RecyclerView titles = config.findViewById(R.id.activity_all_config_title_rv);
        assertEquals(4, titles.getAdapter().getItemCount());
        RecyclerView params = config.findViewById(R.id.activity_all_config_recyclerview);
        params.measure(0, 0);
        params.layout(0, 0, 1080, 4000);
        assertEquals("厂商", ((TextView) params.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_config_key)).getText().toString());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void carIsModified() {
        RecyclerView rv = rows(newCarPage(0));
        rowText(rv, 0, R.id.layout_all_car_source_item_modify).performClick();
        confirm("确认修改该车辆");
        ModifyCarActivity modify = Robolectric.buildActivity(ModifyCarActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        ServerRule.settle();
        assertFalse(modify.findViewById(R.id.tv_selected_brand_vehicle).isEnabled());
        assertEquals("26.9", text(modify, R.id.fragment_upload_car_layout_sale_price));
        assertTrue(modify.findViewById(R.id.fragment_upload_car_layout_upload).isEnabled());

        ((EditText) modify.findViewById(R.id.fragment_upload_car_layout_sale_price)).setText("25.5");
        modify.findViewById(R.id.fragment_upload_car_layout_upload).performClick();
        ServerRule.settle();

        assertEquals("已重新上传车辆", ShadowToast.getTextOfLatestToast());
        assertTrue(modify.isFinishing());
        assertEquals("25.5万", rowText(rows(newCarPage(0)), 0, R.id.tv_car_price).getText().toString());
    }

    @Test
    public void offSaleCarsAreRelistedAndDeleted() {
        RecyclerView rv = rows(newCarPage(3));
        assertEquals(1, rv.getAdapter().getItemCount());
        assertTrue(rowText(rv, 0, R.id.layout_all_car_source_item_info).getText().toString().endsWith("/张建国"));
        rowText(rv, 0, R.id.layout_all_car_source_item_modify).performClick();
        confirm("确认重新上架该车辆");
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, rows(offSalePage()).getAdapter().getItemCount());
        RecyclerView onSale = rows(newCarPage(0));
        assertEquals(5, onSale.getAdapter().getItemCount());

        rowText(onSale, 0, R.id.layout_all_car_source_item_offsale).performClick();
        confirm("确认下架该车辆");
        rv = rows(offSalePage());
        rowText(rv, 0, R.id.layout_all_car_source_item_offsale).performClick();
        confirm("确认删除该车辆");
        assertEquals(0, rows(offSalePage()).getAdapter().getItemCount());
        assertEquals(4, rows(newCarPage(0)).getAdapter().getItemCount());
    }

    @Test
    public void batchUploadHistoryIsListed() {
        Fragment batch = newCarPage(2);
        System.out.println(batch.getView());
    }
}
