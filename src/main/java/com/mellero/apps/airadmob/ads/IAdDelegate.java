package com.mellero.apps.airadmob.ads;

/**
 * Receives the events of every ad holder, by ad type and markId.
 */
public interface IAdDelegate {
    void onAdDismissed(String adType, String markId);

    void onAdLoaded(String adType, String markId);

    void onAdRewarded(String adType, String markId);

    void onAdShowed(String adType, String markId);

    void onAdFailed(String adType, String markId, String error);

    void onBannerShow(int width, int height);
}
