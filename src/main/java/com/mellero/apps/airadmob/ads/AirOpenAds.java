package com.mellero.apps.airadmob.ads;

import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps a pool of app-open ads, all reported to the delegate as type "OpenAd" with an empty mark
 * id. cache creates an ad that reloads after each dismissal, and its listener moves it into loaded
 * or failed. isReady moves expired ads into failed, reloads all failed ones, and reports whether
 * any loaded ad remains. show takes the oldest loaded ad.
 */
public class AirOpenAds  {


    private List<AirOpenAd>  loaded;
    private List<AirOpenAd> failed;
    private IAdDelegate delegate;

    /**
     * Every cache call stores its ad under the same key "ad1", so each call replaces the previous
     * entry.
     */
    private Map<String,AirOpenAd> refs;

    private static final String  AD_TYPE = "OpenAd";

    public AirOpenAds(IAdDelegate delegate) {
        this.delegate = delegate;
        loaded = new ArrayList<AirOpenAd>();
        failed = new ArrayList<AirOpenAd>();
        refs = new HashMap<String,AirOpenAd>();

        Log.d("AirAdmob","create openAds");

    }

    public boolean isReady() {

        // Walking backwards keeps the indices still to visit correct after remove(i) shifts the
        // later items.
        for(int i = loaded.size() - 1; i>=0 ;i--) {
            if(!loaded.get(i).isValid()) {
                failed.add(loaded.get(i));
                loaded.remove(i);

            }
        }

        List<AirOpenAd> newList = new ArrayList<AirOpenAd>();
        newList.addAll(this.failed);
        this.failed.clear();
        // Reloads finish asynchronously, so ads reloaded here are not counted in this call's
        // result.
        for(AirOpenAd ad: newList) {
            ad.reload();
        }
        newList.clear();

        return loaded.size() > 0 ;
    }

    public void show() {


        if(loaded.size() > 0) {
            // The shown ad is removed from loaded. After dismissal it reloads and is added again
            // on success.
            AirOpenAd ad = this.loaded.remove(0);
            ad.show();
        }

    }
    public void cache(String adId) {

        Log.d("AirAdmob","cache openads with " + adId);

        // A null or empty ad unit id creates nothing.
        if(TextUtils.isEmpty(adId)) {
            return;
        }



        AirOpenAd ad = new AirOpenAd(adId, false, new AirAdListener<AirOpenAd>() {
            @Override
            public void onAdClose(AirOpenAd ad) {
                super.onAdClose(ad);
                AirOpenAds.this.delegate.onAdDismissed(AirOpenAds.AD_TYPE,"");
            }
            @Override
            public void onAdFailed(AirOpenAd ad, String message) {
                super.onAdFailed(ad, message);
                AirOpenAds.this.failed.add(ad);
                AirOpenAds.this.delegate.onAdFailed(AirOpenAds.AD_TYPE,"", message);
            }
            @Override
            public void onAdLoaded(AirOpenAd ad) {
                super.onAdLoaded(ad);

                AirOpenAds.this.loaded.add(ad);
                AirOpenAds.this.delegate.onAdLoaded(AirOpenAds.AD_TYPE,"");
            }
            @Override
            public void onAdShow(AirOpenAd ad) {
                super.onAdShow(ad);
                AirOpenAds.this.delegate.onAdShowed(AirOpenAds.AD_TYPE,"");
            }

        });

        refs.put("ad1",ad);

    }


}
