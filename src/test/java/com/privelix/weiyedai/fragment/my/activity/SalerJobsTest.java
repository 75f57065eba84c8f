/*
 * Drives the salesperson screens end to end under Robolectric against the server that ServerRule
 * provides, logged in as one account before every test. Screens are created through build, which
 * records each controller so the @After method can tear them all down. Screens are reached through
 * open, which taps a view, checks which class the started intent targets and then builds that
 * class from the intent. Earlier screens stay alive while later ones run, so a test can check that
 * the list or the detail refreshed itself after a delete, an add or an edit.
 */
package com.privelix.weiyedai.fragment.my.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.Manifest;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.PopupWindow;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.privelix.weiyedai.R;
import com.privelix.weiyedai.ServerRule;
import com.privelix.weiyedai.activity.MainActivity;
import com.privelix.weiyedai.model.http.HttpFacory;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;
import java.util.ArrayList;
import java.util.List;

import static com.privelix.weiyedai.ServerRule.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SalerJobsTest {

    @Rule
    public ServerRule server = new ServerRule();

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Every controller made by build, in creation order; destroyScreens walks it after each test.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void login() throws Exception {
        server.login("dealer01");
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    /** The screens of a test leave the default EventBus when it ends. */
    @After
    public void destroyScreens() {
        for (ActivityController<?> screen : screens) {
            // Each controller is taken through pause, stop and destroy in that order, because a
            // controller that has been set up is resumed.
            screen.pause().stop().destroy();
        }
    }

    private <T extends Activity> T build(Class<T> screen, Intent intent) {
        // setup takes the activity through create, start and resume and makes it visible before
        // the controller is recorded.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        screens.add(controller);
        // ServerRule.settle runs before the activity is returned, so callers assert only after it
        // returns, not right after resume.
        ServerRule.settle();
        return controller.get();
    }

    private <T extends Activity> T open(Activity from, View tapped, Class<T> screen) {
        click(tapped);
        // getNextStartedActivity takes the intent the tap started. If the tap started nothing it
        // returns null, and the next line fails with a NullPointerException instead of an
        // assertion.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Comparing class names makes a tap that opens the wrong screen fail here, before build
        // starts anything.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return build(screen, intent);
    }

    private ShopSalerListActivity salerList() {
        return build(ShopSalerListActivity.class, new Intent(app, ShopSalerListActivity.class));
    }

    private static RecyclerView rows(Activity list) {
        RecyclerView rv = list.findViewById(R.id.activity_shop_saler_layout_lv);
        // An exact 1080 by 4000 pixel measure and layout makes the RecyclerView create its row
        // views now, so getChildAt has children to return.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        // Each later call to rows runs layout again, which picks up adapter changes such as the
        // reload that follows a delete or an add.
        rv.layout(0, 0, 1080, 4000);
        return rv;
    }

    @Test
    public void browseSalespeopleFromTheMyPage() {
        // The list is reached as a user would reach it: through the My tab, then the salesperson
        // count view on that page.
        Activity main = build(MainActivity.class, new Intent(app, MainActivity.class));
        click(main.findViewById(R.id.activity_main_layout_my));
        ServerRule.settle();
        ShopSalerListActivity list = open(main, main.findViewById(R.id.fragment_my_info_layout_saler_num), ShopSalerListActivity.class);
        RecyclerView rv = rows(list);
        // The server's list holds three entries, and the other tests count from it: a delete
        // leaves 2 and an add gives 4.
        assertEquals(3, rv.getChildCount());
        assertEquals("赵六", text(rv.getChildAt(0), R.id.layout_shop_saler_item_username));
        assertEquals("销售经理", text(rv.getChildAt(0), R.id.layout_shop_saler_item_position));
        assertEquals("13800000003", text(rv.getChildAt(2), R.id.layout_shop_saler_item_mobile));
    }

    @Test
    public void seeAndDeleteASalesperson() {
        ShopSalerListActivity list = salerList();
        // Opens the row at index 1. After that entry is deleted, index 1 holds the entry that used
        // to be third.
        SalerDetailActivity detail = open(list, rows(list).getChildAt(1), SalerDetailActivity.class);
        assertEquals("钱七", text(detail.getWindow().getDecorView(), R.id.activity_saler_detail_layout_username));
        assertEquals("职位：销售经理", text(detail.getWindow().getDecorView(), R.id.activity_saler_detail_layout_position));
        assertEquals("邮箱：暂无", text(detail.getWindow().getDecorView(), R.id.activity_saler_detail_layout_email));
        assertEquals("暂无", text(detail.getWindow().getDecorView(), R.id.activity_saler_detail_layout_remark));

        click(detail.findViewById(R.id.activity_saler_detail_layout_delete));
        // getLatestDialog returns the confirmation dialog that the delete tap showed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("是否删除该名销售？", text(dialog.getWindow().getDecorView(), R.id.dialog_confirm_layout_title));
        click(dialog.findViewById(R.id.dialog_confirm_layout_yes));
        ServerRule.settle();
        assertTrue(ShadowToast.showedToast("已删除该销售"));
        assertEquals("已删除该销售", ShadowToast.getTextOfLatestToast());
        assertTrue(detail.isFinishing());
        // the list reloads on the event
        RecyclerView rv = rows(list);
        // The list activity was never rebuilt, so the count falling from 3 to 2 can only come from
        // the list refreshing itself.
        assertEquals(2, rv.getChildCount());
        assertEquals("孙八", text(rv.getChildAt(1), R.id.layout_shop_saler_item_username));
    }

    @Test
    public void addASalesperson() throws Exception {
        // The camera and storage permissions are granted first, so the photo tap goes straight to
        // the popup.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShopSalerListActivity list = salerList();
        IncreaseSalerActivity add = open(list, list.findViewById(R.id.layout_app_title_page_operation_tv), IncreaseSalerActivity.class);
        click(add.findViewById(R.id.activity_increase_saler_layout_userphoto));
        // The photo tap opens a popup window, and its camera item starts the capture intent.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(popup.getContentView().findViewById(R.id.tv_pup_camera));
        Intent camera = shadowOf(add).getNextStartedActivity();
        // No camera app runs, so the test writes a small file itself under the external cache dir,
        // named after the last path segment of the EXTRA_OUTPUT Uri.
        Uri uri = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (FileOutputStream out = new FileOutputStream(new File(add.getExternalCacheDir(), uri.getLastPathSegment()))) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        // RESULT_OK arrives with null data, so the screen has to find the image through the Uri it
        // put in the intent.
        shadowOf(add).receiveResult(camera, Activity.RESULT_OK, null);
        // Declared final so the anonymous Callable below can capture it.
        final View photoDelete = add.findViewById(R.id.iv_delete);
        // The photo is handled asynchronously, so the test waits through ServerRule.until for the
        // callable to report the delete icon as visible.
        ServerRule.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return photoDelete.getVisibility() == View.VISIBLE;
            }
        });
        View submit = add.findViewById(R.id.activity_increase_saler_layout_submit);
        type(add, R.id.activity_increase_saler_layout_name, "周九");
        type(add, R.id.activity_increase_saler_layout_mobile, "13800000009");
        // no position yet
        assertFalse(submit.isEnabled());
        click(add.findViewById(R.id.activity_increase_saler_layout_position));
        // Choosing the second option in the position dialog fills in the position text, and only
        // then does submit become enabled.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_select_saler_position_layout_type2));
        assertEquals("销售顾问", text(add.getWindow().getDecorView(), R.id.activity_increase_saler_layout_position));
        assertTrue(submit.isEnabled());
        // Changing only the first digit of the mobile disables submit again, so the mobile's
        // format, not just its presence, controls the button. The valid number is restored before
        // submitting.
        type(add, R.id.activity_increase_saler_layout_mobile, "23800000009");
        assertFalse(submit.isEnabled());
        type(add, R.id.activity_increase_saler_layout_mobile, "13800000009");

        click(submit);
        ServerRule.settle();
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        assertTrue(add.isFinishing());
        RecyclerView rv = rows(list);
        // The new entry is added as the fourth row, at index 3.
        assertEquals(4, rv.getChildCount());
        assertEquals("周九", text(rv.getChildAt(3), R.id.layout_shop_saler_item_username));
        assertEquals("销售顾问", text(rv.getChildAt(3), R.id.layout_shop_saler_item_position));
        SalerDetailActivity detail = open(list, rv.getChildAt(3), SalerDetailActivity.class);
        // the uploaded avatar was saved with the new salesperson
        IncreaseSalerActivity edit = open(detail, detail.findViewById(R.id.activity_saler_detail_layout_modify), IncreaseSalerActivity.class);
        // The photo delete icon being visible on the edit screen is how the test sees that the
        // avatar was stored.
        assertEquals(View.VISIBLE, edit.findViewById(R.id.iv_delete).getVisibility());
    }

    @Test
    public void modifyASalespersonFromTheDetail() {
        ShopSalerListActivity list = salerList();
        SalerDetailActivity detail = open(list, rows(list).getChildAt(0), SalerDetailActivity.class);
        IncreaseSalerActivity edit = open(detail, detail.findViewById(R.id.activity_saler_detail_layout_modify), IncreaseSalerActivity.class);
        // IncreaseSalerActivity also serves as the edit screen, and its title text differs from
        // the one shown when adding.
        assertEquals("修改销售", text(edit.getWindow().getDecorView(), R.id.layout_app_title_page_tv));
        assertEquals("赵六", text(edit.getWindow().getDecorView(), R.id.activity_increase_saler_layout_name));
        type(edit, R.id.activity_increase_saler_layout_remark, "主攻5系");
        click(edit.findViewById(R.id.activity_increase_saler_layout_submit));
        ServerRule.settle();
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        // the detail reloads on the event
        assertEquals("主攻5系", text(detail.getWindow().getDecorView(), R.id.activity_saler_detail_layout_remark));
    }

    @Test
    public void reloadAfterANetworkError() {
        // The HTTP layer is pointed at an address where connecting fails, so the list opens on its
        // error page. The setting belongs to HttpFacory as a whole, so it is set back to
        // server.url before the reload.
        HttpFacory.setServer("http://localhost:1");
        ShopSalerListActivity list = salerList();
        View error = list.findViewById(R.id.layout_network_error_page_layout);
        assertEquals(View.VISIBLE, error.getVisibility());

        HttpFacory.setServer(server.url);
        // The reload button starts a new request. After settling, the error layout is GONE and the
        // three rows are back.
        click(list.findViewById(R.id.network_error_page_reload_btn));
        ServerRule.settle();
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(3, rows(list).getChildCount());
    }
}
