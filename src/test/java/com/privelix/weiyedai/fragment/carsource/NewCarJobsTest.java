package com.privelix.weiyedai.fragment.carsource;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.privelix.weiyedai.R;
import com.privelix.weiyedai.ServerRule;
import com.privelix.weiyedai.activity.MainActivity;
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
        System.out.println(title + " / " + rowText(rv, 0, R.id.layout_all_car_source_item_info).getText());

        rowText(rv, 0, R.id.layout_all_car_source_item_offsale).performClick();
        confirm("确认下架该车辆");

        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        assertEquals(3, rows(onSale).getAdapter().getItemCount());
        RecyclerView offSale = rows(newCarPage(3));
        assertEquals(title, rowText(offSale, 0, R.id.tv_brand_model_vehicle).getText().toString());
    }
}
