/*
 * Binds the command "logEvent", so calls reach the shared context's doCommand.
 */
package com.mellero.anes.firebase;

/**
 * AIR function "logEvent".
 */
public class LogEventFuncs extends FirebaseFunc
{
    public LogEventFuncs()
    {
        super("logEvent");
    }
}
