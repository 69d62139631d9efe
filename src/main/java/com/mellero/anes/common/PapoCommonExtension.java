/*
 * Holds the extension context in a static field that AirFunc reads; createContext replaces it, and
 * dispose forwards to the latest one.
 */
package com.mellero.anes.common;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class PapoCommonExtension implements FREExtension {
    public static PapoCommonContext context;
    @Override
    public void initialize() {

    }

    @Override
    public void dispose() {
        context.dispose();
    }

    @Override
    public FREContext createContext(String s) {
        return context = new PapoCommonContext();
    }
}
