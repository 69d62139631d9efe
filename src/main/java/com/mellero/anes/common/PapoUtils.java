package com.mellero.anes.common;

import android.content.Context;
import android.content.pm.ApplicationInfo;

/**
 * Helpers shared by the common extension.
 */
public class PapoUtils {

    /**
     * The app's label as the launcher shows it, used to name recorded videos.
     */
    public static String getAppName(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        return context.getPackageManager().getApplicationLabel(info).toString();
    }
}
