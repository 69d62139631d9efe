// Stand-in for the Adobe AIR runtime (host): the entry point AIR loads from an extension.
package com.adobe.fre;

public interface FREExtension {
    void initialize();

    FREContext createContext(String contextType);

    void dispose();
}
