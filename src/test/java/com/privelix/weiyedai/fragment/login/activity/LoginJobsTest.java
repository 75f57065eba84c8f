/*
 * Drives the dealer login, registration, shop-submission and account-recovery screens under
 * Robolectric against the ServerRule server, with one user journey per test. Every step works the
 * same way: build an activity, fill its fields with type, tap a view with click, take the Intent
 * it started with next, and build the following screen from that Intent by hand. Robolectric never
 * starts the next screen itself, so each test chains the screens. click waits on ServerRule.settle
 * and then idles the main looper, so the toasts and started intents exist before the assertions
 * read them. The accounts cover the shop states the server returns: dealer01 logs straight in,
 * dealer02 is under review, dealer03 was rejected and dealer04 has no shop.
 */
package com.privelix.weiyedai.fragment.login.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.net.Uri;
import android.widget.GridView;
import android.content.Intent;
import android.widget.TextView;

import com.privelix.weiyedai.R;
import com.privelix.weiyedai.ServerRule;
import com.privelix.weiyedai.activity.MainActivity;
import com.privelix.weiyedai.utils.SharedPreferencesUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    /**
     * JUnit builds a new test object for each test method, so each test gets its own rule. Its
     * server field gives the tests smsCode, which reads the issued verification code, and stop.
     */
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void approvedShopLogsInToMain() {
        // When loginAs returns, click has already settled the request, so the login toast and any
        // started intent are ready to read.
        AppLoginActivity login = loginAs("dealer01", "123456");

        assertEquals("登录成功！", ShadowToast.getTextOfLatestToast());
        // getNextStartedActivity removes the intent from the shadow's queue, so each call to next
        // sees a given started screen only once.
        assertEquals(MainActivity.class.getName(), next(login).getComponent().getClassName());
        assertTrue(login.isFinishing());
        // The login keeps the server's token under the "tokenflag" preference key, and the launch
        // check below reads it.
        assertEquals("tk-dealer01-7f3a", SharedPreferencesUtil.getMessage(login, "tokenflag", ""));
        // The next start finds the saved login and opens the main screen.
        Intent launch = login.getPackageManager().getLaunchIntentForPackage(login.getPackageName());
        // Built from the launcher intent with a token saved, the login screen forwards to
        // MainActivity and finishes instead of showing its form.
        Activity again = Robolectric.buildActivity(AppLoginActivity.class, launch).setup().get();
        assertTrue(again.isFinishing());
        assertEquals(MainActivity.class.getName(), next(again).getComponent().getClassName());
    }

    @Test
    public void loginRoutesByShopStatusAndShowsErrors() {
        // An account without a shop is sent to the shop form. The token travels as the "token"
        // extra because the user is not yet logged in to the main screen.
        Intent noShop = next(loginAs("dealer04", "123456"));
        assertEquals("您尚未注册门店，请注册完门店再登录", ShadowToast.getTextOfLatestToast());
        assertEquals(ShopInfoEditActivity.class.getName(), noShop.getComponent().getClassName());
        assertEquals("tk-dealer04-c05d", noShop.getStringExtra("token"));

        Intent review = next(loginAs("dealer02", "123456"));
        // RegisterSuccessActivity reads this "status" extra, and "1" yields the waiting-for-review
        // label checked below.
        assertEquals("1", review.getStringExtra("status"));
        Activity waiting = Robolectric.buildActivity(RegisterSuccessActivity.class, review).setup().get();
        assertEquals("等待审核", text(waiting, R.id.tv_edit_status));
        click(waiting, R.id.activity_register_success_layout_finish);
        // The finish button on the status screen returns to the login screen rather than to the
        // main screen.
        assertEquals(AppLoginActivity.class.getName(), next(waiting).getComponent().getClassName());

        AppLoginActivity wrong = loginAs("dealer01", "654321");
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        // next returns null when nothing was started, so a wrong password leaves the user on the
        // login screen with only the toast.
        assertEquals(null, next(wrong));

        // Stopping the server makes the next request fail, which shows the generic failure toast.
        // This has to be the last step because the test does not restart the server.
        server.server.stop();
        loginAs("dealer01", "123456");
        assertEquals("登录失败！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void registerThenSubmitShopForReview() {
        Activity login = Robolectric.buildActivity(AppLoginActivity.class).setup().get();
        click(login, R.id.activity_app_login_page_layout_register);
        Activity register = Robolectric.buildActivity(RegisterActivity.class, next(login)).setup().get();
        type(register, R.id.activity_register_layout_account, "newdealer");
        type(register, R.id.activity_register_layout_password, "abc123");
        type(register, R.id.activity_register_layout_confirm_pwd, "abc123");
        type(register, R.id.activity_register_layout_phone, "13600001234");
        click(register, R.id.activity_register_layout_get_code);
        assertEquals("已成功发送验证码，请注意查收！", ShadowToast.getTextOfLatestToast());
        // After a code is sent, the button label becomes a countdown ending in "秒后重发" (seconds
        // until resend).
        assertTrue(text(register, R.id.activity_register_layout_get_code).endsWith("秒后重发"));
        // Next stays disabled until a verification code is typed; typing goes through setText,
        // which fires the form's text watchers.
        assertFalse(register.findViewById(R.id.activity_register_layout_next).isEnabled());
        // smsCode returns the code the server issued for that number, so the test types a code the
        // server will accept.
        type(register, R.id.activity_register_layout_check_code, server.server.smsCode("13600001234"));
        assertTrue(register.findViewById(R.id.activity_register_layout_next).isEnabled());
        click(register, R.id.activity_register_layout_next);

        Intent shopInfo = next(register);
        // Registration finishes itself once it hands off to the shop form, so Back does not return
        // to it.
        assertTrue(register.isFinishing());
        assertEquals(ShopInfoEditActivity.class.getName(), shopInfo.getComponent().getClassName());
        // The new account has no shop yet: logging in leads to the shop form.
        loginAs("newdealer", "abc123");
        assertEquals("您尚未注册门店，请注册完门店再登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void registerRefusesIncompleteForms() {
        Activity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // Each row holds a view id as a decimal string (null means type nothing), the text to type
        // and the toast expected after tapping next. The ids are strings only because the table is
        // String[][].
        String[][] steps = {
                {null, null, "请输入用户名"},
                {"" + R.id.activity_register_layout_account, "newdealer", "请输入的密码"},
                {"" + R.id.activity_register_layout_password, "abc12", "请确认密码"},
                {"" + R.id.activity_register_layout_confirm_pwd, "abc12", "请输入至少6位数字或字母"},
                {"" + R.id.activity_register_layout_password, "abc123", "请确认两次输入的密码一致"},
                {"" + R.id.activity_register_layout_confirm_pwd, "abc123", "请输入手机号"},
                {"" + R.id.activity_register_layout_phone, "23600001234", "请输入正确的手机号"},
                {"" + R.id.activity_register_layout_phone, "13600001234", "请输入验证码"},
        };
        // Typed values stay in the fields from row to row, so each row clears the previous
        // complaint and exposes the next check. For example, "abc12" in both password fields
        // passes the empty checks but fails the six-character minimum; the fifth row then changes
        // the password to "abc123", which no longer matches the confirmation.
        for (String[] step : steps) {
            if (step[0] != null) type(register, Integer.parseInt(step[0]), step[1]);
            click(register, R.id.activity_register_layout_next);
            assertEquals(step[2], ShadowToast.getTextOfLatestToast());
        }
        // The get-code button runs its own phone checks: an empty field, then a ten-digit number,
        // each get a toast.
        type(register, R.id.activity_register_layout_phone, "");
        click(register, R.id.activity_register_layout_get_code);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(register, R.id.activity_register_layout_phone, "1360000123");
        click(register, R.id.activity_register_layout_get_code);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        // A well-formed phone with a code the server never issued is refused, and no next screen
        // starts.
        type(register, R.id.activity_register_layout_check_code, "000000");
        type(register, R.id.activity_register_layout_phone, "13600001234");
        click(register, R.id.activity_register_layout_next);
        assertEquals("验证码错误或已失效", ShadowToast.getTextOfLatestToast());
        assertEquals(null, next(register));
    }

    @Test
    public void rejectedShopIsCorrectedAndResubmitted() {
        Intent rejected = next(loginAs("dealer03", "123456"));
        Activity result = Robolectric.buildActivity(RegisterSuccessActivity.class, rejected).setup().get();
        // A rejected shop shows the rejection label and, below it, the reason the server sent.
        assertEquals("审核未通过，请重新提交", text(result, R.id.tv_edit_imgstatus));
        assertEquals("门店照片不清晰，请上传门头及展厅实拍照片", text(result, R.id.tv_edit_status_tip));
        click(result, R.id.activity_register_success_layout_finish);

        Activity edit = Robolectric.buildActivity(ShopInfoEditActivity.class, next(result)).setup().get();
        // The form loads the saved shop asynchronously, so the test settles before reading the
        // fields.
        ServerRule.settle();
        assertEquals("广州天河新悦车行", text(edit, R.id.activity_shop_info_edit_layout_shopname));
        assertEquals("天河区", text(edit, R.id.activity_shop_info_edit_layout_privince));
        // After the saved shop loads, the picture grid's adapter holds three cells.
        assertEquals(3, ((android.widget.GridView) edit.findViewById(R.id.activity_shop_info_edit_layout_shop_pic_gv)).getAdapter().getCount());
        click(edit, R.id.activity_shop_info_edit_layout_agreement_title);
        Activity agreement = Robolectric.buildActivity(AgreementContentActivity.class, next(edit)).setup().get();
        // The agreement link opens a separate screen whose body text must not be empty.
        assertFalse(text(agreement, R.id.activity_agreement_content_layout_detail).isEmpty());

        type(edit, R.id.activity_shop_info_edit_layout_shopname, "广州天河新悦汽车");
        // Ticking the agreement box is what enables the submit button.
        click(edit, R.id.activity_shop_info_edit_layout_agreement);
        assertTrue(edit.findViewById(R.id.activity_shop_info_edit_layout_next).isEnabled());
        click(edit, R.id.activity_shop_info_edit_layout_next);

        assertEquals("已成功提交审核！", ShadowToast.getTextOfLatestToast());
        // After submission the flow moves to the status screen with status "1", the same value the
        // review test saw.
        assertEquals("1", next(edit).getStringExtra("status"));
        // The stand-in approves at once: the account now logs in.
        AppLoginActivity again = loginAs("dealer03", "123456");
        assertEquals(MainActivity.class.getName(), next(again).getComponent().getClassName());
    }

    @Test
    public void newShopIsSubmittedWithPlaceAndPictures() throws Exception {
        // The form is built from the intent that the dealer04 login started, so it receives that
        // account's token extra.
        Activity edit = Robolectric.buildActivity(ShopInfoEditActivity.class, next(loginAs("dealer04", "123456"))).setup().get();
        ServerRule.settle();
        type(edit, R.id.activity_shop_info_edit_layout_shopname, "北京顺达汽车");
        type(edit, R.id.activity_shop_info_edit_layout_leader_name, "周明");
        type(edit, R.id.activity_shop_info_edit_layout_streetname, "朝阳路1号");
        type(edit, R.id.activity_shop_info_edit_layout_tablephone, "010-88886666");
        click(edit, R.id.activity_shop_info_edit_layout_privince);
        // Confirming the region dialog without scrolling takes the default first entries; the
        // field shows them joined with "-", here "北京市-朝阳区".
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("北京市-朝阳区", text(edit, R.id.activity_shop_info_edit_layout_privince));
        // Granting the permissions up front lets the gallery choice go straight to the picker
        // without a permission request.
        shadowOf(edit.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        final GridView grid = edit.findViewById(R.id.activity_shop_info_edit_layout_shop_pic_gv);
        // Cell i-1 is the add cell once i-1 pictures exist, so i=1 taps cell 0 and i=2 taps cell
        // 1.
        for (int i = 1; i <= 2; i++) {
            grid.getAdapter().getView(i - 1, null, grid).performClick();
            shadowOf(edit.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_pup_phone_select).performClick();
            File picture = new File(edit.getCacheDir(), "shop" + i + ".png");
            Files.write(picture.toPath(), new byte[]{1, 2, 3});
            // The picker's started intent is answered with RESULT_OK and a file URI, the same
            // result a gallery app would return.
            shadowOf(edit).receiveResult(next(edit), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
            // The lambda needs an effectively final copy of the loop counter.
            final int count = i;
            // The upload finishes asynchronously, so the test waits until the grid has grown past
            // i cells before adding the next picture.
            ServerRule.until(() -> grid.getAdapter().getCount() > count);
            // The upload deletes its copy, not the user's picture.
            assertTrue(picture.exists());
        }
        click(edit, R.id.activity_shop_info_edit_layout_agreement);
        assertTrue(edit.findViewById(R.id.activity_shop_info_edit_layout_next).isEnabled());
        click(edit, R.id.activity_shop_info_edit_layout_next);

        assertEquals("已成功提交审核！", ShadowToast.getTextOfLatestToast());
        assertEquals(RegisterSuccessActivity.class.getName(), next(edit).getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), next(loginAs("dealer04", "123456")).getComponent().getClassName());
    }

    @Test
    public void refusedCameraClosesTheShopForm() {
        // The form is built directly with the token extra, without going through a login.
        Activity edit = Robolectric.buildActivity(ShopInfoEditActivity.class, new Intent().putExtra("token", "tk-dealer04-c05d")).setup().get();
        ServerRule.settle();
        GridView grid = edit.findViewById(R.id.activity_shop_info_edit_layout_shop_pic_gv);
        grid.getAdapter().getView(0, null, grid).performClick();
        shadowOf(edit.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_pup_camera).performClick();
        // The camera choice asks for permission with request code 321, and the test answers with
        // that same code.
        assertEquals(321, shadowOf(edit).getLastRequestedPermission().requestCode);
        // -1 is PackageManager.PERMISSION_DENIED, the value that brings up the settings dialog.
        edit.onRequestPermissionsResult(321, new String[]{Manifest.permission.CAMERA}, new int[]{-1});

        // The dialog comes from the support library, so it is cast to the android.support.v7
        // AlertDialog, not the framework one.
        android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("请在-应用设置-权限-中打开相机权限", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Cancelling the settings prompt closes the whole shop form, not only the dialog.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(edit.isFinishing());
    }

    @Test
    public void forgottenAccountIsSentToThePhone() {
        Activity login = Robolectric.buildActivity(AppLoginActivity.class).setup().get();
        click(login, R.id.activity_app_login_page_layout_forget_account);
        Activity check = Robolectric.buildActivity(PhoneCheckActivity.class, next(login)).setup().get();
        type(check, R.id.activity_phone_check_layout_phone, "13812345678");
        click(check, R.id.activity_phone_check_layout_get_code);
        type(check, R.id.activity_phone_check_layout_check_code, server.server.smsCode("13812345678"));
        assertTrue(check.findViewById(R.id.activity_phone_check_layout_next).isEnabled());
        click(check, R.id.activity_phone_check_layout_next);

        // The account reminder is sent to the phone, and the success screen only offers a way back
        // to login.
        Activity done = Robolectric.buildActivity(AccountCheckSuccessActivity.class, next(check)).setup().get();
        click(done, R.id.activity_account_check_success_layout_relogin);
        assertEquals(AppLoginActivity.class.getName(), next(done).getComponent().getClassName());
    }

    @Test
    public void forgottenPasswordIsReset() {
        Activity login = Robolectric.buildActivity(AppLoginActivity.class).setup().get();
        click(login, R.id.activity_app_login_page_layout_forget_password);
        Activity account = Robolectric.buildActivity(AccountCheckActivity.class, next(login)).setup().get();
        TextView accountField = account.findViewById(R.id.activity_account_check_layout_account);
        // The account-check screen is expected to show an account hint and plain text input.
        assertEquals("请输入账号", accountField.getHint().toString());
        assertEquals(android.text.InputType.TYPE_CLASS_TEXT, accountField.getInputType());
        type(account, R.id.activity_account_check_layout_account, "nobody");
        // An unknown account is stopped here with the "not registered" toast, and no phone check
        // starts.
        click(account, R.id.activity_account_check_layout_next);
        assertEquals("此账号未注册", ShadowToast.getTextOfLatestToast());
        type(account, R.id.activity_account_check_layout_account, "dealer01");
        click(account, R.id.activity_account_check_layout_next);

        Activity check = Robolectric.buildActivity(PhoneCheckActivity.class, next(account)).setup().get();
        type(check, R.id.activity_phone_check_layout_phone, "13812345678");
        // A code typed before any was requested is rejected, which proves the check runs against
        // the server.
        type(check, R.id.activity_phone_check_layout_check_code, "000000");
        click(check, R.id.activity_phone_check_layout_next);
        assertEquals("验证码错误或已失效", ShadowToast.getTextOfLatestToast());
        click(check, R.id.activity_phone_check_layout_get_code);
        type(check, R.id.activity_phone_check_layout_check_code, server.server.smsCode("13812345678"));
        click(check, R.id.activity_phone_check_layout_next);

        Activity reset = Robolectric.buildActivity(ResetPasswordActivity.class, next(check)).setup().get();
        // Each row sets both password fields from scratch and names the toast expected after
        // tapping finish, in the order the screen validates: empty, missing confirmation, shorter
        // than six, mismatch.
        String[][] steps = {
                {"", "", "请输入要重置的密码"},
                {"abc12", "", "请确认密码"},
                {"abc12", "abc12", "请输入至少6位数字或字母来组成新的密码"},
                {"abc123", "abc124", "请确认两次输入的密码一致"},
        };
        for (String[] step : steps) {
            type(reset, R.id.activity_reset_password_layout_pwd, step[0]);
            type(reset, R.id.activity_reset_password_layout_confirm_pwd, step[1]);
            click(reset, R.id.activity_reset_password_layout_finish);
            assertEquals(step[2], ShadowToast.getTextOfLatestToast());
        }
        // The password field still holds "abc123" from the last row, so only the confirmation
        // needs retyping to match.
        type(reset, R.id.activity_reset_password_layout_confirm_pwd, "abc123");
        click(reset, R.id.activity_reset_password_layout_finish);

        Activity success = Robolectric.buildActivity(ResetPwdSuccessActivity.class, next(reset)).setup().get();
        click(success, R.id.activity_reset_pwd_success_layout_relogin);
        assertEquals(AppLoginActivity.class.getName(), next(success).getComponent().getClassName());
        // The reset is real: the old password "123456" is no longer used, and "abc123" reaches the
        // main screen.
        assertEquals(MainActivity.class.getName(), next(loginAs("dealer01", "abc123")).getComponent().getClassName());
    }

    /**
     * Builds a fresh login screen from a plain intent, types both fields and taps login, leaving
     * the result for the caller to inspect.
     */
    private AppLoginActivity loginAs(String account, String password) {
        AppLoginActivity login = Robolectric.buildActivity(AppLoginActivity.class).setup().get();
        type(login, R.id.activity_app_login_page_layout_account, account);
        type(login, R.id.activity_app_login_page_layout_password, password);
        click(login, R.id.activity_app_login_page_layout_login);
        return login;
    }

    /**
     * setText goes through the view's TextWatchers, so the enable rules of each form run just as
     * they would for typing.
     */
    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Settling the server and then idling the looper lets callbacks posted to the main thread run
     * before the caller checks toasts or intents.
     */
    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        ServerRule.settle();
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Returns and removes the oldest intent the activity started, or null if it started none.
     */
    static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }
}
