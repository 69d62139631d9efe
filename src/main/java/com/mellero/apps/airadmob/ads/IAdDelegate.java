package com.mellero.apps.airadmob.ads;

/**
 * Receives the events of every ad holder, by ad type and markId.
 */
public interface IAdDelegate {
    void onAdDismissed(String json, String error);

    void onAdLoaded(String unityId, String json);

    void onAdRewarded(String json, String key);

    void onAdShowed(String json, String error);

    void onAdFailed(String json, String key, String error);

    void onBannerShow(int width, int height);
}
