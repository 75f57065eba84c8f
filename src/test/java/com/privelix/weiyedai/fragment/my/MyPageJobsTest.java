/*
 * Exercises the My page of MainActivity and the screens it opens: shop editing with photos and a
 * video, security settings, contact person, bound mobile, password change, feedback and logout.
 * All of it runs under Robolectric against the ServerRule server. Before each test, openMyPage
 * logs dealer01 in through the rule, builds MainActivity and taps the My tab, so every test starts
 * from the loaded page held in main. open taps a row, checks which screen it started and builds
 * that screen from the intent. back hands a child screen's result code and data to its parent, as
 * a return from startActivityForResult would. Taps are followed by ServerRule.settle, and
 * ServerRule.until waits for conditions that are reached asynchronously.
 */
package com.privelix.weiyedai.fragment.my;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.privelix.weiyedai.R;
import com.privelix.weiyedai.MediaStoreProvider;
import com.privelix.weiyedai.ServerRule;
import com.privelix.weiyedai.activity.MainActivity;
import com.privelix.weiyedai.fragment.login.activity.AppLoginActivity;
import com.privelix.weiyedai.fragment.login.activity.PhoneCheckActivity;
import com.privelix.weiyedai.fragment.login.activity.ResetPasswordActivity;
import com.privelix.weiyedai.fragment.login.activity.ResetPwdSuccessActivity;
import com.privelix.weiyedai.fragment.my.activity.FeedbackActivity;
import com.privelix.weiyedai.fragment.my.activity.ModifyLinkmanActivity;
import com.privelix.weiyedai.fragment.my.activity.ModifyMobileActivity;
import com.privelix.weiyedai.fragment.my.activity.ModifyShopInfoActivity;
import com.privelix.weiyedai.fragment.my.activity.SecuritySettingActivity;
import com.privelix.weiyedai.utils.SharedPreferencesUtil;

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
import java.util.concurrent.Callable;

import static android.os.Looper.getMainLooper;
import static com.privelix.weiyedai.ServerRule.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyPageJobsTest {

    /**
     * The rule supplies the login used in setup and, through server.server, the issued SMS codes.
     */
    @Rule
    public ServerRule server = new ServerRule();

    /**
     * The application context serves the intents and the shared-preference reads that no single
     * activity owns.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Tests that check saved data reassign main to a freshly built page.
     */
    private Activity main;

    @Before
    public void openMyPage() throws Exception {
        // The login is set up before MainActivity is built, and the My tab is tapped only after a
        // settle, so the page is showing the loaded account.
        server.login("dealer01");
        main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
        ServerRule.settle();
        click(main.findViewById(R.id.activity_main_layout_my));
        ServerRule.settle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    /** Taps a row of the screen and builds the screen it starts. */
    private static <T extends Activity> T open(Activity from, int row, Class<T> screen) {
        // Asserting the started class catches a row that opens the wrong screen. The settle after
        // setup lets the new screen's start-up requests finish before the caller reads it.
        click(from.findViewById(row));
        ServerRule.settle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T next = Robolectric.buildActivity(screen, intent).setup().get();
        ServerRule.settle();
        return next;
    }

    /** Hands a screen's result back to the screen that started it. */
    private static void back(Activity from, Activity to) {
        // peek leaves the intent queued. receiveResult matches the intent against the recorded
        // startActivityForResult calls to find the request code, so the parent's onActivityResult
        // sees the code it used.
        Intent started = shadowOf(to).peekNextStartedActivityForResult().intent;
        shadowOf(to).receiveResult(started, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    @Test
    public void accountSummaryShowsShopAndCounters() {
        assertEquals("北京宝泽行宝马4S店", text(main, R.id.fragment_my_info_layout_shop_name));
        assertEquals("010-84561234", text(main, R.id.fragment_my_info_layout_shop_mobile));
        // These summary values come from the server's data for dealer01 once the My tab has
        // loaded.
        assertEquals("3", text(main, R.id.fragment_my_info_layout_saler_num));
        click(main.findViewById(R.id.fragment_my_info_layout_account_security));
        // Account security shows a "not yet open" toast instead of starting a screen.
        assertEquals("该功能暂未开放", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void editShopInformation() {
        ModifyShopInfoActivity edit = open(main, R.id.fragment_my_info_layout_shop_info, ModifyShopInfoActivity.class);
        assertEquals("朝阳区东四环北路88号", text(edit, R.id.activity_shop_info_edit_layout_streetname));
        final TextView place = edit.findViewById(R.id.activity_shop_info_edit_layout_privince);
        // The region text is filled asynchronously after the screen opens; clicking it earlier
        // would open the picker without data.
        ServerRule.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return place.getText().length() > 0;
            }
        });
        click(place);
        android.app.AlertDialog picker = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        // the last zone of the first city
        ViewGroup levels = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.custom)).getChildAt(0);
        NumberPicker zones = (NumberPicker) levels.getChildAt(2);
        zones.setValue(zones.getMaxValue());
        // The zone's display name is kept so the test can check it survives the save and reload.
        String zone = zones.getDisplayedValues()[zones.getMaxValue()];
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(place.getText().toString().endsWith("-" + zone));
        type(edit, R.id.activity_shop_info_edit_layout_shopname, "北京宝泽行宝马旗舰店");
        click(edit.findViewById(R.id.activity_shop_info_edit_layout_next));
        ServerRule.settle();
        assertEquals("保存成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(edit.isFinishing());

        // A new MainActivity is built so the name shown comes from a fresh load, not from the old
        // page's state.
        main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
        ServerRule.settle();
        click(main.findViewById(R.id.activity_main_layout_my));
        ServerRule.settle();
        assertEquals("北京宝泽行宝马旗舰店", text(main, R.id.fragment_my_info_layout_shop_name));
        edit = open(main, R.id.fragment_my_info_layout_shop_info, ModifyShopInfoActivity.class);
        final TextView placeAgain = edit.findViewById(R.id.activity_shop_info_edit_layout_privince);
        ServerRule.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return placeAgain.getText().length() > 0;
            }
        });
        // The reopened form must end with the chosen zone, which proves the region was saved and
        // not only shown.
        assertTrue(placeAgain.getText().toString().endsWith("-" + zone));
    }

    @Test
    public void shopInfoNeedsTwoPhotosAndTakesAnUploadedOne() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ModifyShopInfoActivity edit = open(main, R.id.fragment_my_info_layout_shop_info, ModifyShopInfoActivity.class);
        GridView photos = edit.findViewById(R.id.activity_shop_info_edit_layout_shop_pic_gv);
        View save = edit.findViewById(R.id.activity_shop_info_edit_layout_next);
        // Each delete removes cell 0. Save stays enabled after the first removal and turns off
        // after the second, leaving one photo, below the two-photo minimum.
        photos.getAdapter().getView(0, null, photos).findViewById(R.id.iv_delete).performClick();
        assertTrue(save.isEnabled());
        photos.getAdapter().getView(0, null, photos).findViewById(R.id.iv_delete).performClick();
        assertFalse(save.isEnabled());

        // the add cell after the last photo opens the popup
        photos.getAdapter().getView(1, null, photos).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(popup.getContentView().findViewById(R.id.tv_pup_phone_select));
        Intent gallery = shadowOf(edit).getNextStartedActivity();
        // The gallery result carries a file URI to a small PNG written in the cache directory.
        shadowOf(edit).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture(edit))));
        ServerRule.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // A count of 3 means two photos plus the add cell, the point at which save becomes
                // enabled again.
                return photos.getAdapter().getCount() == 3;
            }
        });
        assertTrue(save.isEnabled());
    }

    @Test
    public void shopVideoIsUploadedAndSaved() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Robolectric.buildContentProvider(MediaStoreProvider.class).create(MediaStore.AUTHORITY);
        ModifyShopInfoActivity edit = open(main, R.id.fragment_my_info_layout_shop_info, ModifyShopInfoActivity.class);
        click(edit.findViewById(R.id.fragment_upload_car_layout_add_video));
        Intent pick = shadowOf(edit).getNextStartedActivity();
        assertEquals("video/*", pick.getType());
        // path is a static field on the provider, so it must be set before the result is delivered
        // and applies to every later lookup.
        MediaStoreProvider.path = picture(edit).getAbsolutePath();
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/video/media/7")));
        final View play = edit.findViewById(R.id.iv_video_play);
        ServerRule.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return play.getVisibility() == View.VISIBLE;
            }
        });
        // The picked file holds only four bytes, and the time label reads 00:00.
        assertEquals("00:00", text(edit, R.id.tv_video_time));
        click(edit.findViewById(R.id.activity_shop_info_edit_layout_next));
        ServerRule.settle();
        assertEquals("保存成功！", ShadowToast.getTextOfLatestToast());

        // opened again from a reloaded My page, the form shows the saved video
        main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
        ServerRule.settle();
        click(main.findViewById(R.id.activity_main_layout_my));
        ServerRule.settle();
        edit = open(main, R.id.fragment_my_info_layout_shop_info, ModifyShopInfoActivity.class);
        // The reopened form shows the play icon, so the uploaded video was saved with the shop.
        assertEquals(View.VISIBLE, edit.findViewById(R.id.iv_video_play).getVisibility());
    }

    @Test
    public void refusedCameraPermissionOffersSettingsAndCancelClosesTheScreen() {
        SecuritySettingActivity security = open(main, R.id.fragment_my_info_layout_security_setting, SecuritySettingActivity.class);
        click(security.findViewById(R.id.activity_security_setting_layout_photo_modify_iv));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(popup.getContentView().findViewById(R.id.tv_pup_camera));
        // Choosing the camera requests permission with code 321, and the denial below is answered
        // with that code.
        assertEquals(321, shadowOf(security).getLastRequestedPermission().requestCode);
        security.onRequestPermissionsResult(321, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("相机权限不可用", ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());
        // The negative button of the "camera permission unavailable" dialog finishes the security
        // screen itself.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(security.isFinishing());
    }

    @Test
    public void refusedStorageOffersSettingsAndTheGalleryOpensOnReturn() {
        SecuritySettingActivity security = open(main, R.id.fragment_my_info_layout_security_setting, SecuritySettingActivity.class);
        click(security.findViewById(R.id.activity_security_setting_layout_photo_modify_iv));
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_pup_phone_select));
        // Consuming this intent here makes the next getNextStartedActivity return the settings
        // intent.
        shadowOf(security).getNextStartedActivity(); // the system's permission prompt
        // Only storage is denied here; that alone is enough to bring up the dialog.
        security.onRequestPermissionsResult(321, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button opens this app's detail page in the system settings.
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        Intent settings = shadowOf(security).getNextStartedActivity();
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // Storage is granted before the settings screen returns, so the return path finds the
        // permission and opens the gallery, even with RESULT_CANCELED.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        shadowOf(security).receiveResult(settings, Activity.RESULT_CANCELED, null);
        assertEquals(Intent.ACTION_PICK, shadowOf(security).getNextStartedActivity().getAction());
        assertFalse(dialog.isShowing());
    }

    /**
     * Writes the four PNG signature bytes 0x89, 'P', 'N', 'G' to the same cache file on every
     * call, replacing any earlier copy, and returns that file.
     */
    private static File picture(Activity a) throws Exception {
        File picture = new File(a.getCacheDir(), "picture.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        return picture;
    }

    @Test
    public void securityScreenChangesContactPerson() {
        SecuritySettingActivity security = open(main, R.id.fragment_my_info_layout_security_setting, SecuritySettingActivity.class);
        assertEquals("dealer01", text(security, R.id.activity_security_setting_layout_account));
        // The bound mobile 13812345678 is shown with its middle four digits masked: the first
        // three and last four are kept, giving 138****5678.
        assertEquals("138****5678", text(security, R.id.activity_security_setting_layout_mobile));
        click(security.findViewById(R.id.activity_security_setting_layout_account));
        // Tapping the account row only shows a "cannot be changed" toast.
        assertEquals("账号不可修改", ShadowToast.getTextOfLatestToast());

        ModifyLinkmanActivity linkman = open(security, R.id.activity_security_setting_layout_username, ModifyLinkmanActivity.class);
        assertEquals("张建国", text(linkman, R.id.activity_modify_linkman_layout_name));
        // The delete button empties the name field, so the following submit is refused with a
        // toast.
        click(linkman.findViewById(R.id.activity_modify_linkman_layout_delete));
        click(linkman.findViewById(R.id.activity_modify_linkman_layout_submit));
        assertEquals("请输入要修改的负责人姓名后再提交", ShadowToast.getTextOfLatestToast());
        type(linkman, R.id.activity_modify_linkman_layout_name, "李明");
        click(linkman.findViewById(R.id.activity_modify_linkman_layout_submit));
        ServerRule.settle();
        assertEquals("修改成功！", ShadowToast.getTextOfLatestToast());
        // The parent only updates its contact row when the child's result is handed back.
        back(linkman, security);
        assertEquals("李明", text(security, R.id.activity_security_setting_layout_username));
    }

    @Test
    public void changeAvatarFromTheGallery() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SecuritySettingActivity security = open(main, R.id.fragment_my_info_layout_security_setting, SecuritySettingActivity.class);
        click(security.findViewById(R.id.activity_security_setting_layout_photo_iv));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(popup.getContentView().findViewById(R.id.tv_pup_phone_select));
        Intent gallery = shadowOf(security).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        shadowOf(security).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture(security))));
        ServerRule.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "修改成功".equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    @Test
    public void changeBoundMobile() {
        SecuritySettingActivity security = open(main, R.id.fragment_my_info_layout_security_setting, SecuritySettingActivity.class);
        ModifyMobileActivity mobile = open(security, R.id.activity_security_setting_layout_mobile, ModifyMobileActivity.class);
        assertEquals("dealer01", text(mobile, R.id.activity_modify_mobile_layout_account));
        // The old-mobile field is shown but not editable.
        assertFalse(mobile.findViewById(R.id.activity_modify_mobile_layout_oldmobile).isEnabled());
        click(mobile.findViewById(R.id.activity_modify_mobile_layout_get_newcode));
        assertEquals("请输入新手机号", ShadowToast.getTextOfLatestToast());
        // Ten digits starting with 2 fail the format check before any code is sent.
        type(mobile, R.id.activity_modify_mobile_layout_new_mobile, "2389999000");
        click(mobile.findViewById(R.id.activity_modify_mobile_layout_get_newcode));
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());

        type(mobile, R.id.activity_modify_mobile_layout_password, "123456");
        // The code for the current number is requested after the password is typed; smsCode then
        // reads what was sent to 13812345678.
        click(mobile.findViewById(R.id.activity_modify_mobile_layout_get_oldcode));
        ServerRule.settle();
        type(mobile, R.id.activity_modify_mobile_layout_oldcode, server.server.smsCode("13812345678"));
        type(mobile, R.id.activity_modify_mobile_layout_new_mobile, "13899990000");
        click(mobile.findViewById(R.id.activity_modify_mobile_layout_get_newcode));
        ServerRule.settle();
        assertEquals("已成功发送验证码，请注意查收！", ShadowToast.getTextOfLatestToast());
        type(mobile, R.id.activity_modify_mobile_layout_newcode, server.server.smsCode("13899990000"));
        View confirm = mobile.findViewById(R.id.activity_modify_mobile_layout_confirm);
        // Confirm is enabled only once password, old code, new mobile and new code are all filled.
        assertTrue(confirm.isEnabled());
        click(confirm);
        ServerRule.settle();
        assertEquals("已成功修改绑定手机号！", ShadowToast.getTextOfLatestToast());
        back(mobile, security);
        // The new number 13899990000 is masked the same way, giving 138****0000.
        assertEquals("138****0000", text(security, R.id.activity_security_setting_layout_mobile));
    }

    @Test
    public void changePasswordThroughTheSmsCheck() {
        SecuritySettingActivity security = open(main, R.id.fragment_my_info_layout_security_setting, SecuritySettingActivity.class);
        PhoneCheckActivity check = open(security, R.id.activity_security_setting_layout_password, PhoneCheckActivity.class);
        // The phone check opened from security is prefilled with the bound number.
        assertEquals("13812345678", text(check, R.id.activity_phone_check_layout_phone));
        click(check.findViewById(R.id.activity_phone_check_layout_get_code));
        ServerRule.settle();
        type(check, R.id.activity_phone_check_layout_check_code, server.server.smsCode("13812345678"));
        ResetPasswordActivity reset = open(check, R.id.activity_phone_check_layout_next, ResetPasswordActivity.class);
        type(reset, R.id.activity_reset_password_layout_pwd, "abc12345");
        type(reset, R.id.activity_reset_password_layout_confirm_pwd, "abc12345");
        ResetPwdSuccessActivity success = open(reset, R.id.activity_reset_password_layout_finish, ResetPwdSuccessActivity.class);
        // The reset screen finishes once it hands off to the success screen.
        assertTrue(reset.isFinishing());

        // 重新登录 keeps the login screen open although the login is still saved.
        AppLoginActivity login = open(success, R.id.activity_reset_pwd_success_layout_relogin, AppLoginActivity.class);
        assertFalse(login.isFinishing());
        type(login, R.id.activity_app_login_page_layout_account, "dealer01");
        type(login, R.id.activity_app_login_page_layout_password, "abc12345");
        click(login.findViewById(R.id.activity_app_login_page_layout_login));
        ServerRule.settle();
        // The new password "abc12345" logs dealer01 in to the main screen.
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void sendFeedback() {
        FeedbackActivity feedback = open(main, R.id.fragment_my_info_layout_suggestion_feedback, FeedbackActivity.class);
        click(feedback.findViewById(R.id.activity_feedback_layout_submit));
        assertEquals("请输入您的意见或建议后再提交", ShadowToast.getTextOfLatestToast());
        type(feedback, R.id.activity_feedback_layout_content, "希望增加批量导出线索的功能");
        click(feedback.findViewById(R.id.activity_feedback_layout_submit));
        ServerRule.settle();
        assertEquals("提交成功，感谢您的反馈！", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void logOutClearsTheLoginAndReturnsToLogin() {
        click(main.findViewById(R.id.fragment_my_info_layout_exit_account));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The logout dialog is the app's own confirm layout, so its title is read by the app's
        // view id.
        assertEquals("是否退出登录", ((TextView) dialog.findViewById(R.id.dialog_confirm_layout_title)).getText().toString());
        click(dialog.findViewById(R.id.dialog_confirm_layout_yes));
        // The default "x" means a key that was not set to "" would not pass this check.
        assertEquals("", SharedPreferencesUtil.getMessage(app, "tokenflag", "x"));
        assertEquals("", SharedPreferencesUtil.getMessage(app, "shopId", "x"));
        // Logging out starts the login screen and finishes MainActivity, so Back cannot return to
        // the logged-in page.
        assertEquals(AppLoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
        // With the login emptied, the start stays on the login screen.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertFalse(Robolectric.buildActivity(AppLoginActivity.class, launch).setup().get().isFinishing());
    }
}
