// Stand-in for the Adobe AIR runtime (host): an ActionScript value handed across the bridge.
package com.adobe.fre;

import java.util.HashMap;
import java.util.Map;

public class FREObject {
    final Object value;
    private final Map<String, FREObject> properties = new HashMap<>();

    FREObject(Object value) {
        this.value = value;
    }

    public static FREObject newObject(String value) {
        return new FREObject(value);
    }

    public static FREObject newObject(int value) {
        return new FREObject(value);
    }

    public static FREObject newObject(double value) {
        return new FREObject(value);
    }

    public static FREObject newObject(boolean value) {
        return new FREObject(value);
    }

    /** An ActionScript object of the class named; its properties are set with setProperty. */
    public static FREObject newObject(String className, FREObject[] constructorArgs) {
        // Stores the class name as the value and ignores constructorArgs, unlike AIR, which
        // constructs an ActionScript instance of that class.
        return new FREObject(className);
    }

    public String getAsString() throws FRETypeMismatchException {
        return as(String.class);
    }

    public int getAsInt() throws FRETypeMismatchException {
        return as(Integer.class);
    }

    public double getAsDouble() throws FRETypeMismatchException {
        if (value instanceof Integer) {
            return (Integer) value;
        }
        return as(Double.class);
    }

    public boolean getAsBool() throws FRETypeMismatchException {
        return as(Boolean.class);
    }

    public FREObject getProperty(String name) {
        return properties.get(name);
    }

    public void setProperty(String name, FREObject property) {
        properties.put(name, property);
    }

    private <T> T as(Class<T> type) throws FRETypeMismatchException {
        if (!type.isInstance(value)) {
            throw new FRETypeMismatchException(value + " is not a " + type.getSimpleName());
        }
        return type.cast(value);
    }

    @Override
    public String toString() {
        return properties.isEmpty() ? String.valueOf(value) : properties.toString();
    }
}
