/*
 * Wraps the Unity Ads SDK. The constructor registers this object as a listener and then
 * initializes the SDK with the game id. isReady and show pass placement ids straight to UnityAds.
 * A finish event is turned into a dismissal report to the extension context, and the other events
 * are only logged.
 */
package com.mellero.apps.airadmob.ads;

import android.app.Activity;
import android.util.Log;

import com.mellero.apps.airadmob.AirAdmobExtension;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.lang.ref.WeakReference;

public class UnityAdsManager implements IUnityAdsListener{
	/**
	 * A weak reference, so the manager does not keep the activity alive; show passes whatever get
	 * returns.
	 */
	private WeakReference<Activity> activityWeakReference;	
	public UnityAdsManager(Activity activity, String gameId) {
		activityWeakReference = new WeakReference<Activity>(activity);
		// Registered before initialize, so callbacks fired during initialization reach this
		// listener.
		UnityAds.addListener(this);
		UnityAds.initialize(activity, gameId);
	}
	
	public Boolean isReady(String placementId) {
		return UnityAds.isReady(placementId);
	}
	
	public void show(String placementId) {
		UnityAds.show(activityWeakReference.get(), placementId);
	}	
	
	@Override
	public void onUnityAdsReady(String placementId) {
        Log.d("UnityAds", "ads ready " + placementId);
	}

	@Override
	public void onUnityAdsStart(String placementId) {
		Log.d("UnityAds", "ad start " + placementId);
	}

	@Override
	public void onUnityAdsFinish(String placementId, UnityAds.FinishState result) {
		Log.d("UnityAds", "ads finished ");
		// COMPLETED maps to "complete" and SKIPPED to "skip"; any other state maps to "error".
		String finishResult = "";
		if (result == UnityAds.FinishState.COMPLETED) {
			finishResult = "complete";
		} else if (result == UnityAds.FinishState.SKIPPED) {
			finishResult = "skip";
		} else {
			finishResult = "error";
		}		
		// The result string goes in the argument where other ad types pass their mark id.
		AirAdmobExtension.context.onAdDismissed("Unity", finishResult);
	}

	@Override
	public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
		Log.d("UnityAds", "ads error " + message);
	}
}
