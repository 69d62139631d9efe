/*
 * Runs the three extensions from start to finish inside a Robolectric AIRAppEntry. The activity is
 * built first. Each extension is then initialized and given a context, and functions are looked up
 * by name in that context's function map and called with FREObject arguments. Each result is
 * printed, then the analytics events recorded so far, and finally every status event each context
 * sent. Idling the main looper between ad calls lets queued SDK callbacks run.
 */
package com.mellero.apps.papotownpreschool;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.adobe.fre.FREArray;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;
import com.adobe.fre.FREObject;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.mellero.anes.common.PapoCommonExtension;
import com.mellero.anes.firebase.FirebaseExtension;
import com.mellero.apps.airadmob.AirAdmobExtension;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The start: does AIR's part under Robolectric as the Android host. It starts the app, loads the
 * three extensions, calls some of their functions by name and prints what comes back.
 * Run it with: mvn -B test -Dtest=Example
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

    @Test
    public void run() throws Exception {
        // Built and set up before any extension loads, so a live activity exists when functions
        // run; the analytics lookup below also takes it as its Context.
        AIRAppEntry activity = Robolectric.buildActivity(AIRAppEntry.class).setup().get();
        System.out.println("started " + activity.getClass().getSimpleName());

        FREContext common = load(new PapoCommonExtension());
        FREContext firebase = load(new FirebaseExtension());
        FREContext admob = load(new AirAdmobExtension());

        call(common, "available");

        // logEvent takes parallel arrays: key i pairs with type code i and value i. Here that is
        // one parameter "level" with type code 2 and value 3, which the Firebase tests show is
        // stored as an int.
        FREArray keys = array(FREObject.newObject("level"));
        FREArray types = array(FREObject.newObject(2));
        FREArray values = array(FREObject.newObject(3));
        call(firebase, "logEvent", FREObject.newObject("level_up"), keys, types, values);
        call(firebase, "logScreen", FREObject.newObject("menu"));
        for (FirebaseAnalytics.Event event : FirebaseAnalytics.getInstance(activity).getEvents()) {
            System.out.println("analytics event " + event.name + " " + event.params);
        }

        call(admob, "init", FREObject.newObject("ads"), FREObject.newObject(""));
        call(admob, "cacheInterstitial", FREObject.newObject("interstitial-unit"),
                FREObject.newObject("menu"), FREObject.newObject(""));
        // Asked before and after idling, because the load answers on the main looper; the first
        // check can be false.
        call(admob, "isInterstitialReady", FREObject.newObject("menu"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        call(admob, "isInterstitialReady", FREObject.newObject("menu"));
        call(admob, "showInterstitial", FREObject.newObject("menu"));
        call(admob, "getScreenSize");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // Status events are kept per context, so each of the three is read on its own.
        for (FREContext context : new FREContext[]{common, firebase, admob}) {
            for (String event : context.getStatusEvents()) {
                System.out.println("status event " + event);
            }
        }
    }

    private static FREContext load(FREExtension extension) {
        extension.initialize();
        return extension.createContext("");
    }

    /**
     * Throws NullPointerException if no function has that name, because Map.get then returns null.
     */
    private static void call(FREContext context, String name, FREObject... args) {
        FREObject result = context.getFunctions().get(name).call(context, args);
        System.out.println(name + " -> " + result);
    }

    private static FREArray array(FREObject... items) {
        // Fixed-length array of type "Object", sized to the items, with each slot then set by
        // index.
        FREArray array = FREArray.newArray("Object", items.length, true);
        for (int i = 0; i < items.length; i++) {
            array.setObjectAt(i, items[i]);
        }
        return array;
    }
}
