/*
 * Builds the app activity under Robolectric and runs the consent flow twice. It counts the forms
 * that UserMessagingPlatform has loaded and reads the consent status. A test device id makes the
 * flow show a form until consent is OBTAINED. After a reset, an empty id gives NOT_REQUIRED and
 * loads no new form. The answers list records each value that init passes to its callback.
 */
package com.mellero.apps.airadmob.ads;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;
import com.mellero.apps.papotownpreschool.AIRAppEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ConsentCheckerTest {

    @Test
    public void formIsShownUntilConsentIsObtainedAndOnlyInTheEea() {
        AIRAppEntry activity = Robolectric.buildActivity(AIRAppEntry.class).setup().get();
        ConsentInformation information = UserMessagingPlatform.getConsentInformation(activity);
        // Forms loaded before init are counted, so the asserts below only look at forms this test
        // adds.
        int formsBefore = UserMessagingPlatform.getLoadedForms().size();
        List<Boolean> answers = new ArrayList<>();

        ConsentChecker.getInstance().init(activity, "hashed-test-device", answers::add);
        // Runs the pending main-looper tasks, so init's posted callbacks have finished before the
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();

        List<ConsentForm> forms = UserMessagingPlatform.getLoadedForms();
        // Two new forms are expected: the first one shown once, the second loaded but never shown.
        assertEquals(formsBefore + 2, forms.size());
        assertEquals(1, forms.get(formsBefore).getShownCount());
        assertEquals(0, forms.get(formsBefore + 1).getShownCount());
        assertEquals(ConsentInformation.ConsentStatus.OBTAINED, information.getConsentStatus());
        assertEquals(List.of(true), answers);

        // reset puts the consent information back to UNKNOWN, so the next init starts over.
        ConsentChecker.getInstance().reset();
        assertEquals(ConsentInformation.ConsentStatus.UNKNOWN, information.getConsentStatus());

        // With an empty device id no form is loaded, yet the callback still receives true.
        ConsentChecker.getInstance().init(activity, "", answers::add);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(formsBefore + 2, UserMessagingPlatform.getLoadedForms().size());
        assertEquals(ConsentInformation.ConsentStatus.NOT_REQUIRED, information.getConsentStatus());
        assertEquals(List.of(true, true), answers);
    }
}
