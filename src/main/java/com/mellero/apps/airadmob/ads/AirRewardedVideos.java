/*
 * Keeps a pool of rewarded ad units keyed by mark id and relays their events to an IAdDelegate
 * under the type "Video2". cacheAd creates a unit that loads itself, and that unit's listener
 * files it into loadedAds or failedAds. isReady retries the failed units and then checks
 * loadedAds. show takes a unit out of loadedAds before showing it. Several units may share one
 * mark id.
 */
package com.mellero.apps.airadmob.ads;

import android.app.Activity;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class AirRewardedVideos {
    private IAdDelegate delegate;
    private Activity activity;
    private  List<AirRewardedVideo2> loadedAds;
    private  List<AirRewardedVideo2> failedAds;
    private final String AD_TYPE = "Video2";

    public AirRewardedVideos(Activity activity, IAdDelegate delegate) {
        this.activity = activity;
        this.delegate = delegate;
        loadedAds = new ArrayList<AirRewardedVideo2>();
        failedAds = new ArrayList<AirRewardedVideo2>();
    }

    public void cacheAd(String adUnitId, String markId) {
        // The new unit is kept nowhere here; it becomes reachable only when a load callback adds
        // it to one of the lists.
        new AirRewardedVideo2(activity, adUnitId, markId, new AirAdListener<AirRewardedVideo2>() {
            public void onAdLoaded(AirRewardedVideo2 unit) {
                super.onAdLoaded(unit);
                // After a dismissal the unit reloads and lands here again, so it goes back into
                // the pool.
                loadedAds.add(unit);
                delegate.onAdLoaded(AD_TYPE, unit.markId);
            }

            public void onAdFailed(AirRewardedVideo2 unit, String err) {
                super.onAdFailed(unit, err);
                failedAds.add(unit);
                delegate.onAdFailed(AD_TYPE, unit.markId, err);
            }

            @Override
            public void onAdShow(AirRewardedVideo2 unit) {
                super.onAdShow(unit);
                delegate.onAdShowed(AD_TYPE, unit.markId);
            }

            public void doReward(AirRewardedVideo2 unit) {
                super.doReward(unit);
                delegate.onAdRewarded(AD_TYPE, unit.markId);
            }

            @Override
            public void onAdClose(AirRewardedVideo2 unit) {
                super.onAdClose(unit);
                delegate.onAdDismissed(AD_TYPE, unit.markId);
            }
        });
    }

    public boolean isReady(String markId) {

        // Retrying is a side effect of isReady; each retried unit rejoins a list only when its new
        // result arrives.
        for (AirRewardedVideo2 ad: failedAds) {
            ad.retry();
        }
        failedAds.clear();
        // A null or empty mark id means any loaded ad will do.
        if (TextUtils.isEmpty(markId)) {
            return loadedAds.size() > 0;
        } else {
            for (AirRewardedVideo2 ad : loadedAds) {
                if (ad.markId.equals(markId)) {
                    return true;
                }
            }
            return false;
        }
    }

    public void show(String markId) {
        if (!TextUtils.isEmpty(markId)) {
            for (AirRewardedVideo2 ad : loadedAds) {
                if (ad.markId.equals(markId)) {
                    // The break right after remove is required, because taking the next step of
                    // this for-each over a modified list would throw.
                    loadedAds.remove(ad);
                    ad.show();
                    break;
                }
            }
        } else {
            // Takes the oldest loaded ad; loadedAds must not be empty, for example by checking
            // isReady(null) first, or get(0) throws.
            AirRewardedVideo2 ad = loadedAds.get(0);
            loadedAds.remove(0);
            ad.show();
        }
    }
}
