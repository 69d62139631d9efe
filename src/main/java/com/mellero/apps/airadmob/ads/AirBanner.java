/*
 * Builds an AdMob banner view, sizes it from an integer code and pins it to the top or bottom
 * centre of the activity's content. It then loads an ad and passes the listener's events to an
 * IAdDelegate, tagged "Banner" and with the mark id. The constructor does all of this setup and
 * starts the load. setPosition, hide and remove then work on the same adView and layoutParams
 * fields. Once remove has run, adView is null and all three calls do nothing.
 */
package com.mellero.apps.airadmob.ads;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.adobe.air.AndroidActivityWrapper;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.mellero.apps.airadmob.AirAdmobExtension;

public class AirBanner  {

    /**
     * Only 1 means top: the constructor and setPosition treat every other value, 2 included, as
     * bottom.
     */
    private final int POSITION_TOP = 1;
    private final int POSITION_BOTTOM = 2;


    private  final String AD_TYPE = "Banner";
    private IAdDelegate delegate;

    private com.google.android.gms.ads.AdView adView;
    private FrameLayout.LayoutParams layoutParams;
    public String markId;

    /**
     * context is cast to Activity before the view is added, so a non-Activity context throws
     * ClassCastException. Size 7 measures the AIR wrapper's activity, not this context.
     */
    public AirBanner (Context context,String adId ,int size ,int position ,String mark,IAdDelegate delegate) {

        this.delegate  = delegate;
        adView = new com.google.android.gms.ads.AdView(context);
        adView.setAdUnitId(adId);



        markId = mark;

        // Sizes 1 to 6 map to fixed AdSize constants and 7 to an anchored adaptive size. Any other
        // value returns here, before the view is sized, placed or loaded. That leaves adView and
        // layoutParams null, so hide, setPosition and remove then do nothing.
        com.google.android.gms.ads.AdSize adSize = com.google.android.gms.ads.AdSize.BANNER;
        switch(size ) {
            case 1:
                adSize  = com.google.android.gms.ads.AdSize.BANNER;
                break;
            case 2:
                adSize  = com.google.android.gms.ads.AdSize.LARGE_BANNER;
                break;
            case 3:
                adSize  = com.google.android.gms.ads.AdSize.MEDIUM_RECTANGLE;
                break;
            case 4:
                adSize  = com.google.android.gms.ads.AdSize.FULL_BANNER;
                break;
            case 5:
                adSize  = com.google.android.gms.ads.AdSize.LEADERBOARD;
                break;
            case 6:
                adSize  = com.google.android.gms.ads.AdSize.SMART_BANNER;
                break;
            case 7:
                // The adaptive size takes a width in density-independent pixels. For example, 1080
                // px at density 3.0 gives 360 dp, and the SDK picks the height for that width in
                // the current orientation.
                Display display = AndroidActivityWrapper.GetAndroidActivityWrapper().getActivity().getWindowManager().getDefaultDisplay();
                DisplayMetrics outMetrics = new DisplayMetrics();
                display.getMetrics(outMetrics);
                float widthPixels = outMetrics.widthPixels;
                float density = outMetrics.density;
                int adaptiveWidth = (int)(widthPixels / density);
                adSize =com.google.android.gms.ads.AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(AndroidActivityWrapper.GetAndroidActivityWrapper().getActivity(), adaptiveWidth);
                break;
            default:
                // unknown size: the banner is not set up
                adView = null;
                return;
        }
        adView.setAdSize(adSize);

        // WRAP_CONTENT lets the frame take the ad's own size, and the gravity then centres it
        // horizontally at the chosen edge.
        layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);

        if(position == POSITION_TOP) {
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        } else {
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        }

        Activity ctx = (Activity) context;
        // addContentView layers the banner over the existing content instead of replacing it.
        ctx.addContentView(adView,layoutParams);
        // The listener is attached before loadAd below, so it is in place when the load result
        // arrives.
        adView.setAdListener(new AdListener(){

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdClosed() {
                if(delegate != null) {
                    delegate.onAdDismissed(AD_TYPE,markId);
                }
            }


            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                Log.d("Ads","banner failed to load " + loadAdError.getMessage() + ",code=" +loadAdError.getCode());
                if(delegate != null) {
                    // The delegate gets only the SDK message prefixed with "error ". The numeric
                    // code appears only in the log line.
                    delegate.onAdFailed(AD_TYPE,markId,"error " + loadAdError.getMessage());
                }
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdLoaded() {
                if(delegate != null) {
                    delegate.onAdLoaded(AD_TYPE,markId);
                }

            }

            @Override
            public void onAdOpened() {
                if(delegate != null) {
                    delegate.onAdShowed(AD_TYPE,markId);
                }
            }

        });


        adView.loadAd(AirAdmobExtension.context.getRequest());

        if(delegate != null) {
            // This fires as soon as the load starts, before any load result. It reports the
            // requested AdSize converted to pixels for this activity, not the size of a loaded ad.
            delegate.onBannerShow(adSize.getWidthInPixels(ctx),adSize.getHeightInPixels(ctx));
        }

    }

    /**
     * Changes the gravity on the params object that was passed to addContentView, then requests a
     * layout so the view is placed again at the new edge.
     */
    public void setPosition(int position) {
        if(layoutParams!=null && adView!= null) {
            int gravity = Gravity.TOP;
            if(position != POSITION_TOP){
                gravity = Gravity.BOTTOM;
            }
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL | gravity;
            adView.requestLayout();
        }
    }

    public void hide(boolean hidden) {
        if (adView != null) {
            adView.setVisibility(hidden ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * The view is always attached by the time adView is non-null, so getParent here is the content
     * container it was added to. Nulling adView turns later hide, setPosition and remove calls
     * into no-ops.
     */
    public void remove() {
        if(adView !=null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
            adView.destroy();
            adView = null;
        }
    }
}
