/*
 * Entry point of the AIR native extension. createContext builds a FirebaseContext and keeps it in
 * the static field, replacing any earlier one. dispose disposes it, logging any pending timers,
 * and clears the field.
 */
package com.mellero.anes.firebase;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

/**
 * Firebase扩展入口
 */
public class FirebaseExtension implements FREExtension
{
    public static FirebaseContext context;

    @Override
    public void initialize()
    {

    }

    @Override
    public void dispose()
    {
        if (context == null)
        {
            return;
        }
        context.dispose();
        context = null;
    }

    @Override
    public FREContext createContext(String s)
    {
        context = new FirebaseContext();
        return context;
    }
}
