/*
 * Wraps one native ad. The constructor starts an AdLoader for the ad unit and reports load success
 * or failure to the delegate. Once the ad is loaded, showAt inflates the small or medium template,
 * looking up resources by name through the shared AirAdmob context. It fills in the headline, body
 * and call-to-action text and adds the view to the activity at absolute margins. The loaded ad and
 * its current view are the only state. remove clears both and destroys the ad, after which isReady
 * is false.
 */
package com.mellero.apps.airadmob.ads;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.mellero.apps.airadmob.AirAdmobExtension;

/**
 * One native ad for one ad unit, loaded in the constructor and laid over the activity content in
 * the "small" or "medium" template. Its events go to the delegate tagged "Native" and markId.
 */
public class AirNativeAd {
    private final String AD_TYPE = "Native";

    public String markId;
    private Activity activity;
    private String template;
    private IAdDelegate delegate;
    private NativeAd nativeAd;
    private View adView;

    public AirNativeAd(Activity activity, String markId, String adUnitId, String template, IAdDelegate delegate) {
        this.activity = activity;
        this.markId = markId;
        this.template = template;
        this.delegate = delegate;

        AdLoader adLoader = new AdLoader.Builder(activity, adUnitId)
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd ad) {
                        // Storing the ad is what makes isReady true. It is set before the delegate
                        // is told, so a readiness check made from that callback already sees it.
                        nativeAd = ad;
                        AirNativeAd.this.delegate.onAdLoaded(AD_TYPE, AirNativeAd.this.markId);
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        AirNativeAd.this.delegate.onAdFailed(AD_TYPE, AirNativeAd.this.markId, "error " + error.getMessage());
                    }
                })
                .build();
        // Reads the static AirAdmobExtension.context, so a context must be created before any
        // native ad is built; otherwise this throws NullPointerException.
        adLoader.loadAd(AirAdmobExtension.context.getRequest());
    }

    public boolean isReady() {
        return nativeAd != null;
    }

    /**
     * Lays the ad at x, y with that size, replacing any earlier placement. Does nothing while no
     * ad is loaded.
     */
    public void showAt(int x, int y, int width, int height) {
        if (!isReady()) {
            Log.d("AirAdmob", "native " + markId + " is not loaded");
            return;
        }
        // Drops any earlier view first, so repeated showAt calls leave a single placement rather
        // than a stack of them.
        removeView();
        // Any template other than "medium", including null, uses the small layout; calling equals
        // on the literal makes null safe.
        String layout = "medium".equals(template) ? "layout.gnt_medium_template_view" : "layout.gnt_small_template_view";
        adView = LayoutInflater.from(activity).inflate(getRId(layout), null);
        ((TextView) adView.findViewById(getRId("id.primary"))).setText(nativeAd.getHeadline());
        ((TextView) adView.findViewById(getRId("id.secondary"))).setText(nativeAd.getBody());
        ((TextView) adView.findViewById(getRId("id.cta"))).setText(nativeAd.getCallToAction());

        // Width and height are used exactly as given. The margins put the view's top-left corner
        // at x, y inside the content frame.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
        params.leftMargin = x;
        params.topMargin = y;
        activity.addContentView(adView, params);
    }

    /**
     * Takes the ad off the screen and destroys it.
     */
    public void remove() {
        removeView();
        // The null check lets remove run before a load or twice in a row.
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
    }

    private void removeView() {
        // adView is null before the first show and after a removal, so in those cases this does
        // nothing.
        if (adView != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
            adView = null;
        }
    }

    /**
     * Looks up names such as "id.primary" through the shared context; the same rule as the
     * constructor applies, so that context must already exist.
     */
    private int getRId(String id) {
        return AirAdmobExtension.context.getResourceId(id);
    }
}
