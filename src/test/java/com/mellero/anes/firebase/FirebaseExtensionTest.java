/*
 * Calls the Firebase extension's AIR functions and inspects the events and current screen that the
 * FirebaseAnalytics instance recorded. setUp counts the events already present, and newEvents
 * skips them, so each test sees only what it logged. Timed events are checked by advancing the
 * main looper by exact millisecond amounts and reading the duration text from the logged event's
 * "times" parameter.
 */
package com.mellero.anes.firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import com.adobe.fre.FREArray;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.mellero.apps.papotownpreschool.AIRAppEntry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;

/** FirebaseContext is instrumented so that its clock is Robolectric's, which the tests move. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.mellero.anes.firebase")
public class FirebaseExtensionTest {
    private FirebaseExtension extension;
    private FREContext context;
    private FirebaseAnalytics analytics;
    private int eventsBefore;

    @Before
    public void setUp() {
        AIRAppEntry activity = Robolectric.buildActivity(AIRAppEntry.class).setup().get();
        extension = new FirebaseExtension();
        context = extension.createContext("");
        analytics = FirebaseAnalytics.getInstance(activity);
        // Counted now so that newEvents ignores anything recorded during activity start-up.
        eventsBefore = analytics.getEvents().size();
    }

    private void call(String name, FREObject... args) {
        context.getFunctions().get(name).call(context, args);
    }

    private static FREArray array(FREObject... items) {
        FREArray array = FREArray.newArray("Object", items.length, true);
        for (int i = 0; i < items.length; i++) {
            array.setObjectAt(i, items[i]);
        }
        return array;
    }

    /** The events this test logged, oldest first. */
    private List<FirebaseAnalytics.Event> newEvents() {
        List<FirebaseAnalytics.Event> events = analytics.getEvents();
        // Returned as a view of the live list; call it again after further logging rather than
        // reusing an earlier result.
        return events.subList(eventsBefore, events.size());
    }

    @Test
    public void logEventWithANameAloneHasNoParameters() {
        call("logEvent", FREObject.newObject("start"));

        FirebaseAnalytics.Event event = newEvents().get(0);
        assertEquals("start", event.name);
        assertTrue(event.params.isEmpty());
    }

    @Test
    public void logEventTypesEachParameterByItsCode() {
        // Parallel arrays: key i pairs with type code i and value i. Codes 1, 2 and 3 give a
        // string, an int and a double, while 9 is not one of them.
        call("logEvent", FREObject.newObject("score"),
                array(FREObject.newObject("who"), FREObject.newObject("points"), FREObject.newObject("ratio"),
                        FREObject.newObject("odd")),
                array(FREObject.newObject(1), FREObject.newObject(2), FREObject.newObject(3), FREObject.newObject(9)),
                array(FREObject.newObject("ann"), FREObject.newObject(7), FREObject.newObject(0.5),
                        FREObject.newObject("skipped")));

        Bundle params = newEvents().get(0).params;
        assertEquals("ann", params.getString("who"));
        assertEquals(7, params.getInt("points"));
        assertEquals(0.5, params.getDouble("ratio"), 0);
        // The unknown code is skipped without stopping the other parameters.
        assertFalse("an unknown type code is skipped", params.containsKey("odd"));
    }

    @Test
    public void logEventWithArraysOfUnequalLengthHasNoParameters() {
        // Two keys but only one type and one value: the mismatch drops every parameter, yet the
        // event is still logged.
        call("logEvent", FREObject.newObject("score"),
                array(FREObject.newObject("who"), FREObject.newObject("points")),
                array(FREObject.newObject(1)),
                array(FREObject.newObject("ann")));

        FirebaseAnalytics.Event event = newEvents().get(0);
        assertEquals("score", event.name);
        assertTrue(event.params.isEmpty());
    }

    @Test
    public void logScreenSetsTheScreenAndAnEmptyNameDoesNothing() {
        call("logScreen", FREObject.newObject("garden"));
        assertEquals("garden", analytics.getCurrentScreen());

        // An empty name is ignored and the earlier screen stays current.
        call("logScreen", FREObject.newObject(""));
        assertEquals("garden", analytics.getCurrentScreen());
    }

    @Test
    public void timedEventLogsItsDurationInHoursMinutesAndSeconds() {
        // Stopping a name that was never started must log nothing.
        call("stopTimeEvent", FREObject.newObject("lesson"));
        assertTrue("a stop with no start logs nothing", newEvents().isEmpty());

        call("startTimeEvent", FREObject.newObject("lesson"));
        // 3725400 ms = 3600000 + 120000 + 5400, which is 1 h 2 min 5.4 s, the three parts the
        // expected text shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3725400));
        call("stopTimeEvent", FREObject.newObject("lesson"));

        FirebaseAnalytics.Event event = newEvents().get(0);
        assertEquals("lesson", event.name);
        // Units that are zero are left out, as the 1.5 s case below shows with no hour or minute
        // part.
        assertEquals("1时2分5.4秒", event.params.getString("times"));
    }

    @Test
    public void disposeLogsEveryTimerStillRunning() {
        call("startTimeEvent", FREObject.newObject("song"));
        call("startTimeEvent", FREObject.newObject("story"));
        // Both timers have run for 1500 ms when dispose is called.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        extension.dispose();

        List<FirebaseAnalytics.Event> events = newEvents();
        // dispose logs one event for each timer still running, each carrying the same duration.
        assertEquals(2, events.size());
        for (FirebaseAnalytics.Event event : events) {
            assertEquals("1.5秒", event.params.getString("times"));
        }
    }
}
