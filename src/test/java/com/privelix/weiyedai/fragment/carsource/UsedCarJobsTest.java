package com.privelix.weiyedai.fragment.carsource;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.privelix.weiyedai.R;
import com.privelix.weiyedai.ServerRule;
import com.privelix.weiyedai.activity.MainActivity;
import com.privelix.weiyedai.fragment.carsource.fragment.AllUsedCarFragment;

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
        click(main.findViewById(R.id.activity_main_layout_carsource));
        ServerRule.settle();
    }

    private static void click(View view) {
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** The used-car tab with the given type argument: 1 on sale, 2 off sale. */
    private Fragment usedList(int type) {
        Fragment carSource = main.getSupportFragmentManager().findFragmentByTag("tab1");
        for (Fragment f : carSource.getChildFragmentManager().getFragments()) {
            if (f instanceof UsedCarSourceFragment) {
                for (Fragment g : f.getChildFragmentManager().getFragments()) {
                    if (g instanceof AllUsedCarFragment && g.getArguments().getInt("type") == type) {
                        return g;
                    }
                }
            }
        }
        throw new AssertionError("no used-car list of type " + type);
    }

    private static View row(Fragment list, int position) {
        RecyclerView rv = list.getView().findViewById(R.id.fragment_all_car_rv);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv.getLayoutManager().findViewByPosition(position);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static int rows(Fragment list) {
        return ((RecyclerView) list.getView().findViewById(R.id.fragment_all_car_rv)).getAdapter().getItemCount();
    }

    private static void confirm() {
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_layout_yes));
        ServerRule.settle();
    }

    @Test
    public void browseOnSaleUsedCars() {
        Fragment list = usedList(1);
        assertEquals(2, rows(list));
        View row = row(list, 0);
        assertEquals("11.9万", text(row, R.id.tv_car_price));
        assertTrue(text(row, R.id.layout_all_car_source_item_info).startsWith("0浏览/0收藏/上架4天/"));
    }

    @Test
    public void takeOffSaleThenDelete() {
        Fragment onSale = usedList(1);
        Fragment offSale = usedList(2);
        assertEquals(1, rows(offSale));
        click(row(onSale, 0).findViewById(R.id.layout_all_car_source_item_offsale));
        confirm();
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, rows(onSale));
        assertEquals(2, rows(offSale));

        click(row(offSale, 0).findViewById(R.id.layout_all_car_source_item_offsale));
        assertEquals("确认删除该车辆", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_layout_title)).getText().toString());
        confirm();
        assertEquals(1, rows(offSale));
    }
}
