/*
 * Exercises the common extension's AIR functions against a Robolectric AIRAppEntry, with a fresh
 * extension and context for each test that is disposed afterwards. The recording tests follow the
 * order of calls the code needs. First, init requests permissions and binds RecordService, whose
 * binder the shadow application hands back. Next, startRecording launches the media projection
 * consent request. Finally, the test delivers the system's reply to the activity. A virtual
 * display named "ScreenRecordService" shows that capture is running. stopRecording must release
 * that display and open a video overlay with share and back controls.
 */
package com.mellero.anes.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.display.DisplayManager;
import android.media.MediaRecorder;
import android.media.projection.MediaProjectionManager;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.view.Display;
import android.view.View;
import android.widget.VideoView;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.mellero.apps.papotownpreschool.AIRAppEntry;
import com.mellero.apps.papotownpreschool.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaRecorder;

import java.io.File;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class PapoCommonExtensionTest {
    /**
     * The consent intent must carry this request code; startRecordingWithReply asserts it before
     * replying.
     */
    private static final int REQUEST_MEDIA_PROJECTION = 1334;

    private AIRAppEntry activity;
    private PapoCommonExtension extension;
    private FREContext context;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AIRAppEntry.class).setup().get();
        extension = new PapoCommonExtension();
        // No initialize call comes first; the context is made directly.
        context = extension.createContext("");
    }

    @After
    public void tearDown() {
        // Also runs after a test that has already disposed, so a second dispose must not throw.
        extension.dispose();
    }

    private FREObject call(String name) {
        return context.getFunctions().get(name).call(context, new FREObject[0]);
    }

    /** The host's part: RecordService's binder answers bindService, as Android would. */
    private void initWithBoundService() {
        // setupService creates the service and runs onCreate. Its onBind result is registered as
        // the binder that any bindService for that component receives.
        RecordService service = Robolectric.setupService(RecordService.class);
        shadowOf(activity.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(activity, RecordService.class), service.onBind(null));
        call("init");
        // Idling delivers the posted connection callback, so the context holds the service before
        // recording starts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Asks for consent and delivers the system dialog's reply to the AIR activity. */
    private void startRecordingWithReply(int resultCode) {
        call("startRecording");
        // Takes the request off the queue; if startRecording launched no consent screen this is
        // null and the next line throws.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(REQUEST_MEDIA_PROJECTION, request.requestCode);
        Bundle extras = new Bundle();
        // The extras carry a Binder under MediaProjectionManager's projection key. The same intent
        // is sent for both OK and CANCELED, so between tests only the result code differs.
        extras.putBinder(MediaProjectionManager.EXTRA_MEDIA_PROJECTION, new Binder());
        shadowOf(activity).receiveResult(request.intent, resultCode, new Intent().putExtras(extras));
    }

    /**
     * Finds the capture display by name and returns null when there is none; the tests treat its
     * presence as proof that capture is running.
     */
    private Display recordingDisplay() {
        DisplayManager displays = activity.getSystemService(DisplayManager.class);
        for (Display display : displays.getDisplays()) {
            if ("ScreenRecordService".equals(display.getName())) return display;
        }
        return null;
    }

    /** A recorder whose prepare fails, as a device's does when it cannot write the output file. */
    @Implements(MediaRecorder.class)
    public static class UnwritableOutputRecorder extends ShadowMediaRecorder {
        /**
         * Makes prepare throw a checked IOException even though the overriding method cannot
         * declare one.
         */
        @Implementation
        @Override
        protected void prepare() {
            PapoCommonExtensionTest.<RuntimeException>throwUnchecked(new IOException("prepare failed."));
        }
    }

    /**
     * E is inferred as RuntimeException at the call site, so callers need no throws clause.
     * Because of erasure the cast is unchecked and never fails at run time.
     */
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> void throwUnchecked(Throwable e) throws E {
        throw (E) e;
    }

    @Test
    public void availableIsTrue() throws Exception {
        assertTrue(call("available").getAsBool());
    }

    @Test
    public void initAsksPermissionsAndBindsRecordService() {
        initWithBoundService();

        // The permission request must use code 1333 and list five permissions; changing the list
        // in init changes this count.
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(1333, asked.requestCode);
        assertEquals(5, asked.requestedPermissions.length);
        // Checks that the service intent init sent names RecordService.
        Intent bound = shadowOf(activity.getApplication()).getNextStartedService();
        assertEquals(RecordService.class.getName(), bound.getComponent().getClassName());
    }

    @Test
    public void consentedRecordingCapturesTheScreen() {
        initWithBoundService();
        startRecordingWithReply(Activity.RESULT_OK);
        assertNotNull(recordingDisplay());
    }

    @Test
    public void declinedConsentStartsNothing() {
        initWithBoundService();
        startRecordingWithReply(Activity.RESULT_CANCELED);
        // A canceled reply must leave no capture display behind.
        assertNull(recordingDisplay());
    }

    @Test
    @Config(shadows = UnwritableOutputRecorder.class)
    public void recorderThatCannotPrepareRecordsNothing() {
        initWithBoundService();
        startRecordingWithReply(Activity.RESULT_OK);
        // When prepare fails after consent, no capture display may be present afterwards.
        assertNull(recordingDisplay());
    }

    @Test
    public void stopRecordingPlaysTheFileInAnOverlayThatBackRemoves() {
        initWithBoundService();
        startRecordingWithReply(Activity.RESULT_OK);
        call("stopRecording");

        // Stopping must release the capture display.
        assertNull(recordingDisplay());
        VideoView video = activity.findViewById(R.id.videoView);
        String movies = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).getPath();
        // The file must sit in the public Movies directory, be named HDPreschool followed by 19
        // digits or hyphens, and end in .mp4. If the check fails, the actual path is the message.
        assertTrue(shadowOf(video).getVideoPath(),
                shadowOf(video).getVideoPath().matches(movies + "/HDPreschool[0-9-]{19}\\.mp4"));
        // The player must not be placed above the window surface in Z order.
        assertFalse(video.isZOrderedOnTop());

        // Back must take away the whole overlay, so the video view can no longer be found.
        activity.findViewById(R.id.vplayer_back).performClick();
        assertNull(activity.findViewById(R.id.videoView));
    }

    @Test
    public void shareOpensAChooserOnlyWhenSomeAppTakesVideos() throws Exception {
        initWithBoundService();
        startRecordingWithReply(Activity.RESULT_OK);
        call("stopRecording");
        View share = activity.findViewById(R.id.vplayer_share);
        // Clears launches from earlier steps, so the checks below see only what the share click
        // starts.
        shadowOf(activity).clearNextStartedActivities();

        share.performClick();
        // While no app accepts video sends, clicking share must start nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());

        ComponentName handler = new ComponentName("com.example.share", "com.example.share.Send");
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addDataType("video/*");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(handler);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(handler, filter);
        share.performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("video/*", send.getType());
        String path = shadowOf((VideoView) activity.findViewById(R.id.videoView)).getVideoPath();
        // The stream extra must be a file Uri for the same path the player is showing.
        assertEquals(Uri.fromFile(new File(path)), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void goSettingOpensThisAppsDetails() {
        call("goSetting");
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The data must be a package: Uri naming this app.
        assertEquals(Uri.fromParts("package", activity.getPackageName(), null), settings.getData());
    }

    @Test
    public void disposedContextNoLongerGetsTheConsentReply() {
        initWithBoundService();
        // Disposing unbinds the service, and a consent reply that arrives afterwards must start no
        // capture.
        extension.dispose();
        assertTrue(shadowOf(activity.getApplication()).getBoundServiceConnections().isEmpty());
        startRecordingWithReply(Activity.RESULT_OK);
        assertNull(recordingDisplay());
    }
}
