// Stand-in for the Adobe AIR runtime (host): the activity AIR starts. Its content is the stage,
// here an empty frame, over which the extensions lay their views.
package air.com.adobe.appentry;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.adobe.air.AndroidActivityWrapper;

public class AppEntry extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AndroidActivityWrapper.GetAndroidActivityWrapper().setActivity(this);
        setContentView(new FrameLayout(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AndroidActivityWrapper.GetAndroidActivityWrapper().onActivityResult(requestCode, resultCode, data);
    }
}
