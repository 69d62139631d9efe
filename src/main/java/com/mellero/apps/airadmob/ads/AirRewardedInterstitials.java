package com.mellero.apps.airadmob.ads;

import android.app.Activity;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Keeps a pool of rewarded interstitials. Every event is reported to the delegate as
 * "RewardedInterstitial" with the mark passed to cacheAd. The listener files ads into loadedAds or
 * failedAds. isReady retries the failed ones and reports whether any ad is loaded, whatever its
 * mark. show takes the oldest loaded ad.
 */
public class AirRewardedInterstitials {
    private final String AD_TYPE = "RewardedInterstitial";

    private List<AirRewardedInstertitial> loadedAds ;
    private List<AirRewardedInstertitial> failedAds;

    private IAdDelegate delegate;
    private Activity activity;

    public AirRewardedInterstitials(Activity activity, IAdDelegate delegate) {

        this.activity = activity;
        loadedAds = new ArrayList<>();
        failedAds = new ArrayList<>();
        this.delegate = delegate;
    }



    /**
     * markId is captured by the listener, so every event from this ad carries this mark.
     */
    public void cacheAd(final String adId, final String markId , JSONObject options) {
        AirRewardedInstertitial ad = new AirRewardedInstertitial(this.activity,adId,markId, new AirAdListener<AirRewardedInstertitial>() {
            @Override
            public void onAdClose(AirRewardedInstertitial ad) {
                super.onAdClose(ad);
                delegate.onAdDismissed(AD_TYPE,markId);
            }

            @Override
            public void onAdFailed(AirRewardedInstertitial ad, String msg) {
                super.onAdFailed(ad, msg);
                failedAds.add(ad);
                delegate.onAdFailed(AD_TYPE,markId,msg);
            }

            @Override
            public void onAdLoaded(AirRewardedInstertitial ad) {
                super.onAdLoaded(ad);
                loadedAds.add(ad);
                delegate.onAdLoaded(AD_TYPE,markId);
            }

            @Override
            public void onAdShow(AirRewardedInstertitial ad) {
                super.onAdShow(ad);
                delegate.onAdShowed(AD_TYPE,markId);
            }

            @Override
            public void doReward(AirRewardedInstertitial ad) {
                super.doReward(ad);
                delegate.onAdRewarded(AD_TYPE,markId);
            }
        });
    }

    public boolean isReady() {
        // Copy then clear, so retries never touch the list that failure callbacks add to.
        List<AirRewardedInstertitial> newList = new ArrayList<>();
        newList.addAll(this.failedAds);
        this.failedAds.clear();
        for(AirRewardedInstertitial ad: newList) {
            ad.retry();
        }
        this.failedAds.clear();
        Log.d("AirAdmob","loaded rinters " + this.loadedAds.size());

        return   this.loadedAds.size()>0;

    }
    /**
     * loadedAds must be non-empty, or get(0) throws IndexOutOfBoundsException, so call isReady
     * first. A shown ad is not put back in either list.
     */
    public void show() {

        AirRewardedInstertitial ad = this.loadedAds.get(0);
        this.loadedAds.remove(0);
        ad.show();

    }
}
