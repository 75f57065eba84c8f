package com.privelix.weiyedai;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import com.privelix.weiyedai.activity.MainActivity;
import com.privelix.weiyedai.fragment.carsource.activity.*;
import com.privelix.weiyedai.fragment.clue.activity.*;
import com.privelix.weiyedai.fragment.coupon.activity.*;
import com.privelix.weiyedai.fragment.infomation.activity.*;
import com.privelix.weiyedai.fragment.login.activity.*;
import com.privelix.weiyedai.fragment.my.activity.*;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Opens the launcher, each tab and every screen of the manifest with the extras the app's callers put. */
@RunWith(RobolectricTestRunner.class)
public class OpenEveryScreenTest {

    @Rule
    public ServerRule server = new ServerRule();

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Each failure is kept as a label plus the top of its trace, so one run reports every broken
     * screen at once instead of stopping at the first.
     */
    private final List<String> crashes = new ArrayList<>();
    /**
     * Class names handed to open, recorded before the build is tried, so the coverage check counts
     * a screen that crashed; that crash still fails the test through crashes.
     */
    private final Set<String> opened = new HashSet<>();

    @Test
    public void everyScreenOpensWithoutACrash() throws Exception {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The cast requires the launcher to be AppLoginActivity. If open recorded a crash it
        // returns null, and the loginAs calls below then throw.
        AppLoginActivity login = (AppLoginActivity) open(launch);
        Map<String, Intent> intents = new HashMap<>();
        // The same login screen is reused for all three accounts. loginAs overwrites both fields,
        // and clickFor idles past the click guard before each tap.
        intents.put("dealer02", loginAs(login, "dealer02"));
        intents.put("dealer03", loginAs(login, "dealer03"));
        intents.put("dealer04", loginAs(login, "dealer04"));
        // Each login's started intent is opened exactly as the app built it, so every account
        // reaches whichever screen the app chose for it.
        open(intents.get("dealer02"));
        open(intents.get("dealer03"));
        open(intents.get("dealer04"));
        // Built with the token and shop bean that the dealer03 login put on its intent, as the
        // app's own caller would pass them.
        open(new Intent(context, ShopInfoEditActivity.class).putExtra("token", intents.get("dealer03").getStringExtra("token"))
                .putExtra("shopBean", intents.get("dealer03").getSerializableExtra("shopBean")));

        // Saves the dealer01 token to preferences directly, so MainActivity starts behind the
        // login without the form.
        server.login("dealer01");
        MainActivity main = (MainActivity) open(new Intent(context, MainActivity.class));
        // Each tab is clicked and its requests are settled. A throwable is recorded under the
        // tab's resource entry name, and the loop goes on to the next tab.
        for (int tab : new int[]{R.id.activity_main_layout_carsource, R.id.activity_main_layout_clue,
                R.id.activity_main_layout_my, R.id.activity_main_layout_home}) {
            try {
                main.findViewById(tab).performClick();
                ServerRule.settle();
            } catch (Throwable e) {
                crash("MainActivity tab " + context.getResources().getResourceEntryName(tab), e);
            }
        }
        // clickFor asserts that each button started an activity. The captured intents keep the
        // extras the app put on them, and security is reused below for its loginBean.
        Intent shopInfo = clickFor(main, R.id.fragment_my_info_layout_shop_info);
        Intent security = clickFor(main, R.id.fragment_my_info_layout_security_setting);
        open(shopInfo);
        open(security);

        // Screens that need extras get them here. Some classes appear more than once, so that each
        // value of their type or enterType extra gets its own open.
        List<Intent> screens = new ArrayList<>(Arrays.asList(
                screen(AllConfigActivity.class).putExtra("carId", "p1"),
                screen(BrandSlideModelActivity.class).putExtra("type", 1).putExtra("brandName", "宝马"),
                screen(BrandSlideModelActivity.class).putExtra("type", 2),
                screen(CarDetailActivity.class).putExtra("carId", "p1"),
                screen(ModifyCarActivity.class).putExtra("carId", "p1"),
                screen(ModifyUsedCarActivity.class).putExtra("carId", "u1"),
                screen(SelectColorActivity.class).putExtra("type", 1).putExtra("brandId", "b1").putExtra("outColorId", "oc101"),
                screen(SelectColorActivity.class).putExtra("type", 2).putExtra("brandId", "b1").putExtra("inColorId", "ic101"),
                screen(SelectColorActivity.class).putExtra("type", 3).putExtra("brandId", "b1"),
                screen(ShowImageActivity.class).putExtra("id", 0).putStringArrayListExtra("data",
                        new ArrayList<>(Arrays.asList(server.url + "/files/seed/p1-out1.png"))),
                screen(UsedCarDetailActivity.class).putExtra("carId", "u1"),
                screen(VehicleActivity.class).putExtra("type", 1).putExtra("modelId", "m1").putExtra("yearId", "y101"),
                screen(ClueDetailActivity.class).putExtra("clueId", "c1"),
                screen(ClueLogActivity.class).putExtra("clueId", "c2"),
                screen(CouponDetailActivity.class).putExtra("id", "k1"),
                screen(VehicleYearActivity.class).putExtra("modelId", "m1"),
                screen(InfomationDetailActivity.class).putExtra("id", "n1"),
                screen(ModifyActivityInfoActivity.class).putExtra("id", "n4"),
                screen(ModifyTextInfoActivity.class).putExtra("id", "n2"),
                screen(ModifyVideoInfoActivity.class).putExtra("id", "n1"),
                screen(VideoInfoDetailActivity.class).putExtra("id", "n1"),
                screen(SelectParentLabelActivity.class).putExtra("type", 1).putExtra("labelLength", 0)
                        .putStringArrayListExtra("labelIds", new ArrayList<String>()),
                screen(SelectParentLabelActivity.class).putExtra("type", 3).putExtra("labelLength", 1)
                        .putStringArrayListExtra("brandIds", new ArrayList<>(Arrays.asList("L1")))
                        .putStringArrayListExtra("labelIds", new ArrayList<String>()),
                screen(PhoneCheckActivity.class).putExtra("enterType", 1),
                screen(PhoneCheckActivity.class).putExtra("enterType", 2).putExtra("mobile", "13812345678"),
                screen(ResetPasswordActivity.class).putExtra("mobile", "13812345678"),
                screen(RegisterSuccessActivity.class).putExtra("status", "1"),
                screen(IncreaseSalerActivity.class).putExtra("id", "sa1"),
                screen(SalerDetailActivity.class).putExtra("id", "sa1"),
                screen(ModifyLinkmanActivity.class).putExtra("loginSuccessBean", security.getSerializableExtra("loginBean")),
                screen(ModifyMobileActivity.class).putExtra("account", "dealer01").putExtra("mobile", "13812345678")));
        // Any manifest activity that was neither opened yet nor listed above gets a bare intent
        // with no extras, so new screens are swept without editing the list.
        for (ActivityInfo info : context.getPackageManager().getPackageInfo(context.getPackageName(),
                PackageManager.GET_ACTIVITIES).activities) {
            if (!opened.contains(info.name) && !hasScreen(screens, info.name)) {
                screens.add(new Intent().setClassName(context, info.name));
            }
        }
        // open catches every throwable, so each intent is tried even after earlier crashes.
        for (Intent intent : screens) {
            open(intent);
        }

        // Comparing against the empty string makes a failure print every recorded crash, each with
        // its trace lines.
        assertEquals("", String.join("\n", crashes));
        // This coverage check only runs once no crash was recorded, and its message is the first
        // activity name never handed to open.
        for (ActivityInfo info : context.getPackageManager().getPackageInfo(context.getPackageName(),
                PackageManager.GET_ACTIVITIES).activities) {
            assertTrue(info.name, opened.contains(info.name));
        }
    }

    private Intent screen(Class<? extends Activity> cls) {
        return new Intent(context, cls);
    }

    /**
     * Matches on the component's class name, which both Intent(context, cls) and setClassName set.
     */
    private static boolean hasScreen(List<Intent> screens, String name) {
        for (Intent intent : screens) {
            if (intent.getComponent().getClassName().equals(name)) return true;
        }
        return false;
    }

    /**
     * Fills the account and password fields and returns the intent that the login button starts.
     */
    private Intent loginAs(AppLoginActivity login, String username) {
        ((android.widget.EditText) login.findViewById(R.id.activity_app_login_page_layout_account)).setText(username);
        ((android.widget.EditText) login.findViewById(R.id.activity_app_login_page_layout_password)).setText("123456");
        return clickFor(login, R.id.activity_app_login_page_layout_login);
    }

    /**
     * Idles two seconds first so the app's double-click guard accepts the tap, then settles the
     * requests the click starts. It asserts that something was started, and the failure message
     * names the button's resource entry.
     */
    private Intent clickFor(Activity activity, int id) {
        shadowOf(getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        activity.findViewById(id).performClick();
        ServerRule.settle();
        // Robolectric removes the intent from the shadow's queue here, so each call returns what
        // this click started rather than an older intent.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertTrue(context.getResources().getResourceEntryName(id) + " opened nothing", next != null);
        return next;
    }

    /**
     * Loads the class by name so intents built with setClassName work too. It builds the activity
     * through setup, then settles the requests it starts. Any throwable becomes a crash entry, and
     * the method returns null.
     */
    private Activity open(Intent intent) {
        String name = intent.getComponent().getClassName();
        opened.add(name);
        try {
            Activity activity = Robolectric.buildActivity(Activity.class.getClassLoader().loadClass(name)
                    .asSubclass(Activity.class), intent).setup().get();
            ServerRule.settle();
            return activity;
        } catch (Throwable e) {
            // The label is the simple class name followed by the extras bundle, so two opens of
            // one class with different extras stay distinguishable.
            crash(name.substring(name.lastIndexOf('.') + 1) + " " + intent.getExtras(), e);
            return null;
        }
    }

    /**
     * Keeps the label plus at most the first 12 trace lines, each indented by four spaces. For
     * example, a 40-line trace adds the label and 12 lines, and a 5-line trace adds all 5.
     */
    private void crash(String what, Throwable e) {
        StringWriter trace = new StringWriter();
        e.printStackTrace(new PrintWriter(trace));
        String[] lines = trace.toString().split("\n");
        StringBuilder text = new StringBuilder(what);
        for (int i = 0; i < Math.min(lines.length, 12); i++) text.append("\n    ").append(lines[i]);
        crashes.add(text.toString());
    }
}
