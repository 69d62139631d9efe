package com.mellero.anes.firebase;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

/**
 * One AIR function: every call goes to the context's doCommand under the function's command name.
 */
public class FirebaseFunc implements FREFunction
{
    private final String command;

    public FirebaseFunc(String command)
    {
        this.command = command;
    }

    @Override
    public FREObject call(FREContext context, FREObject[] args)
    {
        return FirebaseExtension.context.doCommand(command, context, args);
    }
}
