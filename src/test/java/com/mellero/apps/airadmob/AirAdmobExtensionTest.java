/*
 * Runs the AirAdmob extension's AIR functions on a Robolectric AIRAppEntry, where the ads SDK
 * answers on the main looper. Each test calls a function, lets the looper run, then checks
 * readiness, the views in the activity's content frame, and the ordered status events sent to AIR.
 * Every status event carries the code "LOGGING:". Its text reads AD|kind|adType|markId, or
 * AD|Failed|adType|error|markId for failures. setUp makes a new context and calls init, so every
 * events list starts with "SDK Ready".
 */
package com.mellero.apps.airadmob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Point;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.adobe.fre.FREArray;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.mellero.apps.papotownpreschool.AIRAppEntry;
import com.mellero.apps.papotownpreschool.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AirAdmobExtensionTest {
    /**
     * Matches the "error " + message form that failed loads report for an empty ad unit id.
     */
    private static final String FAILED_LOAD = "error Invalid request: empty ad unit id";

    private AIRAppEntry activity;
    private FREContext context;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AIRAppEntry.class).setup().get();
        // createContext also sets the static AirAdmobExtension.context that every function routes
        // through, so each test's new extension replaces the previous one.
        context = new AirAdmobExtension().createContext("");
        // init with "ads" and an empty second argument; the "SDK Ready" event it sends heads every
        // events list below.
        call("init", s("ads"), s(""));
    }

    private FREObject call(String name, FREObject... args) {
        return context.getFunctions().get(name).call(context, args);
    }

    private boolean ask(String name, FREObject... args) throws Exception {
        return call(name, args).getAsBool();
    }

    private static FREObject s(String value) {
        return FREObject.newObject(value);
    }

    private static FREObject i(int value) {
        return FREObject.newObject(value);
    }

    /** Lets the main looper run for a while: long enough for the ads SDK to answer. */
    private static void waitFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Tests treat one second as long enough for the load, show and dismiss callbacks they wait on.
     */
    private static void settle() {
        waitFor(1000);
    }

    /** The "AD|..." texts sent to AIR so far, each status event's code checked. */
    private List<String> events() {
        List<String> texts = new ArrayList<>();
        for (String event : context.getStatusEvents()) {
            // A status event with any other code fails the test, with its text as the message.
            assertTrue(event, event.startsWith("LOGGING:"));
            // Keeps only the part after the code; for example, "LOGGING:SDK Ready" gives "SDK
            // Ready".
            texts.add(event.substring("LOGGING:".length()));
        }
        return texts;
    }

    private List<View> overlays(Class<? extends View> type) {
        // Only direct children of the content frame are checked, in index order.
        ViewGroup content = activity.findViewById(android.R.id.content);
        List<View> found = new ArrayList<>();
        for (int n = 0; n < content.getChildCount(); n++) {
            if (type.isInstance(content.getChildAt(n))) found.add(content.getChildAt(n));
        }
        return found;
    }

    @Test
    public void initStartsTheSdk() {
        assertEquals(Collections.singletonList("SDK Ready"), events());
    }

    @Test
    public void interstitialLoadsShowsAndReloads() throws Exception {
        call("cacheInterstitial", s("unit"), s("menu"), s(""));
        // Not ready until the looper runs the load callback.
        assertFalse(ask("isInterstitialReady", s("menu")));
        settle();
        assertTrue(ask("isInterstitialReady", s("menu")));
        // Readiness is kept per markId, so a different markId stays false.
        assertFalse(ask("isInterstitialReady", s("other")));

        call("showInterstitial", s("menu"));
        settle();
        // After dismissal the interstitial loads again under the same markId, which gives a second
        // Loaded event.
        assertEquals(Arrays.asList("SDK Ready", "AD|Loaded|Interstitial|menu", "AD|Showed|Interstitial|menu",
                "AD|Dismissed|Interstitial|menu", "AD|Loaded|Interstitial|menu"), events());
    }

    @Test
    public void isInterstitialReadyRetriesAFailedLoad() throws Exception {
        // An empty ad unit id makes the load fail.
        call("cacheInterstitial", s(""), s("broken"), s(""));
        settle();
        // Asking about a failed markId starts a new load, so the same failure is reported a second
        // time after the next settle.
        assertFalse(ask("isInterstitialReady", s("broken")));
        settle();
        String failed = "AD|Failed|Interstitial|" + FAILED_LOAD + "|broken";
        assertEquals(Arrays.asList("SDK Ready", failed, failed), events());
    }

    @Test
    public void bannersShowHideMoveAndRemoveByKey() throws Exception {
        call("showBanner", s("unit"), s("top"), i(1), i(1));
        call("showAdaptiveBanner", s("unit"), s("bottom"), i(90));
        settle();
        List<View> banners = overlays(AdView.class);
        assertEquals(2, banners.size());
        View top = banners.get(0);
        View bottom = banners.get(1);
        // Banner size is reported in pixels as 320 by 50 times the rounded density; for example,
        // density 2 gives AD|BannerSize|640|100.
        int density = Math.round(activity.getResources().getDisplayMetrics().density);
        assertTrue(events().containsAll(Arrays.asList("AD|BannerSize|" + 320 * density + "|" + 50 * density,
                "AD|Loaded|Banner|top", "AD|Loaded|Banner|bottom")));
        // The mask keeps only the vertical part of gravity, so horizontal placement does not
        // affect the check.
        assertEquals(Gravity.TOP, ((FrameLayout.LayoutParams) top.getLayoutParams()).gravity & Gravity.VERTICAL_GRAVITY_MASK);

        // true hides every banner. false with a key shows that banner again and leaves the others
        // as they were.
        call("hideBanner", FREObject.newObject(true));
        assertEquals(View.GONE, top.getVisibility());
        assertEquals(View.GONE, bottom.getVisibility());
        call("hideBanner", FREObject.newObject(false), s("bottom"));
        assertEquals(View.GONE, top.getVisibility());
        assertEquals(View.VISIBLE, bottom.getVisibility());

        // Position code 2 moves the "top" banner to the bottom edge.
        call("setBannerPosition", i(2), s("top"));
        assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) top.getLayoutParams()).gravity & Gravity.VERTICAL_GRAVITY_MASK);

        call("removeBanner", s("top"));
        // Removing by key leaves the other banner in place.
        assertEquals(Collections.singletonList(bottom), overlays(AdView.class));
    }

    @Test
    public void bannerOfUnknownSizeIsNotShown() {
        call("showBanner", s("unit"), s("top"), i(1), i(1));
        // Size code 9 is unknown: no view is added, no event names it, and moving that key does
        // nothing.
        call("showBanner", s("unit"), s("odd"), i(9), i(1));
        call("setBannerPosition", i(2), s("odd"));
        settle();
        assertEquals(1, overlays(AdView.class).size());
        assertFalse(events().toString().contains("odd"));

        // With no key, every banner is removed.
        call("removeBanner");
        assertTrue(overlays(AdView.class).isEmpty());
    }

    @Test
    public void rewardedVideoRewardsAndWithNoneCachedOnlyDismisses() throws Exception {
        // With nothing cached, showVideo only reports Dismissed with an empty markId.
        call("showVideo");
        assertFalse(ask("isVideoReady"));

        call("cacheVideo", s("unit"), s("v1"));
        assertFalse(ask("isVideoReady"));
        settle();
        assertTrue(ask("isVideoReady"));
        call("showVideo");
        settle();
        // The reward event carries the markId only, with no ad type.
        assertEquals(Arrays.asList("SDK Ready", "AD|Dismissed|Video|", "AD|Loaded|Video|v1", "AD|Showed|Video|v1",
                "AD|Rewarded|v1", "AD|Dismissed|Video|v1", "AD|Loaded|Video|v1"), events());
    }

    @Test
    public void rewardedVideo2Rewards() throws Exception {
        call("cacheVideo2", s("unit"), s("r1"));
        settle();
        assertTrue(ask("isVideo2Ready", s("r1")));
        call("showVideo2", s("r1"));
        // Showing clears readiness at once, before the looper runs.
        assertFalse(ask("isVideo2Ready", s("r1")));
        settle();
        assertEquals(Arrays.asList("SDK Ready", "AD|Loaded|Video2|r1", "AD|Showed|Video2|r1", "AD|Rewarded|r1",
                "AD|Dismissed|Video2|r1", "AD|Loaded|Video2|r1"), events());
    }

    @Test
    public void nativeAdsShowInTheirTemplateAndAnEmptyMarkIdMeansAny() throws Exception {
        call("initNative", s("n1"), s("unit-a"), s("small"));
        call("initNative", s("n2"), s("unit-b"), s("medium"));
        // The empty unit fails to load while the other two succeed.
        call("initNative", s("bad"), s(""), s("small"));
        // An empty markId asks whether any native ad is loaded.
        assertFalse(ask("isNativeReady", s("")));
        settle();
        assertTrue(ask("isNativeReady", s("")));
        assertFalse(ask("isNativeReady", s("bad")));
        assertTrue(events().contains("AD|Failed|Native|" + FAILED_LOAD + "|bad"));

        // An empty markId shows any loaded ad; the headline naming unit-a shows that the first one
        // was picked.
        call("showNative", i(10), i(20), i(300), i(100), s(""));
        List<View> shown = overlays(ViewGroup.class);
        // The ad is the newest ViewGroup child, because showing adds it last.
        View ad = shown.get(shown.size() - 1);
        assertEquals("Ad unit-a", ((TextView) ad.findViewById(R.id.primary)).getText().toString());
        FrameLayout.LayoutParams at = (FrameLayout.LayoutParams) ad.getLayoutParams();
        // x and y become the left and top margins, and width and height are used as given.
        assertEquals(Arrays.asList(10, 20, 300, 100), Arrays.asList(at.leftMargin, at.topMargin, at.width, at.height));

        call("showNative", i(0), i(0), i(300), i(250), s("n2"));
        // An empty markId removes every native ad, so none is ready and no template view remains.
        call("removeNative", s(""));
        assertFalse(ask("isNativeReady", s("")));
        assertNull(activity.findViewById(R.id.primary));
    }

    @Test
    public void addTestDeviceConfiguresEveryIdGivenSoFar() {
        // Each call passes a String array. Ids add up across calls instead of replacing earlier
        // ones, so one id and then two give three.
        FREArray first = FREArray.newArray("String", 1, true);
        first.setObjectAt(0, s("device-a"));
        FREArray more = FREArray.newArray("String", 2, true);
        more.setObjectAt(0, s("device-b"));
        more.setObjectAt(1, s("device-c"));
        call("addTestDevice", first);
        call("addTestDevice", more);
        assertEquals(Arrays.asList("device-a", "device-b", "device-c"),
                MobileAds.getRequestConfiguration().getTestDeviceIds());
    }

    @Test
    public void splashPlaysAtOnceWhenLoadedOrAfterTheSpinner() {
        call("initSplash", s("unit"));
        settle();
        // The splash was already loaded, so no spinner appears and it completes on the next
        // settle.
        call("showSplash", FREObject.newObject(3.0));
        assertTrue(overlays(ProgressBar.class).isEmpty());
        settle();
        assertEquals(Arrays.asList("SDK Ready", "AD|SplashComplete"), events());

        call("initSplash", s("unit"));
        // Shown before the load answers, so a spinner comes first; within 4000 ms the spinner is
        // gone and a second SplashComplete arrives.
        call("showSplash", FREObject.newObject(3.0));
        assertEquals(1, overlays(ProgressBar.class).size());
        waitFor(4000);
        assertTrue(overlays(ProgressBar.class).isEmpty());
        assertEquals(Arrays.asList("SDK Ready", "AD|SplashComplete", "AD|SplashComplete"), events());
    }

    @Test
    public void splashEndsAtTheTimeoutOrOnAFailedLoad() {
        call("initSplash", s("unit"));
        // The timeout is in seconds: 0.2 ends the splash after 200 ms.
        call("showSplash", FREObject.newObject(0.2));
        waitFor(200);
        assertTrue(overlays(ProgressBar.class).isEmpty());
        assertEquals(Arrays.asList("SDK Ready", "AD|SplashComplete"), events());
        settle();
        // A load that answers after the timeout adds no further event.
        assertEquals(2, events().size());

        // An empty unit fails to load, and that failure also ends the splash.
        call("initSplash", s(""));
        call("showSplash", FREObject.newObject(3.0));
        settle();
        assertTrue(overlays(ProgressBar.class).isEmpty());
        assertEquals(Arrays.asList("SDK Ready", "AD|SplashComplete", "AD|SplashComplete"), events());
    }

    @Test
    public void openAdShowsAndReloads() throws Exception {
        call("cacheOpenAd", s("unit"));
        assertFalse(ask("isOpenAdReady"));
        settle();
        assertTrue(ask("isOpenAdReady"));
        call("showOpenAd");
        // idle runs only tasks already due, which is enough for the show to clear readiness; the
        // reload needs the later settle.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ask("isOpenAdReady"));
        settle();
        assertTrue(ask("isOpenAdReady"));
        // Open ads report an empty markId.
        assertEquals(Arrays.asList("SDK Ready", "AD|Loaded|OpenAd|", "AD|Showed|OpenAd|", "AD|Dismissed|OpenAd|",
                "AD|Loaded|OpenAd|"), events());
    }

    @Test
    public void screenSizeBackgroundAndLog() throws Exception {
        Point display = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(display);
        FREObject size = call("getScreenSize");
        // The result's x and y properties must equal the default display's size.
        assertEquals(display.x, size.getProperty("x").getAsInt());
        assertEquals(display.y, size.getProperty("y").getAsInt());

        assertFalse(ask("isInBackground"));

        call("log", s("hello"));
        // log writes under tag "AirAdmob" with the prefix "[Logging] "; only the newest entry is
        // checked.
        assertEquals("[Logging] hello", ShadowLog.getLogsForTag("AirAdmob").get(ShadowLog.getLogsForTag("AirAdmob").size() - 1).msg);
    }

    @Test
    public void unityAdsShowOnceInitialized() throws Exception {
        // Not ready before initUnity. After it, placement "video" is ready at once, with no looper
        // step.
        assertFalse(ask("isUnityAdsReady", s("video")));
        call("initUnity", s("game"));
        assertTrue(ask("isUnityAdsReady", s("video")));
        call("showUnityAds", s("video"));
        settle();
        // Completion is reported as Dismissed of type Unity, with "complete" where a markId would
        // be.
        assertTrue(events().contains("AD|Dismissed|Unity|complete"));
    }

    @Test
    public void rewardedInterstitialRewards() throws Exception {
        call("cacheRewardedInterstitial", s("unit"), s("ri"));
        // This readiness check takes no markId.
        assertFalse(ask("isRewardedInterstitialReady"));
        settle();
        assertTrue(ask("isRewardedInterstitialReady"));
        call("showRewardedInterstitial");
        settle();
        // Unlike the interstitial and the videos, no reload follows the dismissal here.
        assertEquals(Arrays.asList("SDK Ready", "AD|Loaded|RewardedInterstitial|ri", "AD|Showed|RewardedInterstitial|ri",
                "AD|Rewarded|ri", "AD|Dismissed|RewardedInterstitial|ri"), events());
    }
}
