// Stand-in for the Adobe AIR runtime (host): a function AIR calls by name on a context.
package com.adobe.fre;

public interface FREFunction {
    FREObject call(FREContext context, FREObject[] args);
}
