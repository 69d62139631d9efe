/*
 * Lets PapoCommonContext register with AndroidActivityWrapper for AIR activity results.
 */
package com.adobe.air;

public interface PapoActivityResultCallback extends AndroidActivityWrapper.ActivityResultCallback{
}
