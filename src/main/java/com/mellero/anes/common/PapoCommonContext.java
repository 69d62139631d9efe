/*
 * Native side of the AIR extension: it maps ActionScript function names to actions and runs them,
 * mostly through the ScreenRecordManager singleton. getFunctions wraps each name in an AirFunc,
 * which routes back to doCommand through the static context in PapoCommonExtension. From
 * construction until dispose the context listens for activity results and passes each one to
 * ScreenRecordManager, so the screen-capture consent reaches it.
 */
package com.mellero.anes.common;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import com.adobe.air.AndroidActivityWrapper;
import com.adobe.air.PapoActivityResultCallback;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.OnSuccessListener;

import java.util.HashMap;
import java.util.Map;

public class PapoCommonContext extends FREContext implements PapoActivityResultCallback  {
    private final int PERMISSION_REQUEST_CODE = 1333;
    /**
     * Request code given to the Play update flow in checkUpdate; onActivityResult matches it to
     * log an update that did not end in RESULT_OK.
     */
    private final int UPDATE_REQUEST_CODE = 1998;


    /**
     * Once registered, every activity result of the AIR activity, whatever its request code,
     * reaches onActivityResult until dispose removes the listener.
     */
    PapoCommonContext(){
        Log.d("PapoCommon", "create papoCommonContext");
            AndroidActivityWrapper.GetAndroidActivityWrapper().addActivityResultListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("PapoCommon", "activity result code " + requestCode + " result code " + resultCode);
        // Forwarded unfiltered; ScreenRecordManager itself acts only on its own projection request
        // code.
        ScreenRecordManager.getInstance().onActivityResult(requestCode, resultCode, data);

        if (requestCode == UPDATE_REQUEST_CODE && resultCode != Activity.RESULT_OK){
            Log.d("papocommon", "update failed " + resultCode);
        }
    }

    public FREObject doCommand(String action, FREContext context, FREObject[] args){
        Log.d("PapoCommon", "doCommand " + action);
        // Only "available" yields a value; every other action, and any unknown name, returns null.
        switch (action) {
            case "init":
                initRecorder();
                break;
            case "startRecording":
                ScreenRecordManager.getInstance().startRecord();
                break;
            case "stopRecording":
                ScreenRecordManager.getInstance().stopRecording();
                break;
            case "available":
                try {
                    // True on Lollipop (API 21) or later, the level MediaProjection screen capture
                    // needs; if building the object throws, the trace is printed and null is
                    // returned.
                    return FREObject.newObject(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case "goSetting" :
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // API 9 and up open the app-details settings page from a package: URI; API 8 and
                // below start the legacy InstalledAppDetails activity with the package passed as
                // an extra.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.fromParts("package", getActivity().getPackageName(), null));
                } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
                    intent.putExtra("com.android.settings.ApplicationPkgName", getActivity().getPackageName());
                }
                getActivity().startActivity(intent);
                break;

        }
            return null;
    }


    /**
     * Only an available update whose IMMEDIATE type is allowed starts the flow; its result then
     * arrives in onActivityResult under UPDATE_REQUEST_CODE, and an exception from starting it is
     * only logged.
     */
    private void checkUpdate(){
        AppUpdateManager appUpdateManager = AppUpdateManagerFactory.create(AndroidActivityWrapper.GetAndroidActivityWrapper().getActivity());
        appUpdateManager.getAppUpdateInfo()
                .addOnSuccessListener(new OnSuccessListener<AppUpdateInfo>() {
                    @Override
                    public void onSuccess(AppUpdateInfo appUpdateInfo) {
                        if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE){
                            if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)){

                                try {
                                    appUpdateManager.startUpdateFlowForResult(
                                            appUpdateInfo,
                                            AppUpdateType.IMMEDIATE,
                                            AndroidActivityWrapper.GetAndroidActivityWrapper().getActivity(),
                                            UPDATE_REQUEST_CODE
                                    );
                                }catch(Exception e){
                                    Log.d("papocommon", "request update failed");
                                }
                            }
                        }
                    }
                });
    }

    private void initRecorder(){
        Log.d("PapoCommon", "init recorder");
        ScreenRecordManager.getInstance().init();
    }

    @Override
    public void dispose() {
        // Unbinds the recorder service, stopping a running recording, then drops the
        // activity-result listener added in the constructor.
        ScreenRecordManager.getInstance().destroy();

        AndroidActivityWrapper.GetAndroidActivityWrapper().removeActivityResultListener(this);
    }

    @Override
    public Map<String, FREFunction> getFunctions() {
        Map<String, FREFunction> map = new HashMap<>();
        // Each name must match a case in doCommand; a name with no case would return null without
        // doing anything.
        String[] actions = {"init", "startRecording", "stopRecording", "available", "goSetting"};
        for (int i=0; i<actions.length; i++){
            String action = actions[i];
            map.put(action, new AirFunc(action));
        }
        return map;
    }
}
