// Stand-in for Google Mobile Ads (an ad service): plain; callbacks are posted to the main looper.
// What every full-screen kind shares: a load answers loaded, or failed when the ad unit id is
// empty, LOAD_MILLIS after it is asked for, as over a network; a show answers at once showed, the
// reward where the kind has one, then dismissed.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.android.gms.ads.rewarded.RewardItem;

public abstract class FullScreenAd {
    private FullScreenContentCallback callback;

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /** Shows the ad; a kind without a reward passes no listener. */
    protected void present(OnUserEarnedRewardListener rewardListener) {
        final FullScreenContentCallback shown = callback;
        post(() -> {
            if (shown != null) shown.onAdShowedFullScreenContent();
            if (rewardListener != null) rewardListener.onUserEarnedReward(REWARD);
            if (shown != null) shown.onAdDismissedFullScreenContent();
        });
    }

    private static final RewardItem REWARD = new RewardItem() {
        public String getType() {
            return "reward";
        }

        public int getAmount() {
            return 1;
        }
    };

    protected static <T> void deliver(String adUnitId, T ad, AdLoadCallback<T> callback) {
        afterLoad(() -> {
            if (TextUtils.isEmpty(adUnitId)) {
                callback.onAdFailedToLoad(emptyUnitError());
            } else {
                callback.onAdLoaded(ad);
            }
        });
    }

    static LoadAdError emptyUnitError() {
        return new LoadAdError(AdRequest.ERROR_CODE_INVALID_REQUEST, "Invalid request: empty ad unit id");
    }

    public static final long LOAD_MILLIS = 500;

    public static void afterLoad(Runnable runnable) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, LOAD_MILLIS);
    }

    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
