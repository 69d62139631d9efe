/*
 * Shows a full-screen video with back and share buttons on top of the running AIR activity. init
 * stores the file path, adds a new FrameLayout over the activity's content and inflates a layout
 * into it, then initView finds the video view and both buttons, starts playback with a media
 * controller and wires the buttons. The back button detaches the layer again, and the share button
 * offers the file as a video stream through a chooser. Resource ids are resolved by name through
 * PapoCommonExtension.context, so that context must be set before init runs. The single shared
 * instance keeps the path, layer and activity, and each init call adds another layer.
 */
package com.mellero.anes.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;
import android.widget.ImageButton;
import android.widget.MediaController;
import android.widget.VideoView;

import com.adobe.air.AndroidActivityWrapper;

import java.io.File;

public class VideoPlayer
{
    /**
     * Created on the first getInstance call and returned unchanged afterwards, so each init
     * overwrites the fields left by the previous one.
     */
    private static VideoPlayer instance;
    private FrameLayout frameLayout;
    private VideoView videoView;
    private ImageButton shareBtn;
    private ImageButton backBtn;
    private String videoFile;
    private MediaPlayer mediaPlayer;
    private Activity activity;

    public static VideoPlayer getInstance()
    {
        if (instance == null)
            instance = new VideoPlayer();
        return instance;
    }

    VideoPlayer()
    {

    }

    /**
     * Resolves a resource from a "type.name" string such as "id.videoView" through the extension
     * context instead of a generated R class.
     */
    private int getRId(String id)
    {
        return PapoCommonExtension.context.getResourceId(id);
    }


    public void init(final String _videoFile)
    {
        videoFile = _videoFile;
        activity = AndroidActivityWrapper.GetAndroidActivityWrapper().getActivity();
        // The new layer fills its parent, and addContentView places it over whatever the activity
        // already shows without replacing it.
        frameLayout = new FrameLayout(activity);
        LayoutParams params = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        activity.addContentView(frameLayout, params);
        LayoutInflater inflater = (LayoutInflater) activity.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Any failure while inflating or in initView, such as an id the layout lacks, is printed
        // and swallowed, which leaves the empty layer attached.
        try {
            inflater.inflate(PapoCommonExtension.context.getResourceId("layout.pp_common_vplayer"), frameLayout);
            initView();
            frameLayout.requestLayout();
            // requestLayout only schedules a layout pass, so the size read here comes from the
            // last completed pass and can be zero for a layer that was just added.
            Rect rt = new Rect();
            frameLayout.getDrawingRect(rt);
            Log.d("VideoPlayer", "video width "+rt.width()+",height"+rt.height());

        } catch(Exception e) {
            e.printStackTrace();
        }
    }



    private void initView()
    {
        // These lookups return null when the inflated layout has no view with that id.
        videoView = frameLayout.findViewById(getRId("id.videoView"));
        backBtn = frameLayout.findViewById(getRId("id.vplayer_back"));
        shareBtn = frameLayout.findViewById(getRId("id.vplayer_share"));
        Log.d("PapoCommon", "backBtn"+ backBtn);
        Log.d("PapoCommon", "shareBtn"+ shareBtn);

        // Keeps the video surface over the stage's own surface but under the window, so the back
        // and share buttons and the controller stay above it.
        videoView.setZOrderMediaOverlay(true);


        // The info and error listeners only log, and returning false from onError leaves the error
        // to VideoView's own default handling.
        videoView.setOnInfoListener(new MediaPlayer.OnInfoListener()
        {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra)
            {
                Log.d("VideoPlayer", "onInfo what "+what + " ,extra "+extra);
                return false;
            }
        });

        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener()
        {
            @Override
            public void onPrepared(MediaPlayer mp)
            {
                Log.d("VideoPlayer", "prepared width="+mp.getVideoWidth() +",height="+mp.getVideoHeight());

            }
        });

        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener()
        {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra)
            {
                Log.d("VideoPlayer", "onError " + what + "," + extra);
                return false;
            }
        });


        // The path must be set before start; VideoView holds a start request made before the
        // player is prepared and begins playing once preparation completes.
        videoView.setVideoPath(videoFile);
        MediaController mediaController = new MediaController(PapoCommonExtension.context.getActivity());
        videoView.setMediaController(mediaController);
        videoView.start();
        videoView.requestFocus();


        backBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                destroy();
            }
        });

        shareBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(Intent.ACTION_SEND);
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(videoFile)));
                intent.setType("video/*");
                Intent chooser = Intent.createChooser(intent, "screen");
                // The chooser is started only if some activity can handle the plain send intent;
                // otherwise the tap does nothing.
                if(intent.resolveActivity(activity.getPackageManager()) != null)
                    activity.startActivity(chooser);
            }

        });

        // bringToFront reorders the buttons within their parent so they draw over the video view
        // inflated alongside them.
        backBtn.bringToFront();
        shareBtn.bringToFront();
    }


    /**
     * Detaches the layer that init added, taking the video view and buttons with it, while the
     * singleton's fields keep their references.
     */
    private void destroy()
    {
        Log.d("VideoPlayer", "onBack clicked");
        ViewParent parent = frameLayout.getParent();
        ((ViewGroup)parent).removeView(frameLayout);
    }
}
