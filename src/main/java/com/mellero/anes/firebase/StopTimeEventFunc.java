/*
 * Binds the command "stopTimeEvent", so calls reach the shared context's doCommand.
 */
package com.mellero.anes.firebase;

/**
 * AIR function "stopTimeEvent".
 */
public class StopTimeEventFunc extends FirebaseFunc
{
    public StopTimeEventFunc()
    {
        super("stopTimeEvent");
    }
}
