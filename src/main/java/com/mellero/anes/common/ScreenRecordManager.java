/*
 * Process-wide singleton that drives screen recording for the extension. init captures the AIR
 * activity and its screen size, asks for missing runtime permissions and binds RecordService;
 * startRecord shows the system screen-capture consent; onActivityResult, fed by PapoCommonContext,
 * starts the service's recording once consent is given; stopRecording ends it and hands the file
 * to VideoPlayer. The calls depend on that order: startRecord uses the activity init stored, and
 * recording starts only once the connection has filled in service.
 */
package com.mellero.anes.common;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.util.Log;

import com.adobe.air.AndroidActivityWrapper;

public class ScreenRecordManager {
    private static ScreenRecordManager instance;
    /**
     * Distinct from the context's 1333 and 1998, so forwarded results can be told apart.
     */
    private static final int REQUEST_MEDIA_PROJECTION = 1334;
    private final int PERMISSION_REQUEST_CODE = 1333;
    private MediaProjectionManager mMediaProjectionManager;
    private int screenWidth;
    private int screenHeight;
    /**
     * Passed to RecordService as the virtual display density.
     */
    private final int screenDensity = 1;
    private Activity activity;
    private String appName = null;
    private String videoFile;

    private RecordService service;
    /**
     * Set as soon as bindService is called, not when the connection arrives; service stays null
     * until onServiceConnected.
     */
    private boolean bound;

    public static ScreenRecordManager getInstance(){
        if (ScreenRecordManager.instance == null){
            ScreenRecordManager.instance = new ScreenRecordManager();
        }
        return ScreenRecordManager.instance;
    }

    public boolean available(){
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public void init(){
        activity = AndroidActivityWrapper.GetAndroidActivityWrapper().getActivity();
        if (appName == null){
            appName = PapoUtils.getAppName(activity.getApplicationContext());
        }
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;

        if (!available()){
            Log.d("PapoCommon", "Build version is too lower");
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Log.d("PapoCommon", "build version "+ Build.VERSION.SDK_INT);
            // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum is 0 only when all
            // five are granted; a single denial makes it -1.
            int sum = 0;
            sum += activity.checkSelfPermission(Manifest.permission.RECORD_AUDIO);
            sum += activity.checkSelfPermission(Manifest.permission.READ_PHONE_STATE);
            sum += activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            sum += activity.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
            sum += activity.checkSelfPermission(Manifest.permission.CAMERA);
            if (sum != PackageManager.PERMISSION_GRANTED) {
                Log.d("PapoCommon", "request permission");
                // The request's answer is not awaited; binding goes ahead right away.
                activity.requestPermissions(new String[]{
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA
                }, PERMISSION_REQUEST_CODE);
            }
        }

        Intent intent = new Intent(activity, RecordService.class);
        // BIND_AUTO_CREATE creates the service if needed; its reference arrives later in
        // onServiceConnected.
        activity.bindService(intent, connection, Context.BIND_AUTO_CREATE );
        bound = true;


    }

    public void startRecord(){
        if(mMediaProjectionManager == null )
            mMediaProjectionManager  = (MediaProjectionManager) AndroidActivityWrapper.GetAndroidActivityWrapper().getApplicationContext().getSystemService(Context.MEDIA_PROJECTION_SERVICE);

        Intent captureIntent = mMediaProjectionManager.createScreenCaptureIntent();
        activity.startActivityForResult(captureIntent, REQUEST_MEDIA_PROJECTION);

    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled consent, or a result that arrives before the service connects, starts
        // nothing.
        if (requestCode == REQUEST_MEDIA_PROJECTION && resultCode == Activity.RESULT_OK) {
            if (service != null){
                Bundle args = new Bundle();
                args.putString("title", appName == null ? "": appName);
                args.putInt("code", resultCode);
                args.putBoolean("audio", true);
                args.putInt("width", screenWidth);
                args.putInt("height", screenHeight);
                args.putInt("density", screenDensity);
                // false selects the HD branch in RecordService, five times the pixel count as
                // bitrate at 60 fps, with microphone audio.
                args.putBoolean("quality", false);

                videoFile = service.startRecording(data, args);
            }

        }
    }

    public void stopRecording(){
        if (service != null){
            Log.d("papocommon", "stop recording");
            service.stopRecording();
            Log.d("papocommon", "show player");
            VideoPlayer vp = VideoPlayer.getInstance();
            // Opens the path returned by the last startRecording; it is null if no recording has
            // started.
            vp.init(videoFile);

        }
    }

    /**
     * Stops a recording still running and unbinds the service; init must run again after it.
     */
    public void destroy(){
        if (bound) {
            if (service != null) service.stopRecording();
            // unbindService needs the same connection object that was given to bindService.
            activity.unbindService(connection);
            bound = false;
            service = null;
        }
    }

    /**
     * Shared by bindService and unbindService; the cast expects the LocalBinder that
     * RecordService.onBind returns.
     */
    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            RecordService.LocalBinder binder = (RecordService.LocalBinder) iBinder;
            service = binder.getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // Called when the service's process is lost; later calls then see null and do nothing.
            service = null;
        }
    };
}
