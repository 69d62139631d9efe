/*
 * Routes every AIR call of one registered function to the shared AirAdmobExtension.context, whose
 * doCommand runs the command named by action with the caller's context and arguments.
 */
package com.mellero.apps.airadmob;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class AirAdmobFunc implements FREFunction {

    /**
     * Assigned only in the constructor; it is the command name handed to doCommand on each call.
     */
    private String action;

    public AirAdmobFunc(String action) {
        super();
        this.action = action;
    }

    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        // This depends on createContext having already set AirAdmobExtension.context.
        return AirAdmobExtension.context.doCommand(action, context, args);
    }
}
