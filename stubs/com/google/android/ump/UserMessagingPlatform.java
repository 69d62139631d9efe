// Stand-in for Google's User Messaging Platform (an ad network's consent service).
package com.google.android.ump;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public final class UserMessagingPlatform {
    public interface OnConsentFormLoadSuccessListener {
        void onConsentFormLoadSuccess(ConsentForm form);
    }

    public interface OnConsentFormLoadFailureListener {
        void onConsentFormLoadFailure(FormError error);
    }

    /**
     * Consent state lives only in this static object, whereas the real platform keeps it across
     * app launches.
     */
    private static final ConsentInformation information = new ConsentInformation();
    private static final List<ConsentForm> loadedForms = new ArrayList<>();

    public static ConsentInformation getConsentInformation(Context context) {
        return information;
    }

    public static void loadConsentForm(Context context, OnConsentFormLoadSuccessListener onSuccess,
            OnConsentFormLoadFailureListener onFailure) {
        Handler main = new Handler(Looper.getMainLooper());
        if (!information.isConsentFormAvailable()) {
            main.post(() -> onFailure.onConsentFormLoadFailure(new FormError(1, "no form available")));
            return;
        }
        ConsentForm form = new ConsentForm(information);
        loadedForms.add(form);
        main.post(() -> onSuccess.onConsentFormLoadSuccess(form));
    }

    /** The forms loaded so far, oldest first. */
    public static List<ConsentForm> getLoadedForms() {
        // No such method exists on the real class.
        return new ArrayList<>(loadedForms);
    }
}
