// Stand-in for the Adobe AIR runtime (host): an ActionScript Array or Vector.
package com.adobe.fre;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FREArray extends FREObject {
    private final List<FREObject> items;

    private FREArray(int length) {
        super(null);
        this.items = new ArrayList<>(Arrays.asList(new FREObject[length]));
    }

    /**
     * Ignores classType and fixed, unlike AIR, which builds a typed, optionally fixed-length
     * Vector.
     */
    public static FREArray newArray(String classType, int numElements, boolean fixed) {
        return new FREArray(numElements);
    }

    public long getLength() {
        return items.size();
    }

    public FREObject getObjectAt(long index) {
        return items.get((int) index);
    }

    public void setObjectAt(long index, FREObject value) {
        items.set((int) index, value);
    }

    @Override
    public String toString() {
        return items.toString();
    }
}
