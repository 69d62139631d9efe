package com.mellero.apps.airadmob.ads;

/**
 * Events of one ad unit. Each does nothing here, so a holder overrides the ones it reports.
 */
public class AirAdListener<T> {
    public void onAdLoaded(T ad) {
    }

    public void onAdFailed(T ad, String message) {
    }

    public void onAdClose(T ad) {
    }

    public void onAdShow(T ad) {
    }

    public void doReward(T ad) {
    }
}
