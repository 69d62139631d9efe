/*
 * Binds the command "logScreen", so calls reach the shared context's doCommand.
 */
package com.mellero.anes.firebase;

/**
 * AIR function "logScreen".
 */
public class LogScreenFunc extends FirebaseFunc
{
    public LogScreenFunc()
    {
        super("logScreen");
    }
}
