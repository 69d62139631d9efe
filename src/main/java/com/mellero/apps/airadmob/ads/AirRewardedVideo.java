/*
 * Drives an SDK rewarded video instance and serves as its listener, passing events to the delegate
 * as "Video" with the mark id. The isLoading and isFailed flags track the current load: loadAd
 * sets loading, and the load callbacks clear it and record any failure. isReady is false while
 * loading or after a failure, and otherwise asks the SDK. retry reloads only after a failure.
 * Closing the video starts a new load on its own.
 */
package com.mellero.apps.airadmob.ads;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.mellero.apps.airadmob.AirAdmobExtension;

public class AirRewardedVideo implements RewardedVideoAdListener {
    private  final String AD_TYPE = "Video";
    private RewardedVideoAd rewardedVideoAd;
    private String adUnitId;
    private boolean   isFailed ;
    private boolean isLoading;

    public String markId;
    private IAdDelegate delegate;

    public AirRewardedVideo (Context context,String adId, String mark, IAdDelegate delegate) {

        markId = mark;
        this.delegate = delegate;
        this.adUnitId = adId;
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(context);
        // Setting the listener here sends that instance's events to this object.
        rewardedVideoAd.setRewardedVideoAdListener(this);
        loadAd();

    }


    private void loadAd() {
        // Both flags are reset before each load, so an earlier failure no longer blocks isReady
        // once a new load has been requested.
        isLoading = true;
        isFailed = false;
        this.rewardedVideoAd.loadAd(this.adUnitId, AirAdmobExtension.context.getRequest());
    }


    public boolean isReady  () {
        Log.d("AirAdmob","check video1 ready? failed:" + this.isFailed +",loading?" +isLoading);
        // For example, after a failed load isFailed is true and this returns false whatever the
        // SDK reports, until retry starts a new load.
        if(this.isFailed ||this.isLoading )
        {
            return false;
        }
        return rewardedVideoAd.isLoaded();
    }

    public void retry() {
        // Does nothing while a load is running or after a success. Only a recorded failure leads
        // to a new load.
        if(isLoading) return;
        if(this.isFailed) {
            this.loadAd();
        }
    }

    public void show() {
        if(rewardedVideoAd.isLoaded()) rewardedVideoAd.show();
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {

        if(delegate != null) {
            delegate.onAdRewarded(AD_TYPE,markId);
        }
    }

    @Override
    public void onRewardedVideoAdClosed() {
        // The reload is requested before the delegate hears of the dismissal, so isReady already
        // reports false for the closed video.
        this.loadAd();
        if(delegate != null) {
            delegate.onAdDismissed(AD_TYPE,markId);
        }
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {

        isFailed = true;
        isLoading = false;
        if(delegate != null) {
            // The delegate receives only the numeric code, for example "error 3".
            delegate.onAdFailed(AD_TYPE,markId,"error " + errorCode);
        }


    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdLoaded() {
        isLoading = false;
        if(delegate != null) {
            delegate.onAdLoaded(AD_TYPE,markId);
        }


    }

    @Override
    public void onRewardedVideoAdOpened() {

        if(delegate != null) {
            delegate.onAdShowed(AD_TYPE,markId);
        }
    }

    @Override
    public void onRewardedVideoCompleted() {

    }

    @Override
    public void onRewardedVideoStarted() {

    }

}
