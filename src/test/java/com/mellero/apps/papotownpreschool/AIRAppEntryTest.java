/*
 * Checks that the launcher intent resolves to AIRAppEntry. Building that activity must also
 * register it with the AndroidActivityWrapper singleton, where extensions fetch the activity.
 * Finally it checks that the app label reads Preschool.
 */
package com.mellero.apps.papotownpreschool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.content.Intent;

import com.adobe.air.AndroidActivityWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AIRAppEntryTest {

    @Test
    public void launcherStartsAIRAppEntryAndHandsItToTheExtensions() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(AIRAppEntry.class.getName(), launch.getComponent().getClassName());

        // setup() runs onCreate through onResume, so the wrapper must hold this activity by the
        // time it returns.
        AIRAppEntry activity = Robolectric.buildActivity(AIRAppEntry.class, launch).setup().get();

        assertSame(activity, AndroidActivityWrapper.GetAndroidActivityWrapper().getActivity());
        assertEquals("Preschool", app.getPackageManager().getApplicationLabel(app.getApplicationInfo()));
    }
}
