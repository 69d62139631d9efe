/*
 * Converts between AIR FREObject values and Java values and catches every exception, so callers
 * get a fallback instead of an error. A null argument also gets the fallback, because its
 * NullPointerException is caught as well. A fallback looks the same as a real null, 0, false or
 * 0.0.
 */
package com.mellero.apps.airadmob;

import com.adobe.fre.FREArray;
import com.adobe.fre.FREObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads AIR values as Java ones and back. A value that can't be read gives null, 0 or false.
 */
public class FREConversionMethods {

    public static String toString(FREObject object) {
        try {
            return object.getAsString();
        } catch (Exception e) {
            return null;
        }
    }

    public static int toInt(FREObject object) {
        try {
            return object.getAsInt();
        } catch (Exception e) {
            return 0;
        }
    }

    public static boolean toBoolean(FREObject object) {
        try {
            return object.getAsBool();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Returns a boxed Double, but never null; failure gives 0.0.
     */
    public static Double toNumber(FREObject object) {
        try {
            return object.getAsDouble();
        } catch (Exception e) {
            return 0.0;
        }
    }

    /**
     * Elements that can't be read as strings are left out.
     */
    public static List<String> toStringArray(FREArray array) {
        List<String> strings = new ArrayList<>();
        try {
            // The length is read again on every pass. An exception from getLength or getObjectAt
            // ends the loop and keeps what was gathered so far; for example, a failure at index 2
            // returns the readable strings from indexes 0 and 1.
            for (long i = 0; i < array.getLength(); i++) {
                String str = toString(array.getObjectAt(i));
                if (str != null) {
                    strings.add(str);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strings;
    }

    public static FREObject fromBoolean(boolean value) {
        try {
            // Gives null instead of throwing when the runtime cannot make the value.
            return FREObject.newObject(value);
        } catch (Exception e) {
            return null;
        }
    }
}
