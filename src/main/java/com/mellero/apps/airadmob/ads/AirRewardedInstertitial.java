/*
 * Holds one rewarded interstitial. It loads on construction through an anonymous callback that
 * fills the ad field on success. show attaches a full-screen callback and shows the ad with a
 * reward listener that calls the listener's doReward. Unlike the plain interstitial, dismissal
 * does not start a new load. The ad stays held until retry clears it and reloads.
 */
package com.mellero.apps.airadmob.ads;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;
import com.mellero.apps.airadmob.AirAdmobExtension;

/**
 * One rewarded interstitial for one ad unit. Load results, rewards, and the show and dismissal
 * of the ad reach the listener.
 */
public class AirRewardedInstertitial {
    private String adUnitID ;

    private RewardedInterstitialAd ad  ;

    private Context context;

    private String marker ="";

    private AirAdListener<AirRewardedInstertitial> listener;



    public AirRewardedInstertitial(Context context, String id, String marker, AirAdListener<AirRewardedInstertitial> listener) {
        this.context = context;
        this.adUnitID =  id;
        this.marker = marker;
        this.listener = listener;

        this.createAndLoad();
    }

    private void createAndLoad() {
        // While loading, isReady is false because ad stays null until onAdLoaded sets it.
        this.ad = null;
        // The anonymous callbacks need this wrapper, not themselves, to hand to the listener.
        final AirRewardedInstertitial instance = this;
        RewardedInterstitialAd.load(context, this.adUnitID, AirAdmobExtension.context.getRequest(), new RewardedInterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                listener.onAdFailed(instance,loadAdError.getMessage());
            }

            @Override
            public void onAdLoaded(RewardedInterstitialAd rewardedInterstitialAd) {
                super.onAdLoaded(rewardedInterstitialAd);

                ad = rewardedInterstitialAd;

                listener.onAdLoaded(instance);
            }
        });
    }

    public boolean isReady() {
        return this.ad != null;
    }

    public void retry() {
        this.createAndLoad();
    }

    public void show() {
        // Does nothing unless an ad is held. context is cast to Activity for showing.
        if(this.isReady()) {
            final AirRewardedInstertitial instance = this;
            // Only show and dismissal are forwarded here. A failure to show produces no listener
            // call.
            this.ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdShowedFullScreenContent() {
                    listener.onAdShow(instance);
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    listener.onAdClose(instance);
                }
            });
            this.ad.show((Activity) context, new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(RewardItem rewardItem) {
                    listener.doReward(instance);
                }
            });
        }
    }
}
