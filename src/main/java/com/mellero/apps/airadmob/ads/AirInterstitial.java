/*
 * Wraps one AdMob interstitial for a single ad unit and acts as its own load callback.
 * Construction starts a load at once. A loaded ad is stored, given the full-screen callback and
 * reported to the listener. When the ad is dismissed or fails to show, the listener gets onAdClose
 * and a new load starts, so the same object cycles back to loaded without the holder's help.
 */
package com.mellero.apps.airadmob.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.mellero.apps.airadmob.AirAdmobExtension;

import java.util.ArrayList;

import org.json.JSONObject;

public  class AirInterstitial extends InterstitialAdLoadCallback
{
    private final String AD_TYPE = "Interstitial";

    private String adUnitId;
    private InterstitialAd interstitialAd;
    public String markId;
    private Context context;
    private AirAdListener listener;
    private ArrayList<String > vunglePlacements;
    /**
     * Lets the anonymous full-screen callback pass this wrapper to the listener.
     */
    private AirInterstitial instance;

    /**
     * context is later cast to Activity in show, so it must be one.
     */
    public AirInterstitial(Context context ,String id,String mark , JSONObject options, AirAdListener listener) {
        super();
        instance = this;
        this.listener = listener;
        this.context = context;
        adUnitId = id;
        markId = mark;
        this.createAndLoad();
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        listener.onAdFailed(this,"error " + loadAdError.getMessage());
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        super.onAdLoaded(interstitialAd);
        this.interstitialAd = interstitialAd;
        this.interstitialAd.setFullScreenContentCallback(fullScreenContentCallback);
        listener.onAdLoaded(this);
    }

    private void createAndLoad() {
        // Clearing first makes isReady false until the new load succeeds.
        interstitialAd = null;
        Log.d("AirAdmob","load interstital" +adUnitId);
        InterstitialAd.load(context,adUnitId, AirAdmobExtension.context.getRequest(),this);
    }

    public boolean isReady() {

        return interstitialAd != null;
    }

    public void show() {

        // Does nothing if no ad is held. Showing does not clear interstitialAd, so isReady stays
        // true until dismissal starts a reload.
        if(this.isReady()) {
            interstitialAd.show((Activity)context);
        }
    }

    public  void retry() {
        this.createAndLoad();
    }

    /**
     * Field initialisers run before the constructor body, so this callback exists before
     * createAndLoad can deliver an ad to onAdLoaded.
     */
    private FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {

        @Override
        public void onAdDismissedFullScreenContent() {
            super.onAdDismissedFullScreenContent();
            listener.onAdClose(instance);
            createAndLoad();

        }

        @Override
        public void onAdFailedToShowFullScreenContent(AdError e) {
            super.onAdFailedToShowFullScreenContent(e);
            // A failure to show is reported as a close, not a failure, so holders do not put this
            // ad in their failed list. The reload starts here instead.
            listener.onAdClose(instance);
            createAndLoad();
        }

        @Override
        public void onAdShowedFullScreenContent() {
            super.onAdShowedFullScreenContent();
            listener.onAdShow(instance);
        }
    };

}
