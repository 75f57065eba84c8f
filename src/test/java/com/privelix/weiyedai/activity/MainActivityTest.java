package com.privelix.weiyedai.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;

import com.privelix.weiyedai.R;
import com.privelix.weiyedai.ServerRule;
import com.privelix.weiyedai.fragment.carsource.CarSourceTypeFragment;
import com.privelix.weiyedai.fragment.carsource.fragment.UploadCarFragment;
import com.privelix.weiyedai.fragment.clue.CluePageFragment;
import com.privelix.weiyedai.fragment.home.HomePageFragment;
import com.privelix.weiyedai.fragment.my.MyPageFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void eachTabShowsItsPage() throws Exception {
        server.login("dealer01");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ServerRule.settle();
        // Home comes first and last, so the final click checks that going back to a page created
        // earlier shows it again, and on its own.
        int[] tabs = {R.id.activity_main_layout_home, R.id.activity_main_layout_carsource,
                R.id.activity_main_layout_clue, R.id.activity_main_layout_my, R.id.activity_main_layout_home};
        Class<?>[] pages = {HomePageFragment.class, CarSourceTypeFragment.class, CluePageFragment.class,
                MyPageFragment.class, HomePageFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            ServerRule.settle();
            Fragment shown = null;
            // Only the activity's own fragment manager is scanned. The assertNull fails as soon as
            // a second visible fragment turns up.
            for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
                if (fragment.isVisible()) {
                    assertNull("two pages shown", shown);
                    shown = fragment;
                }
            }
            // If no fragment was visible, shown is still null here, and the getClass call throws.
            assertEquals(pages[i], shown.getClass());
        }
    }

    @Test
    public void grantedPermissionReachesTheUploadPage() throws Exception {
        server.login("dealer01");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.activity_main_layout_carsource).performClick();
        ServerRule.settle();
        // The upload page sits in nested child managers below the tab1 fragment, so find searches
        // them depth first.
        Fragment upload = find(main.getSupportFragmentManager().findFragmentByTag("tab1"), UploadCarFragment.class);
        String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};

        upload.getView().findViewById(R.id.fragment_upload_car_layout_add_video).performClick();
        shadowOf(getMainLooper()).idle();
        // The same request code is then handed back to onRequestPermissionsResult, as the system
        // would do.
        assertEquals(322, shadowOf(main).getLastRequestedPermission().requestCode);
        // Drains the permission prompt's intent, so the next getNextStartedActivity sees only what
        // the result handler starts.
        shadowOf(main).getNextStartedActivity(); // the system's permission prompt
        // A single denied entry in the results must keep the picker from starting.
        main.onRequestPermissionsResult(322, permissions, new int[]{0, PackageManager.PERMISSION_DENIED, 0});
        assertNull(shadowOf(main).getNextStartedActivity());

        // Granted on the shadow application as well as in the result array before the all-granted
        // result is delivered.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
        main.onRequestPermissionsResult(322, permissions, new int[]{0, 0, 0});
        Intent pick = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals("video/*", pick.getType());
    }

    /**
     * Searches depth first and returns the first child that is an instance of cls, or null when
     * none is nested under parent.
     */
    private static Fragment find(Fragment parent, Class<?> cls) {
        for (Fragment child : parent.getChildFragmentManager().getFragments()) {
            if (cls.isInstance(child)) return child;
            Fragment found = find(child, cls);
            if (found != null) return found;
        }
        return null;
    }
}
