/*
 * Forwards ActionScript calls to Firebase Analytics: plain events with optional typed parameters,
 * screen names, and timed events. getFunctions registers function objects under four names, and
 * doCommand dispatches the same four names to the private handlers. A timed event is started by
 * storing the current millis under its name in timeEvents. Stopping it logs the event with a
 * "times" string of elapsed time and removes the entry. dispose stops every entry still open, so
 * pending timers are logged before the context goes away.
 */
package com.mellero.anes.firebase;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.adobe.air.AndroidActivityWrapper;
import com.adobe.fre.FREArray;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Firebase Context
 *
 */
public class FirebaseContext extends FREContext
{
    private static final String TAG = "FirebaseEvent";

    /** 时间事件对象 **/
    class TimeObject
    {
        /**
         * The start time in epoch milliseconds, as returned by System.currentTimeMillis.
         */
        public String eventName;
        public Long timestamp;
    }

    /** 时间事件集合 **/
    private Map<String, TimeObject> timeEvents;

    /** firebase analytics **/
    private FirebaseAnalytics analytics;

    public FirebaseContext()
    {
        timeEvents = new HashMap<String, TimeObject>();
        // Captures the analytics instance from the AIR activity, so the context must be created
        // while that activity exists.
        analytics = FirebaseAnalytics.getInstance(AndroidActivityWrapper.GetAndroidActivityWrapper().getActivity());
    }

    /**
     * Each timer still in the map is logged with its elapsed time and removed.
     */
    @Override
    public void dispose()
    {
        // stopEvent removes entries, so iterate over a copy of the keys
        for (String eventName: new ArrayList<String>(timeEvents.keySet()))
        {
            stopEvent(eventName);
        }
    }

    @Override
    public Map<String, FREFunction> getFunctions()
    {
        // The keys are the names the ActionScript side calls.
        Map<String, FREFunction> map = new HashMap<String, FREFunction>();
        map.put("logEvent", new LogEventFuncs());
        map.put("logScreen", new LogScreenFunc());
        map.put("startTimeEvent", new StartTimeEventFunc());
        map.put("stopTimeEvent", new StopTimeEventFunc());
        return map;
    }

    /**
     * An unknown command is ignored, and every path returns null.
     */
    public FREObject doCommand(String command, FREContext context, FREObject[] args)
    {
        switch (command)
        {
            case "logEvent":
                logEvent(args);
                break;
            case "logScreen":
                logScreen(args);
                break;
            case "startTimeEvent":
                startTimeEvent(args);
                break;
            case "stopTimeEvent":
                stopTimeEvent(args);
                break;
        }
        return null;
    }

    /**
     * 记录事件名称
     */
    private void logEvent(FREObject[] args)
    {
        // args[0] is the event name. A single argument logs with an empty bundle; otherwise
        // args[1], args[2] and args[3] are the parallel key, type and value arrays.
        String eventName = FirebaseUtils.freObject2String(args[0]);
        if (eventName == null)
        {
            Log.d(TAG, "Cant log event as eventName is null");
            return;
        }

        if (args.length == 1)
        {
            Log.d(TAG, "Log Event " + eventName);
            analytics.logEvent(eventName, new Bundle());
        }
        else
        {
            // If the conversion throws, for example when only two arguments arrive and args[2] is
            // out of range, bundle stays null and the event is still logged with a null bundle.
            Bundle bundle = null;
            try
            {
                bundle = FirebaseUtils.freObject2Bundle((FREArray)args[1], (FREArray)args[2], (FREArray)args[3]);
            }
            catch (Exception e)
            {

            }
            Log.d(TAG, "Log Event " + eventName + " with bundle");
            analytics.logEvent(eventName, bundle);
        }
    }

    /**
     * 记录场景名称
     */
    private void logScreen(FREObject[] args)
    {
        String screenName = FirebaseUtils.freObject2String(args[0]);
        // A null or empty name is skipped, and the activity is passed with a null class override.
        if (TextUtils.isEmpty(screenName))
        {
            return;
        }
        Log.d(TAG, "进入场景" + screenName);
        analytics.setCurrentScreen(AndroidActivityWrapper.GetAndroidActivityWrapper().getActivity(), screenName, null /* class override */);
    }

    /**
     * 开始记录时间事件
     */
    private void startTimeEvent(FREObject[] args)
    {
        String eventName = FirebaseUtils.freObject2String(args[0]);
        if (TextUtils.isEmpty(eventName))
        {
            return;
        }
        Log.d(TAG, "开始计时事件 " + eventName);

        Long now = System.currentTimeMillis();
        TimeObject timeObject = new TimeObject();
        timeObject.eventName = eventName;
        timeObject.timestamp = now;
        // Starting a name that is already running replaces its start time, so only the latest
        // start is measured.
        timeEvents.put(eventName, timeObject);
    }

    /**
     * 停止时间事件计时
     */
    private void stopTimeEvent(FREObject[] args)
    {
        String eventName = FirebaseUtils.freObject2String(args[0]);
        if (TextUtils.isEmpty(eventName))
        {
            return;
        }

        stopEvent(eventName);
    }

    /**
     * 停止计时
     */
    private void stopEvent(String eventName)
    {
        Log.d(TAG, "停止计时事件 " + eventName);
        Long now = System.currentTimeMillis();
        // An unknown name is logged and then ignored, so stopping twice reports the event once.
        if (!timeEvents.containsKey(eventName))
        {
            return;
        }
        TimeObject timeObject = timeEvents.get(eventName);
        Long startTime = timeObject.timestamp;
        Bundle bundle = new Bundle();
        // The long difference divided by a float gives seconds; 1500 ms gives 1.5, which is
        // formatted as "1.5秒".
        bundle.putString("times", formatTime((now - startTime) / 1000.f));
        analytics.logEvent(eventName, bundle);
        timeEvents.remove(eventName);
    }

    /**
     * 格式化时间
     */
    private String formatTime(double time)
    {
        // Whole hours and minutes are peeled off before the remaining seconds are formatted.
        // 3725.4 gives 1时, leaving 125.4; then 2分, leaving 5.4; the result is "1时2分5.4秒".
        String ret = "";
        if (time >= 3600)
        {
            ret += (int)(time / 3600) + "时";
            time = time % 3600;
        }
        if (time >= 60)
        {
            ret += (int)(time / 60) + "分";
            time = time % 60;
        }
        // The pattern keeps at least one integer digit and exactly one decimal digit.
        DecimalFormat format = new DecimalFormat("0.0");
        ret += format.format(time) + "秒";
        Log.d(TAG, "时间" + ret);
        return ret;
    }
}
