/*
 * Runs the Google UMP consent flow and reports through a Callback whether ads may be shown. init
 * builds the request parameters, adding debug settings when a test device id is given, and
 * requests a consent info update. On success it loads a form if one is available and otherwise
 * reports true. loadForm shows the form while the status is REQUIRED and loads it again after each
 * dismissal. Every path here ends by reporting true. One shared instance is created lazily by
 * getInstance.
 */
package com.mellero.apps.airadmob.ads;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.ump.ConsentDebugSettings;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

public class ConsentChecker {

    /**
     * Created on the first getInstance call, with no synchronization.
     */
    private static ConsentChecker instance;
    private ConsentInformation consentInformation;

    private Callback callback;

    private ConsentForm consentForm;

    public interface Callback {
        void onChecked(boolean canShowAds);
    }

    public static ConsentChecker getInstance() {
        if (instance == null) {
            instance = new ConsentChecker();
        }

        return instance;
    }

    /**
     * The callback is stored in a field because loadForm runs later and calls itself again, and it
     * must still reach the callback; a second init replaces it.
     */
    public void init(final Activity activity, String testDeviceHashedId, final Callback consentCallback) {
        this.callback = consentCallback;

        ConsentRequestParameters params;

        // A non-empty hashed id forces the EEA debug geography for that device, so the consent
        // form flow can be tested from anywhere.
        if (!TextUtils.isEmpty(testDeviceHashedId)) {
            ConsentDebugSettings debugSettings = new ConsentDebugSettings.Builder(activity)
                    .setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA)
                    .addTestDeviceHashedId(testDeviceHashedId)
                    .build();

            params = new ConsentRequestParameters
                    .Builder()
                    .setConsentDebugSettings(debugSettings)
                    .build();
        } else {
            params = new ConsentRequestParameters
                    .Builder()
                    .build();
        }

        // Kept in a field so the success listener, loadForm and reset all use the same consent
        // information.
        consentInformation = UserMessagingPlatform.getConsentInformation(activity);

        consentInformation.requestConsentInfoUpdate(
                activity,
                params,
                new ConsentInformation.OnConsentInfoUpdateSuccessListener() {
                    @Override
                    public void onConsentInfoUpdateSuccess() {
                        // The form is loaded only when UMP reports one is available. Otherwise ads
                        // may be shown.
                        if (consentInformation.isConsentFormAvailable()) {
                            loadForm(activity);
                        } else {
                            consentCallback.onChecked(true);
                        }
                    }
                },
                new ConsentInformation.OnConsentInfoUpdateFailureListener() {
                    @Override
                    public void onConsentInfoUpdateFailure(com.google.android.ump.FormError error) {
                        Log.d("Consent", "failed to update " + error.getMessage());
                        // A failed update still reports true, the same as when no form is
                        // available.
                        consentCallback.onChecked(true);
                    }
                });
    }

    private void loadForm(final Activity activity) {
        UserMessagingPlatform.loadConsentForm(
                activity,
                new UserMessagingPlatform.OnConsentFormLoadSuccessListener() {
                    @Override
                    public void onConsentFormLoadSuccess(ConsentForm consentForm) {
                        // The form is shown only while the status is REQUIRED, which ends the
                        // dismiss-and-reload loop once consent is given and reports that ads may
                        // be shown.
                        if (consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED) {
                            Log.d("Consent", "show form");
                            consentForm.show(
                                    activity,
                                    new ConsentForm.OnConsentFormDismissedListener() {
                                        @Override
                                        public void onConsentFormDismissed(FormError formError) {
                                            // Each dismissal loads a new form and checks the
                                            // status again; the dismissal error is ignored.
                                            loadForm(activity);
                                        }
                                    });
                        } else {
                            callback.onChecked(true);
                        }
                    }
                },
                new UserMessagingPlatform.OnConsentFormLoadFailureListener() {
                    @Override
                    public void onConsentFormLoadFailure(com.google.android.ump.FormError formError) {
                        // A load failure, like a failed update, still reports true.
                        Log.d("Consent", "LoadConsentForm failed");
                        callback.onChecked(true);
                    }
                }
        );
    }

    /**
     * init must have run first, because consentInformation is only set there.
     */
    public void reset() {
        consentInformation.reset();
    }
}
