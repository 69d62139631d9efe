/*
 * Static converters between FRE objects and Java values, used by FirebaseContext to read call
 * arguments and to build analytics bundles. Each reader catches every exception and returns a
 * fallback (null, false or 0), so a failure looks the same as a real null, false or zero.
 * freObject2Bundle combines three parallel arrays of keys, type codes and values into one Bundle.
 * The writers wrap Java values in new FRE objects and return null when creation fails.
 */
package com.mellero.anes.firebase;

import android.os.Bundle;

import com.adobe.fre.FREArray;
import com.adobe.fre.FREObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Firebase工具类
 */
public class FirebaseUtils
{
    /**
     * Type codes read from the types array: 1 stores a string, 2 an int, and 3 a number as a
     * double; any other code skips that entry.
     */
    private static final int TYPE_STRING = 1;
    private static final int TYPE_INT = 2;
    private static final int TYPE_NUMBER = 3;

    /** string **/
    public static String freObject2String(FREObject fre)
    {
        // Returns null when fre is null, because the NullPointerException is caught, or when the
        // object cannot be read as a string.
        String str = null;
        try
        {
            str = fre.getAsString();
        }
        catch (Exception e)
        {

        }
        return str;
    }

    /** boolean **/
    public static boolean freObject2Boolean(FREObject fre)
    {
        boolean value = false;
        try
        {
            value = fre.getAsBool();
        }
        catch (Exception e)
        {

        }
        return value;
    }

    /** int **/
    public static int freObject2Int(FREObject fre)
    {
        int value = 0;
        try
        {
            value = fre.getAsInt();
        }
        catch (Exception e)
        {

        }
        return value;
    }

    /** double **/
    public static double freObject2Double(FREObject fre)
    {
        double value = 0;
        try
        {
            value = fre.getAsDouble();
        }
        catch (Exception e)
        {

        }

        return value;
    }

    /** string array **/
    public static List<String> freObject2StringArray(FREObject fre)
    {
        // A null argument returns null, but a non-array argument throws ClassCastException from
        // this cast, which is outside any try.
        FREArray freArray = (FREArray)fre;
        if (freArray == null)
        {
            return null;
        }

        // A failure reading the length returns null rather than an empty list.
        long len = 0;
        try
        {
            len = freArray.getLength();
        }
        catch (Exception e)
        {
            return null;
        }

        List<String> ret = new ArrayList<String>();
        // Elements that fail string conversion are dropped, so a three-element array whose middle
        // item fails yields a two-item list with shifted indices.
        for(long i = 0; i < len; i++)
        {
            try
            {
                String str = freObject2String(freArray.getObjectAt(i));
                if(str != null)
                {
                    ret.add(str);
                }
            }
            catch (Exception e)
            {

            }
        }

        return ret;
    }

    /** take [keyArr] [typeArr] [dataArr] freObjects to bundle **/
    public static Bundle freObject2Bundle(FREArray keys, FREArray types, FREArray datas)
    {
        Bundle bundle = new Bundle();
        long len1 = 0;
        long len2 = 0;
        long len3 = 0;

        // A null array or a failed length read returns null instead of an empty bundle.
        try
        {
            len1 = keys.getLength();
            len2 = types.getLength();
            len3 = datas.getLength();
        }
        catch (Exception e)
        {
            return null;
        }

        // Mismatched lengths, such as 2 keys, 2 types and 3 values, give an empty bundle with no
        // entries.
        if (len1 == len2 && len2 == len3)
        {
            for(long i = 0; i < len1; i++)
            {
                try
                {
                    // A type that fails to convert reads as 0 and matches no case, so that entry
                    // is skipped. Values that fail fall back to null, 0 or 0.0. A repeated key
                    // overwrites the earlier entry, since a Bundle maps each key to one value.
                    String key = freObject2String(keys.getObjectAt(i));
                    int    type = freObject2Int(types.getObjectAt(i));
                    FREObject data = datas.getObjectAt(i);
                    switch (type)
                    {
                        case TYPE_STRING:
                            bundle.putString(key, freObject2String(data));
                            break;
                        case TYPE_INT:
                            bundle.putInt(key, freObject2Int(data));
                            break;
                        case TYPE_NUMBER:
                            bundle.putDouble(key, freObject2Double(data));
                            break;
                    }
                }
                catch (Exception e)
                {

                }

            }
        }
        return bundle;
    }

    /** 构造string类型的freObject **/
    public static FREObject string2Object(String str)
    {
        // Returns null if the runtime cannot create the object.
        FREObject obj = null;
        try
        {
           obj = FREObject.newObject(str);
        }
        catch (Exception e)
        {

        }

        return obj;
    }

    /** 构造int类型的freObject **/
    public static FREObject int2Object(int i)
    {
        FREObject obj = null;
        try
        {
            obj = FREObject.newObject(i);
        }
        catch (Exception e)
        {

        }
        return obj;
    }

    /** 构造double类型的freObject **/
    public static FREObject double2Object(double d)
    {
        FREObject obj = null;
        try
        {
            obj = FREObject.newObject(d);
        }
        catch (Exception e)
        {

        }

        return obj;
    }

    /** 构造boolean类型的freObject **/
    public static FREObject boolean2Object(boolean b)
    {
        FREObject obj = null;
        try
        {
            obj = FREObject.newObject(b);
        }
        catch (Exception e)
        {

        }

        return obj;
    }

    /** 构造string array 类型的freObject **/
    public static FREObject list2Object(List<String> strs)
    {
        // A null list throws here, outside the try. Any failure while building the fixed-length
        // String vector returns null for the whole array.
        int size = strs.size();

        try
        {
            FREArray freArray = FREArray.newArray("String", size, true);
            for (int i = 0; i < size; i++)
            {
                freArray.setObjectAt(i, string2Object(strs.get(i)));
            }
            return freArray;
        }
        catch (Exception e)
        {
            return null;
        }
    }

}
