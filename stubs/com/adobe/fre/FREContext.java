// Stand-in for the Adobe AIR runtime (host): an extension context. Status events are kept in
// order, as "code:level", where AIR would hand them to ActionScript.
package com.adobe.fre;

import android.app.Activity;

import com.adobe.air.AndroidActivityWrapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class FREContext {
    private final List<String> statusEvents = new ArrayList<>();

    public abstract Map<String, FREFunction> getFunctions();

    public abstract void dispose();

    public Activity getActivity() {
        return AndroidActivityWrapper.GetAndroidActivityWrapper().getActivity();
    }

    /** Resolves "type.name", such as "layout.pp_common_vplayer", to the app's resource id. */
    public int getResourceId(String typeAndName) {
        int dot = typeAndName.indexOf('.');
        Activity activity = getActivity();
        return activity.getResources().getIdentifier(typeAndName.substring(dot + 1),
                typeAndName.substring(0, dot), activity.getPackageName());
    }

    public void dispatchStatusEventAsync(String code, String level) {
        synchronized (statusEvents) {
            statusEvents.add(code + ":" + level);
        }
    }

    /** The status events dispatched so far, oldest first. */
    public List<String> getStatusEvents() {
        synchronized (statusEvents) {
            return new ArrayList<>(statusEvents);
        }
    }
}
