/*
 * Shows a received notification full screen, reading the same extras MyJobService puts on its
 * pending intent. onCreate builds the screen only when extras exist: title and body go into
 * labels, the image view is sized to a third of the screen height and handed with mediaUrl to
 * Utility.loadThumbnail, and a tap opens a full-screen gallery for that one URL. Back navigation
 * checks running tasks and either pops normally or launches MainActivity. d sets a header
 * background and passes a non-empty URL to Utility.loadImageSized or clears the image.
 */
package it.syberel.centriestetici;

import androidx.appcompat.app.AppCompatActivity;

import android.app.ActivityManager;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.etiennelawlor.imagegallery.library.activities.FullScreenImageGalleryActivity;

import app.main.R;
import app.main.StringResources;
import app.main.Utility;

import java.util.ArrayList;
import java.util.List;

public class NotificationActivity extends AppCompatActivity implements c.b.a.a.c.a_2.a_3 {

    @Override
    public void onBackPressed() {
        ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);

        // Only the top activity of at most 10 running tasks is examined.
        List<ActivityManager.RunningTaskInfo> taskList = activityManager.getRunningTasks(10);
        boolean isAppActive = false;
        for (int i = 0; i < taskList.size(); i++) {
            Log.i(NotificationActivity.class.getSimpleName(), taskList.get(i).topActivity.getClassName());
            String className = taskList.get(i).topActivity.getClassName();
            // The app counts as already open only if some other activity under the "it.syberel"
            // package is on top of a task; this screen alone does not count.
            if (className.startsWith("it.syberel") && !className.equals(NotificationActivity.class.getName())) {
                isAppActive = true;
                break;
            }
        }
        if (isAppActive) {
            super.onBackPressed();
        } else {
            // No other app activity is on top, so back starts MainActivity instead of finishing;
            // this activity is not finished here.
            Intent intent = new Intent(NotificationActivity.this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle data = getIntent().getExtras();

        // Without extras no layout is inflated and no listener is attached.
        if (data != null) {
            String type = data.getString("type", "");
            String title = data.getString("title", getString(StringResources.app_name));
            String subtitle = data.getString("subtitle", "");
            String body = data.getString("body", "");
            String mediaUrl = data.getString("mediaUrl", "");
            String color = data.getString("color", "#9e9e9e");
            String icon = data.getString("icon", "");
            String badge = data.getString("badge", "0");

            Log.d("NotificationActivity", "Message Notification type: " + type);
            Log.d("NotificationActivity", "Message Notification title: " + title);
            Log.d("NotificationActivity", "Message Notification subtitle: " + subtitle);
            Log.d("NotificationActivity", "Message Notification body: " + body);
            Log.d("NotificationActivity", "Message Notification mediaUrl: " + mediaUrl);
            Log.d("NotificationActivity", "Message Notification color: " + color);
            Log.d("NotificationActivity", "Message Notification icon: " + icon);
            Log.d("NotificationActivity", "Message Notification badge: " + badge);

            // Both window changes must come before setContentView; requestWindowFeature after
            // content is set throws.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);

            setContentView(R.layout.notification_activity);
            ButterKnife.bind(this);

            ImageView imageNotifica = findViewById(R.id.imageNotifica);
            NotificationActivity activity = this;
            imageNotifica.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, FullScreenImageGalleryActivity.class);
                    Bundle extras = new Bundle();
                    ArrayList<String> imageUrls=new ArrayList<>();
                    // The gallery gets a one-item list holding mediaUrl, an empty string if the
                    // key was missing, opened at position 0.
                    imageUrls.add(mediaUrl);
                    extras.putStringArrayList("KEY_IMAGES",imageUrls);
                    extras.putInt("KEY_POSITION",0);
                    intent.putExtras(extras);
                    // A static reference to this activity is stored; onDestroy drops it.
                    FullScreenImageGalleryActivity.A = activity;
                    startActivity(intent);
                }
            });

            Resources res = getResources();
            Configuration config = res.getConfiguration();
            DisplayMetrics metrics = res.getDisplayMetrics();

            // Width in pixels is rebuilt as dp times density, and height follows the screen's
            // aspect ratio: 360 dp at density 3 gives 1080, a 1080 by 2340 pixel screen gives
            // 2340, and dividing by 3 gives 780.
            double deviceWidth = (double) config.screenWidthDp * metrics.density;
            double deviceHeight = metrics.heightPixels * deviceWidth / metrics.widthPixels;
            double scaleConstant = 3;
            double imageHeight = deviceHeight / scaleConstant;

            ViewGroup.LayoutParams params = imageNotifica.getLayoutParams();
            // The cast truncates, so 780.9 becomes 780; requestLayout makes the new height take
            // effect.
            params.height = (int) imageHeight;
            imageNotifica.requestLayout();

            View scrollViewNotifica = findViewById(R.id.srollViewIDNotifica);

            TextView labelTitleNotifica = findViewById(R.id.labelTitleNotifica);
            labelTitleNotifica.setText(title);

            TextView labelBodyNotifica = findViewById(R.id.labelBodyNotifica);
            labelBodyNotifica.setText(body);

            Utility.loadThumbnail(this, imageNotifica, scrollViewNotifica, labelTitleNotifica, mediaUrl, null, null);
            // The body takes the title's text colors as they stand after loadThumbnail returns, so
            // the two labels match.
            labelBodyNotifica.setTextColor(labelTitleNotifica.getTextColors());

        }
    }

    @Override
    public void d(ImageView imageView, String url, int size, LinearLayout linearLayoutMainImageHeader) {
        // The background is set before the URL check, so it changes even when the image is
        // cleared; TextUtils.isEmpty treats null and "" alike.
        linearLayoutMainImageHeader.setBackgroundColor(getResources().getColor(R.color.coloreNero));

        if (!TextUtils.isEmpty(url)) {
            Utility.loadImageSized(imageView.getContext(), imageView, url, size, 0);
        } else {
            imageView.setImageDrawable(null);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs on every destroy, including when onCreate found no extras and no gallery was
        // opened.
        Utility.releaseGallery(this);
    }
}
