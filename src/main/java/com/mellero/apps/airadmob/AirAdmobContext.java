/*
 * Connects an AIR native-extension host to a set of ad objects. getFunctions registers an
 * AirAdmobFunc for each command name, and doCommand switches on that name to pick a handler. Each
 * handler reads its FREObject arguments by position through FREConversionMethods and calls a
 * banner, native, interstitial, rewarded, splash or open-ad holder. The holders report back
 * through the IAdDelegate callbacks below, which build pipe-separated "AD|..." strings and hand
 * them to logEvent, which sends them to the host as status events. "init" has to run before the
 * many commands that use openAds, interstitials, rewardedInterstitials, videos, banners or
 * nativeAds, because those fields stay null until it does.
 */
package com.mellero.apps.airadmob;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.graphics.Point;
import android.text.TextUtils;
import android.util.Log;

import com.adobe.air.AndroidActivityWrapper;
import com.adobe.fre.FREArray;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.ump.ConsentRequestParameters;
import com.mellero.apps.airadmob.ads.AirBanner;
import com.mellero.apps.airadmob.ads.AirInterstitials;
import com.mellero.apps.airadmob.ads.AirNativeAd;
import com.mellero.apps.airadmob.ads.AirOpenAds;
import com.mellero.apps.airadmob.ads.AirRewardedInterstitials;
import com.mellero.apps.airadmob.ads.AirRewardedVideo;
import com.mellero.apps.airadmob.ads.AirRewardedVideos;
import com.mellero.apps.airadmob.ads.AirSplash;
import com.mellero.apps.airadmob.ads.IAdDelegate;
import com.mellero.apps.airadmob.ads.UnityAdsManager;

import java.util.ArrayList;
import java.util.Formatter;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Serves as both the FRE context that receives commands and the IAdDelegate: every ad object built
 * here gets this as its delegate, so its events arrive in the callbacks at the end of the class.
 */
public class AirAdmobContext extends FREContext implements IAdDelegate {
    private String TAG = "AirAdmob";
    /**
     * Banners are looked up by markId, and showBanner does not reject a key already in use. With
     * two banners under one key, setBannerPosition moves only the first, while hideBanner and
     * removeBanner act on both.
     */
    private ArrayList<AirBanner> banners;
    /**
     * Filled only by initNative. Lookups by markId stop at the first entry that matches.
     */
    private ArrayList<AirNativeAd> nativeAds;
    private AirOpenAds openAds;
    private AirInterstitials interstitials;
    private AirRewardedInterstitials rewardedInterstitials;
    private AirRewardedVideos videos;
    /**
     * Created only by initSplash, which showSplash depends on; init does not create it.
     */
    private AirSplash splashAd;
    /**
     * init resets this to null and cacheVideo replaces it. showVideo and isVideoReady both handle
     * the null case, so they can run before any cacheVideo.
     */
    private AirRewardedVideo rewardedVideo;


    /**
     * Set by initUnity. isUnityAdsReady answers false and showUnityAds does nothing while it is
     * null.
     */
    private UnityAdsManager unityAdsManager;
    private String npa;
    private boolean inited;

    /**
     * Grows with each addTestDevice call and is never cleared. addAll does not drop duplicates, so
     * a repeated id is stored twice.
     */
    public List<String> testDevices = new ArrayList<>();

    /**
     * Builds a fresh default request with no extras on every call.
     */
    public AdRequest getRequest() {
        return new AdRequest.Builder().build();
    }

    public AirAdmobContext() {

    }

    /**
     * Only IMPORTANCE_FOREGROUND counts as foreground, so a process reported as IMPORTANCE_VISIBLE
     * makes this return true.
     */
    private boolean isAppBackground() {

        Activity activity = getActivity();
        ActivityManager am = (ActivityManager) activity
                .getSystemService(Activity.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningProcesses = am.getRunningAppProcesses();
        // getRunningAppProcesses may return null, and that case is reported as background.
        if (runningProcesses == null) return true;
        for (ActivityManager.RunningAppProcessInfo info : runningProcesses) {
            if (info.processName.equals(getActivity().getPackageName())) {
                if (info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    return false;
                }
            }
        }
        return true;

    }

    /**
     * Any name without a case, and every command that produces no value, returns null to the host.
     * Handlers index args without checking the length, so the host must pass arguments in the
     * order each handler reads them.
     */
    public FREObject doCommand(String command, FREContext freContext, FREObject[] args) {
        Log.d(TAG, "doCommand " + command);
        switch (command) {
            case "init":
                init(args);
                break;
            case "initVungle":
                initVungle(args);
                break;
            case "getScreenSize":
                return getScreenSize();
            case "cacheInterstitial":
                cacheInterstitial(args);
                break;
            case "isInterstitialReady":
                return isInterstitialReady(args);
            case "showInterstitial":
                showInterstitial(args);
                break;
            case "showBanner":
                showBanner(args);
                break;
            case "hideBanner":
                hideBanner(args);
                break;
            case "setBannerPosition":
                setBannerPosition(args);
                break;
            case "removeBanner":
                removeBanner(args);
                break;
            case "cacheVideo":
                cacheVideo(args);
                break;
            case "isVideoReady":
                return isVideoReady();
            case "showVideo":
                showVideo();
                break;
            case "cacheVideo2":
                cacheVideo2(args);
                break;
            case "isVideo2Ready":
                return isVideo2Ready(args);
            case "showVideo2":
                showVideo2(args);
                break;
            case "initNative":
                initNative(args);
                break;
            case "showNative":
                showNative(args);
                break;
            case "removeNative":
                removeNative(args);
                break;
            case "isNativeReady":
                return isNativeReady(args);
            case "addTestDevice":
                addTestDevice(args);
                break;
            case "showInAppReview":
                return FREConversionMethods.fromBoolean(false);
            case "initSplash":
                initSplash(args);
                break;
            case "showSplash":
                showSplash(args);
                break;
            case "cacheOpenAd":
                cacheOpenAd(args);
                break;
            case "isOpenAdReady":
                // openAds is created by init, so this case and showOpenAd require init to have run
                // first.
                return FREConversionMethods.fromBoolean(openAds.isReady());
            case "showOpenAd":
                openAds.show();
                break;
            case "showAdaptiveBanner":
                showAdaptiveBanner(args);
                break;
            case "isInBackground":
                // Reports true unless this package's process is listed as a foreground process.
                return FREConversionMethods.fromBoolean(isAppBackground());
            case "log":
                // Writes args[0] to the device log only; unlike logEvent, nothing is sent back to
                // the host.
                Log.d(TAG,"[Logging] " + FREConversionMethods.toString(args[0]));
                break;
            case "initUnity": {
                String gameId = FREConversionMethods.toString(args[0]);

                // Each initUnity call builds a new manager with the wrapper's activity and
                // replaces the previous one.
                unityAdsManager = new UnityAdsManager(AndroidActivityWrapper.GetAndroidActivityWrapper().getActivity(), gameId);
                break;
            }
            case "isUnityAdsReady": {
                // Stays false when initUnity has not run, so the key argument is not read in that
                // case.
                Boolean ready = false;
                if (unityAdsManager != null) {
                    String key = FREConversionMethods.toString(args[0]);
                    ready = unityAdsManager.isReady(key);
                }
                return FREConversionMethods.fromBoolean(ready);
            }
            case "showUnityAds": {
                if (unityAdsManager != null) {
                    String key = FREConversionMethods.toString(args[0]);
                    unityAdsManager.show(key);
                }
                break;
            }
            case "cacheRewardedInterstitial":
                cacheRewardedInterstitial(args);
                break;
            case "isRewardedInterstitialReady":
                return isRewardedInterstitialReady(args);
            case "showRewardedInterstitial":
                showRewardedInterstitial(args);
                break;
        }
        return null;

    }

    /**
     * args[0] is the ad unit id. Readiness and showing go through the isOpenAdReady and showOpenAd
     * cases, which use the same openAds holder.
     */
    private void cacheOpenAd(FREObject[] args) {
        String adUnitId = FREConversionMethods.toString(args[0]);
        openAds.cache(adUnitId);
    }

    /**
     * Arguments are markId, adUnitId and template, in that order. Each call adds another entry,
     * even when its markId is already present.
     */
    private void initNative(FREObject[] args) {
        String markId = FREConversionMethods.toString(args[0]);
        String adUnitId = FREConversionMethods.toString(args[1]);
        String template = FREConversionMethods.toString(args[2]);

        AirNativeAd nativeAd = new AirNativeAd(getActivity(), markId, adUnitId, template, this);
        nativeAds.add(nativeAd);
    }

    /**
     * args[0] must be an FREArray, or the cast throws. The whole accumulated list is sent on each
     * call, so earlier ids stay in the request configuration.
     */
    private void addTestDevice(FREObject[] args) {
        FREArray devices = (FREArray) args[0];
        List<String> devicesStrs = FREConversionMethods.toStringArray(devices);
        testDevices.addAll(devicesStrs);
        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder().setTestDeviceIds(testDevices).build());
        Log.d(TAG, "addtoTestDevice " + testDevices);
    }

    /**
     * A second call replaces the earlier splash object.
     */
    private void initSplash(FREObject[] args) {
        String adUnitId = FREConversionMethods.toString(args[0]);
        splashAd = new AirSplash(adUnitId);
    }

    private void showSplash(FREObject[] args) {
        // Converts seconds to milliseconds and truncates toward zero. For example, 2.5 gives 2500
        // and 0.0004 gives 0.
        int timeout = (int) (FREConversionMethods.toNumber(args[0]).floatValue() * 1000.0F);
        splashAd.show(timeout);
    }

    /**
     * With nothing cached, a dismissal is reported at once, so the host still gets a closing event
     * for "Video".
     */
    private void showVideo() {
        if (rewardedVideo != null) {
            rewardedVideo.show();
        } else {
            onAdDismissed("Video", "");
        }
    }

    private FREObject isVideoReady() {
        boolean ready = false;

        if (rewardedVideo != null) {
            ready = rewardedVideo.isReady();
        } else {
            Log.d(TAG, "video1 is null");
        }
        return FREConversionMethods.fromBoolean(ready);
    }


    /**
     * Each call builds a new AirRewardedVideo from args[0] (ad unit id) and args[1] (video id),
     * replacing the previous one.
     */
    private void cacheVideo(FREObject[] args) {
        String adUnitId = FREConversionMethods.toString(args[0]);
        String videoId = FREConversionMethods.toString(args[1]);
        rewardedVideo = new AirRewardedVideo(getActivity(), adUnitId, videoId, this);

    }

    private void initCRP() {
        ConsentRequestParameters params = new ConsentRequestParameters.Builder()
                .build();
    }

    /**
     * Readiness is tracked per videoId inside the videos holder, the same key that cacheVideo2 and
     * showVideo2 use.
     */
    private FREObject isVideo2Ready(FREObject[] args) {
        String videoId = FREConversionMethods.toString(args[0]);
        return FREConversionMethods.fromBoolean(videos.isReady(videoId));
    }

    private void showVideo2(FREObject[] args) {
        String videoId = FREConversionMethods.toString(args[0]);
        videos.show(videoId);
    }

    private void initVungle(FREObject[] args) {

    }

    /**
     * TextUtils.isEmpty is also true for null, so an empty or null markId removes every native ad.
     * Any other markId removes every entry that matches, not only the first.
     */
    private void removeNative(FREObject[] args) {
        String markId = FREConversionMethods.toString(args[0]);
        if (TextUtils.isEmpty(markId)) {
            for (AirNativeAd nativeAd : nativeAds) {
                nativeAd.remove();
            }
        } else {
            for (AirNativeAd nativeAd : nativeAds) {
                if (nativeAd.markId.equals(markId)) nativeAd.remove();
            }
        }
    }

    /**
     * Arguments are x, y, width, height (converted to int) and then markId. With no markId, the
     * first ready ad is shown. With a markId, the first ad with that key is chosen whether or not
     * it is ready.
     */
    private void showNative(FREObject[] args) {
        int x = FREConversionMethods.toInt(args[0]);
        int y = FREConversionMethods.toInt(args[1]);
        int width = FREConversionMethods.toInt(args[2]);
        int height = FREConversionMethods.toInt(args[3]);
        String markId = FREConversionMethods.toString(args[4]);
        Log.d(TAG, "show Native at x " + x + ",y " + y + " width " + width + " height " + height + " markid " + markId);
        AirNativeAd nativeAd = null;
        if (TextUtils.isEmpty(markId)) {
            for (AirNativeAd ad : nativeAds) {
                if (ad.isReady()) {
                    nativeAd = ad;
                    break;
                }
            }
        } else {
            for (AirNativeAd ad : nativeAds) {
                if (ad.markId.equals(markId)) {
                    nativeAd = ad;
                    break;
                }
            }
        }
        if (nativeAd != null) {
            nativeAd.showAt(x, y, width, height);
        } else {
            Log.d(TAG, "Did not find native ");
        }

    }

    /**
     * With no markId, returns true if any native ad is ready. With a markId, returns the readiness
     * of the first match, or false when nothing matches.
     */
    private FREObject isNativeReady(FREObject[] args) {
        boolean ready = false;
        String markId = FREConversionMethods.toString(args[0]);
        if (TextUtils.isEmpty(markId)) {
            for (AirNativeAd nativeAd : nativeAds) {
                ready = nativeAd.isReady();
                if (ready) break;
            }
        } else {
            for (AirNativeAd nativeAd : nativeAds) {
                if (nativeAd.markId.equals(markId)) {
                    ready = nativeAd.isReady();
                    break;
                }
            }
        }
        return FREConversionMethods.fromBoolean(ready);

    }

    /**
     * Arguments are the ad id and then the videoId; the videoId is the key later used by
     * isVideo2Ready and showVideo2.
     */
    private void cacheVideo2(FREObject[] args) {
        String adId = FREConversionMethods.toString(args[0]);
        String videoId = FREConversionMethods.toString(args[1]);
        videos.cacheAd(adId, videoId);

    }

    private void init(FREObject[] args) {
        // sets up the ad holders, then starts the Admob SDK
        npa = "";
        // Every holder and both lists are rebuilt here, so a repeated init replaces all ad state
        // held by the context.
        openAds = new AirOpenAds(this);
        interstitials = new AirInterstitials(getActivity(), this);
        rewardedInterstitials = new AirRewardedInterstitials(getActivity(), this);
        videos = new AirRewardedVideos(getActivity(), this);
        banners = new ArrayList<>();
        nativeAds = new ArrayList<>();

        rewardedVideo = null;

        // The first argument is used only in the log line below.
        String ads = FREConversionMethods.toString(args[0]);
        FREConversionMethods.toString(args[1]);
        Log.d(TAG, "check npa for " + ads);

        initAdmob();
    }


    /**
     * MobileAds.initialize returns at once and calls the listener later. "SDK Ready" is therefore
     * sent right after the call, without waiting for the listener.
     */
    private void initAdmob() {

        Log.d(TAG, "init admob");
        inited = false;

        MobileAds.initialize(getActivity(), new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus status) {

                Log.d(TAG,"status" + status);
                // The flag lets only the first completion callback after each initAdmob call set
                // inited.
                if (!inited) {
                    inited = true;


                }
            }
        });
        logEvent("SDK Ready");
    }

    /**
     * Arguments are adId, key and maxHeight. It calls the same AirBanner constructor as
     * showBanner, with the constant 7 where showBanner passes width and maxHeight where it passes
     * type.
     */
    private void showAdaptiveBanner(FREObject[] args) {
        String adId = FREConversionMethods.toString(args[0]);
        String key = FREConversionMethods.toString(args[1]);
        int maxHeight = FREConversionMethods.toInt(args[2]);

        AirBanner banner = new AirBanner(AndroidActivityWrapper.GetAndroidActivityWrapper().getActivity(),
                adId, 7, maxHeight, key, this);

        banners.add(banner);
    }

    /**
     * Arguments are adId, key, width and type. Every call adds a new banner, even when one with
     * the same key already exists.
     */
    private void showBanner(FREObject[] args) {
        String adId = FREConversionMethods.toString(args[0]);
        String key = FREConversionMethods.toString(args[1]);
        int width = FREConversionMethods.toInt(args[2]);
        int type = FREConversionMethods.toInt(args[3]);
        AirBanner banner = new AirBanner(getActivity(), adId, width, type, key, this);

        banners.add(banner);

    }

    private void removeBanner(FREObject[] args) {
        // Called with no arguments, this removes all banners. It walks backwards so that removing
        // index i does not move entries that have not been visited yet.
        if (args.length == 0) {
            for (int i = banners.size() - 1; i >= 0; i--) {
                AirBanner banner = banners.get(i);
                banner.remove();
                banners.remove(i);
            }
        } else {
            List<String> keys = new ArrayList<>();
            for (int i = 0; i < args.length; i++) {
                String key = FREConversionMethods.toString(args[i]);
                keys.add(key);
            }

            // The i-- after a removal re-checks the entry that shifts into slot i. For [A, B, B]
            // with key B: at i=1 B is removed and i becomes 0, the loop moves to i=1, and the
            // second B, now at index 1, is removed too.
            for (int i = 0; i < banners.size(); i++) {
                AirBanner banner = banners.get(i);
                if (keys.contains(banner.markId)) {
                    banner.remove();
                    banners.remove(i);
                    i--;
                }
            }
        }
    }

    /**
     * args[0] is the position and args[1] the key. An empty or null key moves every banner.
     */
    private void setBannerPosition(FREObject[] args) {
        int bannerPosition = FREConversionMethods.toInt(args[0]);
        String key = FREConversionMethods.toString(args[1]);
        if (!TextUtils.isEmpty(key)) {
            //move one banner
            for (AirBanner banner : banners) {
                if (banner.markId.equals(key)) {
                    banner.setPosition(bannerPosition);
                    break;
                }
            }
        } else {
            for (AirBanner banner : banners) {
                banner.setPosition(bannerPosition);

            }
        }

    }

    private void hideBanner(FREObject[] args) {
        // args[0] is the hide flag and any further arguments are keys. With only the flag, every
        // banner is hidden or shown; otherwise every banner whose markId is among the keys is.
        boolean hide = FREConversionMethods.toBoolean(args[0]);
        if (args.length == 1) {
            for (AirBanner banner : banners) {
                banner.hide(hide);
            }
        } else {
            List<String> keys = new ArrayList<>();
            for (int i = 1; i < args.length; i++) {
                String key = FREConversionMethods.toString(args[i]);
                keys.add(key);
            }
            for (AirBanner banner : banners) {
                if (keys.contains(banner.markId)) {
                    banner.hide(hide);
                }
            }
        }
    }

    /**
     * Reports the default display size from Display.getSize in pixels, as an object with x and y.
     * If creating the object throws, the host gets null; if a later step throws, it gets the
     * object without the missing fields.
     */
    private FREObject getScreenSize() {
        Point point = new Point();
        AndroidActivityWrapper.GetAndroidActivityWrapper().getActivity().getWindowManager().getDefaultDisplay().getSize(point);
        FREObject size = null;
        try {
            size = FREObject.newObject("Object", null);
            FREObject x = FREObject.newObject(point.x);
            FREObject y = FREObject.newObject(point.y);
            size.setProperty("x", x);
            size.setProperty("y", y);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return size;
    }

    private void cacheInterstitial(FREObject[] args) {
        String adId = FREConversionMethods.toString(args[0]);
        String placement = FREConversionMethods.toString(args[1]);
        String custom = FREConversionMethods.toString(args[2]);
        JSONObject json = null;
        // Null, empty or unparseable custom text leaves json null. cacheAd is still called in
        // every one of these cases.
        if (custom != null) {
            if (!TextUtils.isEmpty(custom)) {
                try {
                    json = new JSONObject(custom);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        interstitials.cacheAd(adId, placement, json);
        Log.d(TAG, "cache interstitial " + placement);
    }

    private FREObject isInterstitialReady(FREObject args[]) {

        String placement = "";
        // Only exactly one argument is used as the placement; zero or more than one falls back to
        // "".
        if (args.length == 1) {
            placement = FREConversionMethods.toString(args[0]);
        }

        boolean ready = interstitials.isReady(placement);
        Log.d(TAG, "isInterstitialReady return " + ready);
        return FREConversionMethods.fromBoolean(ready);
    }

    private void showInterstitial(FREObject[] args) {
        String placement = "";
        // The same single-argument rule as isInterstitialReady, so "" selects the default
        // placement in both.
        if (args.length == 1)
            placement = FREConversionMethods.toString(args[0]);
        interstitials.show(placement);
    }

    private void cacheRewardedInterstitial(FREObject[] args) {
        String adId = FREConversionMethods.toString(args[0]);
        String placement = FREConversionMethods.toString(args[1]);
        // Rewarded interstitials take no custom JSON, so null is passed where cacheInterstitial
        // passes its parsed object.
        rewardedInterstitials.cacheAd(adId, placement, null);
    }

    private FREObject isRewardedInterstitialReady(FREObject[] args) {

        return FREConversionMethods.fromBoolean(rewardedInterstitials.isReady());
    }

    private void showRewardedInterstitial(FREObject[] args) {
        rewardedInterstitials.show();
    }

    /**
     * Every delegate callback ends here. The text goes to logcat and is then dispatched to the
     * host as an event with code "LOGGING" and the message as its level string.
     */
    public void logEvent(String message) {
        Log.d("AirAdmob", message);
        dispatchStatusEventAsync("LOGGING",
                message);
    }

    @Override
    public void dispose() {

    }


    /**
     * A name reaches doCommand only if it is listed here. Every listed name has a case in
     * doCommand, and the map holds 36 entries.
     */
    @Override
    public Map<String, FREFunction> getFunctions() {

        String[] functions = new String[]{
                "init",
                "initVungle",
                "getScreenSize",
                "cacheInterstitial",
                "isInterstitialReady",
                "showInterstitial",
                "showBanner",
                "hideBanner",
                "setBannerPosition",
                "removeBanner",
                "cacheVideo",
                "isVideoReady",
                "showVideo",
                "cacheVideo2",
                "isVideo2Ready",
                "showVideo2",
                "initNative",
                "showNative",
                "removeNative",
                "isNativeReady",
                "addTestDevice",
                "showInAppReview",
                "initSplash",
                "showSplash",
                "cacheOpenAd",
                "isOpenAdReady",
                "showOpenAd",
                "showAdaptiveBanner",
                "isInBackground",
                "log",
                "initUnity",
                "isUnityAdsReady",
                "showUnityAds",
                "cacheRewardedInterstitial",
                "isRewardedInterstitialReady",
                "showRewardedInterstitial",

        };
        Map<String, FREFunction> map = new HashMap<>();
        for (String name : functions) {

            // Each function object is built with its command name; doCommand switches on that
            // name.
            map.put(name, new AirAdmobFunc(name));
        }

        Log.d(TAG, "call get functions " + map.size());
        return map;
    }

    @Override
    public void onAdDismissed(String adType, String markId) {
        Formatter formatter = new Formatter();

        // Example: adType "Video" with an empty markId gives "AD|Dismissed|Video|".
        formatter.format("AD|Dismissed|%s|%s", adType, markId);

        logEvent(formatter.toString());
    }

    /**
     * For example, adType "Interstitial" with markId "home" gives "AD|Loaded|Interstitial|home".
     */
    @Override
    public void onAdLoaded(String adType, String markId) {
        Formatter formatter = new Formatter();

        formatter.format("AD|Loaded|%s|%s", adType,markId);

        logEvent(formatter.toString());
    }

    @Override
    public void onAdRewarded(String adType, String markId) {
        Formatter formatter = new Formatter();

        // Only the markId is sent, as in "AD|Rewarded|markId"; adType is dropped.
        formatter.format("AD|Rewarded|%s",markId);

        logEvent(formatter.toString());
    }

    @Override
    public void onAdShowed(String adType, String markId) {
        Formatter formatter = new Formatter();

        // Uses the same adType-then-markId layout as the loaded event.
        formatter.format("AD|Showed|%s|%s", adType,markId);

        logEvent(formatter.toString());
    }

    @Override
    public void onAdFailed(String adType, String markId, String error) {
        Formatter formatter = new Formatter();

        // The error comes before the markId, which is the reverse of the parameter order, giving
        // "AD|Failed|adType|error|markId".
        formatter.format("AD|Failed|%s|%s|%s", adType, error, markId);

        logEvent(formatter.toString());
    }

    /**
     * Reports banner size as integers. For example, 320 and 50 give "AD|BannerSize|320|50".
     */
    @Override
    public void onBannerShow(int width, int height) {
        Formatter formatter = new Formatter();

        formatter.format("AD|BannerSize|%d|%d", width, height);

        logEvent(formatter.toString());
    }

    /**
     * Returns the application from the AIR activity wrapper rather than through getActivity.
     */
    public Application getApplication() {
        return AndroidActivityWrapper.GetAndroidActivityWrapper().getApplication();
    }

}
