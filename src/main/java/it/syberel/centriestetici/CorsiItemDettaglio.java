/*
 * Shows one course: a header image, an upper-cased title and a description, all taken from the
 * SectionItem extra. Tapping the image opens FullScreenImageGalleryActivity with that single URL,
 * after this activity is stored in the gallery's static field A. The d method paints a given
 * container black and loads a URL at a given width, or clears the image when the URL is empty.
 * onDestroy calls Utility.releaseGallery.
 */
package it.syberel.centriestetici;

import androidx.appcompat.app.AppCompatActivity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.etiennelawlor.imagegallery.library.activities.FullScreenImageGalleryActivity;

import app.main.SectionItem;
import app.main.Utility;

import java.util.ArrayList;

public class CorsiItemDettaglio extends AppCompatActivity implements c.b.a.a.c.a_2.a_3 {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(app.main.R.layout.dettaglio_corso);
        Bundle extras = getIntent().getExtras();
        // With no extras or no SectionItem, the layout stays empty and nothing is bound or filled.
        if (extras != null) {
            final SectionItem sectionItem = (SectionItem) extras.get("SectionItem");
            if (sectionItem != null) {
                ButterKnife.bind(this);
                final ImageView image = (ImageView) findViewById(app.main.R.id.imageDett);
                final Activity activity = this;
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(activity, FullScreenImageGalleryActivity.class);
                        Bundle galleryExtras = new Bundle();
                        ArrayList<String> images = new ArrayList<>();
                        // The gallery gets a one-element list opened at index 0, so it shows
                        // exactly this course's image.
                        images.add(sectionItem.imageUrl);
                        galleryExtras.putStringArrayList("KEY_IMAGES", images);
                        galleryExtras.putInt("KEY_POSITION", 0);
                        intent.putExtras(galleryExtras);
                        FullScreenImageGalleryActivity.A = CorsiItemDettaglio.this;
                        startActivity(intent);
                    }
                });
                android.content.res.Resources resources = getResources();
                Configuration conf = resources.getConfiguration();
                DisplayMetrics metrics = resources.getDisplayMetrics();
                // For example, a screenWidthDp of 360 at density 3 gives 1080; on a 1080 by 2160
                // pixel screen the height is 2160 * 1080 / 1080 / 3 = 720, a third of the screen
                // height.
                double width_dp = (double) conf.screenWidthDp * metrics.density;
                double height_px = metrics.heightPixels;
                double width_px = metrics.widthPixels;
                image.getLayoutParams().height = (int) (height_px * width_dp / width_px / 3);
                image.requestLayout();
                Utility.loadImageSized(this, image, sectionItem.imageUrl, 0, 0);
                TextView labelTitle = (TextView) findViewById(app.main.R.id.labelTitle);
                // title must not be null, since toUpperCase is called on it without a check.
                labelTitle.setText(sectionItem.title.toUpperCase());
                TextView labelDesc = (TextView) findViewById(app.main.R.id.labelDesc);
                labelDesc.setText(sectionItem.description);
            }
        }
    }

    /**
     * Paints the container black first, then loads a non-empty URL at the requested width; a null
     * or empty URL clears the image instead.
     */
    @Override
    public void d(final ImageView image, final String imageUrl, int width, LinearLayout background) {
        background.setBackgroundColor(getResources().getColor(app.main.R.color.coloreNero));
        if (!TextUtils.isEmpty(imageUrl)) {
            Utility.loadImageSized(image.getContext(), image, imageUrl, width, 0);
        } else {
            image.setImageDrawable(null);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs on every destroy, whether or not the image was ever tapped.
        Utility.releaseGallery(this);
    }
}
