/*
 * Checks under Robolectric that the application's finishAllActivity call marks two plain, already
 * set-up activities as finishing, so it reaches screens started before the call.
 */
package com.privelix.weiyedai;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void finishAllActivityFinishesTheOpenScreens() {
        Activity first = Robolectric.buildActivity(Activity.class).setup().get();
        Activity second = Robolectric.buildActivity(Activity.class).setup().get();

        App.getInstance().finishAllActivity();

        assertTrue(first.isFinishing());
        assertTrue(second.isFinishing());
    }
}
