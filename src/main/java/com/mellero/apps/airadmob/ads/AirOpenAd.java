/*
 * Wraps one app-open ad and acts as its own load callback, loading as soon as it is built. A
 * successful load records the load time, which isValid checks against a four-hour window. show
 * attaches a full-screen callback and shows the ad in the extension's activity. Both load failures
 * and show failures reach the listener's onAdFailed. After a dismissal the ad reloads itself
 * unless it was created with once set.
 */
package com.mellero.apps.airadmob.ads;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.mellero.apps.airadmob.AirAdmobExtension;

import java.util.Date;

public class  AirOpenAd extends AppOpenAd.AppOpenAdLoadCallback{
    private AppOpenAd ad;
    private String adUnitId;
    private AirAdListener<AirOpenAd> listener;
    private Boolean loaded;
    private Boolean failed;
    private long loadTime;
    private Boolean once;
    /**
     * 1000 × 60 × 60 × 4 = 14,400,000 ms, which is four hours. This fits in an int before widening
     * to long.
     */
    private final static long VALID_TIME = 1000 * 60 *60*4;

    public AirOpenAd(String id,Boolean once,AirAdListener<AirOpenAd> listener) {
        super();
        this.listener = listener;
        this.adUnitId = id;
        this.once = once;
        this.loaded =this.failed = false;
        createAndLoad();
    }

    private void createAndLoad() {
        AdRequest request = AirAdmobExtension.context.getRequest();
        // Loads with the application context. The load result comes back to onAdLoaded or
        // onAdFailedToLoad on this object.
        AppOpenAd.load(
                AirAdmobExtension.context.getApplication(), this.adUnitId, request,2, this);
    }

    public Boolean isLoaded() {
        return this.loaded;
    }

    @Override
    public void onAdLoaded(AppOpenAd appOpenAd) {
        super.onAdLoaded(appOpenAd);
        this.loadTime = new Date().getTime();
        this.loaded = true;

        this.ad = appOpenAd;
        this.listener.onAdLoaded(this);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        this.listener.onAdFailed(this,loadAdError.getMessage());

        Log.d("AirAdmob","failed to load open ad " + loadAdError.getMessage());
    }

    /**
     * For example, an ad loaded at time t and checked at t plus five hours gives 18,000,000 ms,
     * which is not below 14,400,000, so it is invalid. Before any load, loadTime is 0, so the
     * difference is huge and this returns false.
     */
    public boolean isValid() {
        long now = new Date().getTime();
        return now - this.loadTime < VALID_TIME;

    }

    /**
     * ad must already be loaded, or the next line throws NullPointerException. A fresh callback is
     * attached on each show.
     */
    public void show() {
        ad.setFullScreenContentCallback(new FullScreenContentCallback(){
            @Override
            public void onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent();
                AirOpenAd.this.listener.onAdClose(AirOpenAd.this);

                // Ads created with once set to true stay spent after dismissal. Any other value
                // starts a new load.
                if(!AirOpenAd.this.once) {
                    AirOpenAd.this.createAndLoad();
                }

            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError
                                                                  adError) {
                // Called when ad fails to show.

                super.onAdFailedToShowFullScreenContent(adError);
                // A failed show is reported as a failure, so the holder reloads the ad.
                Log.d("AirAdmob","failed to show open ad : " + adError.getMessage());
                AirOpenAd.this.listener.onAdFailed(AirOpenAd.this, adError.getMessage());

            }

            @Override
            public void onAdShowedFullScreenContent() {
                // Called when fullscreen content is shown.
                super.onAdShowedFullScreenContent();
                AirOpenAd.this.listener.onAdShow(AirOpenAd.this);
            }
        });
        ad.show(AirAdmobExtension.context.getActivity());
    }

    public void reload() {
        this.createAndLoad();
    }


}
