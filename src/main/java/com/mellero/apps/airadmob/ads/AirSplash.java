/*
 * Shows an app-open ad as a splash screen, with a centered progress spinner and a timeout while
 * the ad is still loading. The ad starts loading in the constructor. show ends the splash at once
 * if loading failed, shows the ad if it has loaded, and otherwise adds the spinner and waits.
 * While loadingView is non-null the splash is waiting: a late load shows the ad, and a late
 * failure or the timeout ends the splash. Whichever of these runs first clears the spinner, so the
 * others do nothing. The splash ends by logging "AD|SplashComplete" through the extension context,
 * including after the ad closes.
 */
package com.mellero.apps.airadmob.ads;

import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.adobe.air.AndroidActivityWrapper;
import com.mellero.apps.airadmob.AirAdmobExtension;

public class AirSplash {
    /**
     * Set by the ad callbacks and read by show to pick its path.
     */
    private Boolean loaded = false;
    private Boolean failed = false;
    private AirOpenAd ad;
    private ProgressBar loadingView;
    public AirSplash(String adId) {
        ad = new AirOpenAd(adId, true, new AirAdListener<AirOpenAd>() {
            @Override
            public void onAdLoaded(AirOpenAd ad) {
                super.onAdLoaded(ad);
                Log.d("AirAdmob", "splash loaded");
                loaded = true;
                // The ad is shown from here only when show is already waiting; otherwise a later
                // show call shows it.
                if (loadingView != null) {
                    removeLoading();
                    AirSplash.this.ad.show();
                }
            }
            @Override
            public void onAdClose(AirOpenAd ad) {
                super.onAdClose(ad);
                onSplashComplete();
            }
            public void onAdFailed(AirOpenAd unit, String err) {
                super.onAdFailed(unit, err);
                failed = true;
                Log.d("AirAdmob", "failed to load splash " + err);
                // A failure before show only sets failed, and show then ends the splash at once.
                if (loadingView != null) {
                    onSplashComplete();
                }
            }
            @Override
            public void onAdShow(AirOpenAd ad) {
                super.onAdShow(ad);
            }
        });
    }

    public void show(int timeOut) {
        Log.d("AirAdmob", "show splash in " + timeOut + "seconds");
        Log.d("AirAdmob", "splash status failed?" + failed + ",loaded" + loaded);
        if (failed) {
            onSplashComplete();
            return;
        }
        if (loaded) {
            AirSplash.this.ad.show();
        } else {
            createLoading();
            // Handler() binds to the calling thread's Looper, and postDelayed counts timeOut in
            // milliseconds, so 3000 waits three seconds.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Moves the view removal onto the UI thread.
                    AndroidActivityWrapper.GetAndroidActivityWrapper().getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // For example, if the ad loads after 1 s with timeOut 3000, the
                            // spinner is already null and this timeout does nothing.
                            if (loadingView != null) {
                                onSplashComplete();
                            }
                        }
                    });
                }
            }, timeOut);
        }
    }

    private void onSplashComplete() {
        this.removeLoading();
        AirAdmobExtension.context.logEvent("AD|SplashComplete");
    }

    private void removeLoading() {
        if (loadingView != null) {
            ((ViewGroup)loadingView.getParent()).removeView(loadingView);
            loadingView = null;
        }
    }

    private void createLoading() {
        Log.d("AirAdmob", "create loading");
        loadingView = new ProgressBar(AndroidActivityWrapper.GetAndroidActivityWrapper().getActivity());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        AndroidActivityWrapper.GetAndroidActivityWrapper().getActivity().addContentView(loadingView, params);
        Log.d("AirAdmob", "loading view added");

    }
}
