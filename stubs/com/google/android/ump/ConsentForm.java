// Stand-in for Google's User Messaging Platform (an ad network's consent service).
// Showing the form stands for the user's answer: on dismissal consent is obtained.
package com.google.android.ump;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class ConsentForm {
    public interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }

    private final ConsentInformation information;
    private int shown;

    ConsentForm(ConsentInformation information) {
        this.information = information;
    }

    public void show(Activity activity, OnConsentFormDismissedListener onDismissed) {
        shown++;
        new Handler(Looper.getMainLooper()).post(() -> {
            information.obtained();
            onDismissed.onConsentFormDismissed(null);
        });
    }

    /** How often this form has been shown. */
    public int getShownCount() {
        return shown;
    }
}
