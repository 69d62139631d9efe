/*
 * Bound service that records the screen into an MP4 file. startRecording reads size, density,
 * quality, audio and title from a Bundle, turns the consent result into a MediaProjection,
 * prepares a MediaRecorder, mirrors the screen onto the recorder's surface through a
 * VirtualDisplay, then starts recording and returns the output path. stopRecording releases the
 * three objects and nulls each, so calling it again, or before any start, does nothing. Clients
 * reach the instance directly through LocalBinder.
 */
package com.mellero.anes.common;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.MediaRecorder;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Binder;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.util.Log;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class RecordService extends Service {

    private static final String TAG = "ScreenRecordService";

    private MediaProjection mediaProjection;
    private MediaRecorder mediaRecorder;
    private VirtualDisplay virtualDisplay;

    private int screenWidth;
    private int screenHeight;
    private int screenDensity;
    private int resultCode;
    private Intent resultData;
    private boolean isVideoSd;
    private boolean isAudio;
    private String videoFile;
    private String videoFilePrefix;

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "Service onCreate is called");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d(TAG, "Service onStartCommand() is called");

        // START_NOT_STICKY: the system does not recreate the service after killing it; it lives
        // through binding.
        return Service.START_NOT_STICKY;
    }

    public  String startRecording(Intent data, Bundle args){
        // The default -1 equals Activity.RESULT_OK; getMediaProjection needs the code and the
        // Intent that the consent screen returned.
        resultCode = args.getInt("code", -1);
        resultData = data;
        screenWidth = args.getInt("width",1920);
        screenHeight = args.getInt("height", 1080);
        screenDensity = args.getInt("density", 1);
        isVideoSd = args.getBoolean("quality", true);
        isAudio = args.getBoolean("audio", true);
        videoFilePrefix = args.getString("title", "");
        // Order matters: the projection must exist before createVirtualDisplay, and the recorder
        // must be prepared before its surface is handed to that display.
        mediaProjection = createMediaProjection();
        mediaRecorder = createMediaRecorder();
        // A recorder that could not be prepared is null: nothing records, and the projection stops.
        if (mediaRecorder == null) {
            stopRecording();
            // videoFile is assigned before prepare, so the path is returned even though nothing
            // was written.
            return videoFile;
        }
        virtualDisplay = createVirtualDisplay();
        // Started only after the virtual display is feeding frames into the recorder's surface.
        mediaRecorder.start();

        return videoFile;
    }

    public void stopRecording(){
        // The display goes first, cutting the frame source before the recorder is stopped and
        // released.
        if (virtualDisplay != null) {
            virtualDisplay.release();
            virtualDisplay = null;
        }
        if (mediaRecorder != null) {
            mediaRecorder.setOnErrorListener(null);
            mediaRecorder.stop();
            mediaRecorder.reset();
            mediaRecorder.release();
            mediaRecorder = null;
        }
        if (mediaProjection != null) {
            mediaProjection.stop();
            mediaProjection = null;
        }
    }

    private MediaProjection createMediaProjection() {
        Log.d(TAG, "Create MediaProjection");
        return ((MediaProjectionManager) getSystemService(
                Context.MEDIA_PROJECTION_SERVICE)).getMediaProjection(resultCode, resultData);
    }

    private VirtualDisplay createVirtualDisplay() {
        // The callback is registered before the display is created; recent Android releases refuse
        // createVirtualDisplay on a projection without one.
        mediaProjection.registerCallback(new MediaProjection.Callback() {}, null);
        // AUTO_MIRROR copies the default display's content, at the stored width, height and
        // density, into the recorder surface.
        return mediaProjection.createVirtualDisplay("ScreenRecordService",

                screenWidth, screenHeight, screenDensity,

                DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR,

                mediaRecorder.getSurface(), null, null);
    }

    private MediaRecorder createMediaRecorder() {
        final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
        final String curDate = dateFormat.format(new Date(System.currentTimeMillis()))
                .replace(" ", "");
        String quality = isVideoSd ? "SD": "HD";
        Log.d(TAG, "Create MediaRecorder");
        MediaRecorder mediaRecorder = new MediaRecorder();
        if (isAudio) {
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        }
        // MediaRecorder needs its sources set before setOutputFormat, and the output file,
        // encoders, size and rate after it; this sequence follows that.
        mediaRecorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        // The path is the public Movies dir + "/" + "SD" or "HD" + title + timestamp + ".mp4";
        // with title "Game" in HD this gives .../Movies/HDGame<timestamp>.mp4.
        videoFile = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES)
                + "/" + quality+ videoFilePrefix + curDate + ".mp4";

        mediaRecorder.setOutputFile(videoFile);

        if(isAudio){
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        }

        mediaRecorder.setVideoSize(screenWidth, screenHeight);

        mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);

        if (isVideoSd) {
            // SD uses one bit per pixel per second: 1920x1080 gives 2,073,600 bps at 30 fps; HD
            // below multiplies by five, giving 10,368,000 bps at 60 fps.
            mediaRecorder.setVideoEncodingBitRate(screenWidth * screenHeight);

            mediaRecorder.setVideoFrameRate(30);

        } else{
            mediaRecorder.setVideoEncodingBitRate(screenWidth * 5 * screenHeight);

            mediaRecorder.setVideoFrameRate(60);
        }

        // A failed prepare is printed, and the recorder is released and null returned.
        try {
            mediaRecorder.prepare();

        } catch (IllegalStateException | IOException e) {
            e.printStackTrace();
            mediaRecorder.release();
            return null;
        }
        return mediaRecorder;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "Service onDestroy");
    }

    public class LocalBinder extends Binder {

        /**
         * Returns the running service itself, so a client in the same process calls startRecording
         * and stopRecording directly.
         */
        RecordService getService(){
            return RecordService.this;
        }

    }

    private LocalBinder binder = new LocalBinder();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }



}
