/*
 * Binds the command "startTimeEvent", so calls reach the shared context's doCommand.
 */
package com.mellero.anes.firebase;

/**
 * AIR function "startTimeEvent".
 */
public class StartTimeEventFunc extends FirebaseFunc
{
    public StartTimeEventFunc()
    {
        super("startTimeEvent");
    }
}
