/*
 * Keeps a pool of interstitials that are picked by mark id. cacheAd creates one, and its listener
 * files the ad into loadedAds or failedAds as results arrive and forwards every event to the
 * delegate. isReady first retries every failed ad, then answers from loadedAds. show takes one ad
 * out of loadedAds. After it is dismissed the ad reloads itself, and its listener adds it back on
 * success.
 */
package com.mellero.apps.airadmob.ads;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class AirInterstitials {
    private final String AD_TYPE = "Interstitial";


    private List<AirInterstitial> loadedAds ;
    private List<AirInterstitial> failedAds;

    private IAdDelegate delegate;
    private Activity activity;

    public AirInterstitials( Activity activity,IAdDelegate delegate) {

         this.activity = activity;
         loadedAds = new ArrayList<AirInterstitial>();
         failedAds = new ArrayList<AirInterstitial>();
         this.delegate = delegate;
    }

    public void cacheAd(final String adId, String markId, JSONObject options) {
        // The new wrapper is not stored here. It joins a list only when its first load callback
        // arrives.
        AirInterstitial ads = new AirInterstitial(this.activity,adId, markId,options, new AirAdListener<AirInterstitial>(){
            @Override
            public void onAdLoaded(AirInterstitial ad) {
                super.onAdLoaded(ad);
                loadedAds.add(ad);
                delegate.onAdLoaded(AD_TYPE,ad.markId);
            }

            @Override
            public void onAdFailed(AirInterstitial ad, String msg) {
                super.onAdFailed(ad, msg);
                failedAds.add(ad);
                delegate.onAdFailed(AD_TYPE,ad.markId,msg);

            }

            @Override
            public void onAdClose(AirInterstitial ad) {
                super.onAdClose(ad);
                delegate.onAdDismissed(AD_TYPE,ad.markId);
            }

            @Override
            public void onAdShow(AirInterstitial ad) {
                super.onAdShow(ad);
                delegate.onAdShowed(AD_TYPE,ad.markId);

            }
        });
    }

    public boolean isReady(String markId) {

         // Failed ads are copied and the list is cleared before retrying, so the loop walks a
         // separate list and never the one that failure callbacks add to.
         List<AirInterstitial> newList = new ArrayList<AirInterstitial>();
         newList.addAll(this.failedAds);
         this.failedAds.clear();
         for(AirInterstitial ad: newList) {
             ad.retry();
         }
         this.failedAds.clear();
        Log.d("AirAdmob","loaded inters " + this.loadedAds.size());
        // A null or empty mark matches any loaded ad. For example, with ads marked "a" and "b"
        // loaded, isReady("") is true and isReady("c") is false.
        if(TextUtils.isEmpty(markId)) {
            return  this.loadedAds.size()>0;
        }

        for(AirInterstitial ad: this.loadedAds) {
            if(ad.markId.equals(markId)) {
                return true;
            }
        }

        return false;

    }
    public void show(String markId) {
        if(this.loadedAds.size() == 0) {
            return;
        }
        // With no mark, the oldest loaded ad at index 0 is shown.
        if(TextUtils.isEmpty(markId)) {
            AirInterstitial ad = this.loadedAds.get(0);
            this.loadedAds.remove(0);
            ad.show();
        }
        else {
            for(AirInterstitial ad: this.loadedAds) {
                if(ad.markId.equals(markId)) {
                    // Returning right after the removal stops the loop before it iterates the
                    // changed list. If no ad has the mark, nothing is shown.
                    this.loadedAds.remove(ad);
                    ad.show();
                    return;
                }
            }

        }

    }
}
