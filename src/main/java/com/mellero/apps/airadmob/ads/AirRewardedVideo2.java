/*
 * Wraps one AdMob rewarded ad unit that starts loading as soon as it is built and loads again
 * after each full-screen session ends. The load callback stores the loaded ad, which makes isReady
 * true, and reports the load or the failure to the listener. The full-screen callback reports show
 * and close, then starts a new load. show attaches that callback, shows the ad and forwards each
 * earned reward as doReward. The Context passed in is cast to Activity, so it must be one, and
 * every load request comes from the extension's shared context.
 */
package com.mellero.apps.airadmob.ads;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.mellero.apps.airadmob.AirAdmobExtension;

public class AirRewardedVideo2 {
    private AirAdListener<AirRewardedVideo2> listener;

    private final String AD_TYPE = "Video2";
    /**
     * Public so the owning collection can match units by it.
     */
    public String markId;
    private Activity activity;
    private RewardedAd rewardedAd;
    private String adUnitID;
    private RewardedAdLoadCallback loadCallback;
    private FullScreenContentCallback rewardedAdCallback;

    public AirRewardedVideo2(Context context, String adUnitID, String markId, AirAdListener<AirRewardedVideo2> l) {
        listener = l;
        this.markId = markId;
        activity = (Activity)context;
        this.adUnitID = adUnitID;
        // Captured so the anonymous callbacks pass this wrapper to the listener, not the callback
        // object itself.
        final AirRewardedVideo2 instance = this;
        loadCallback =
                new RewardedAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        super.onAdFailedToLoad(adError);
                        listener.onAdFailed(instance, "error " + adError.getMessage());
                    }
                    @Override
                    public void onAdLoaded(RewardedAd rAd) {
                        super.onAdLoaded(rAd);
                        // Each successful load replaces the stored ad with the newest one.
                        rewardedAd = rAd;
                        listener.onAdLoaded(instance);
                    }
                };
        rewardedAdCallback = new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent();
                listener.onAdClose(instance);
                // Reloading on dismiss gives the next show a fresh ad, since a shown RewardedAd
                // cannot be shown again.
                createAndLoad();
            }
            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                super.onAdFailedToShowFullScreenContent(adError);
                // A failed show is reported as a close, so listeners still see the session end,
                // and a reload follows.
                listener.onAdClose(instance);
                createAndLoad();
            }
            @Override
            public void onAdShowedFullScreenContent() {
                super.onAdShowedFullScreenContent();
                listener.onAdShow(instance);
            }
        };
        // Loading starts here, so a new instance requests an ad right away.
        createAndLoad();
    }

    private void createAndLoad() {
        RewardedAd.load(activity, adUnitID, AirAdmobExtension.context.getRequest(), loadCallback);
    }

    public boolean isReady() {
        return rewardedAd != null;
    }

    /**
     * Issues a fresh load with the same callbacks; a failed load leaves rewardedAd as it was.
     */
    public void retry() {
        createAndLoad();
    }

    public void show() {
        // With no loaded ad this does nothing and no listener method is called.
        if (isReady()) {
            final AirRewardedVideo2 instance = this;
            // Set before every show because each load delivers a new RewardedAd object.
            rewardedAd.setFullScreenContentCallback(rewardedAdCallback);
            rewardedAd.show(activity, new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(RewardItem rewardItem) {
                     listener.doReward(instance);
                }
            });
        }
    }
}
