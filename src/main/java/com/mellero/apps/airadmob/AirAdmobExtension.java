package com.mellero.apps.airadmob;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class AirAdmobExtension implements FREExtension {
    /**
     * Holds the most recently created context. AirAdmobFunc and the ad holders reach it here.
     */
    public static AirAdmobContext context;

    @Override
    public void initialize() {

    }

    @Override
    public void dispose() {
        context.dispose();
    }

    @Override
    public FREContext createContext(String s) {
        return context = new AirAdmobContext();
    }
}
