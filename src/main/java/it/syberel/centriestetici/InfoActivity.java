/*
 * Shows an info screen for one ContactItem passed in the launching intent under "InfoItem": a
 * tappable header image, the app title, the item's description, footer links that open
 * WebActivity, and a map marker at the item's coordinates. onCreate binds the views, applies
 * colors and visibility from the item and from AppConfig.appData, and wires the click listeners.
 * When both coordinates are non-zero, the map fragment calls back onMapReady, which reads the same
 * infoItem field to place the marker. Tapping the image opens FullScreenImageGalleryActivity,
 * which loads the picture through d(). onDestroy releases the gallery through Utility.
 */
package it.syberel.centriestetici;

import androidx.appcompat.app.AppCompatActivity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.etiennelawlor.imagegallery.library.activities.FullScreenImageGalleryActivity;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import app.main.AppConfig;
import app.main.R;
import app.main.ContactItem;
import app.main.StringResources;
import app.main.Utility;

import java.util.ArrayList;

public class InfoActivity extends AppCompatActivity implements OnMapReadyCallback, c.b.a.a.c.a_2.a_3 {
    /**
     * Set in onCreate from the intent extras and read later by the click listeners and by
     * onMapReady, so it must be assigned before the map is requested.
     */
    public ContactItem infoItem;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features have to be requested before setContentView adds content, so this call
        // stays above it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.info);

        ButterKnife.bind(this);

        // Captured so the anonymous listeners below can use the activity as the Intent context,
        // since inside them this refers to the listener.
        InfoActivity activity = this;

        Bundle extras = getIntent().getExtras();
        // Reads the item under the "InfoItem" key; the cast requires that extra to be a
        // ContactItem.
        infoItem = (ContactItem) extras.get("InfoItem");

        ImageView centerImage = (ImageView) findViewById(R.id.centerInfo);
        centerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent newintent = new Intent(activity, FullScreenImageGalleryActivity.class);
                Bundle extras = new Bundle();
                // The gallery gets a one-item list holding the item's image, and KEY_POSITION 0
                // opens it on that single entry.
                ArrayList<String> images = new ArrayList<>();
                images.add(infoItem.imageUrl);
                extras.putStringArrayList("KEY_IMAGES", images);
                extras.putInt("KEY_POSITION", 0);
                newintent.putExtras(extras);
                // The gallery activity reads this static field to call back into d() for loading
                // images, so it is set right before the gallery is opened.
                FullScreenImageGalleryActivity.A = activity;
                startActivity(newintent);
            }
        });

        View scrollView = findViewById(R.id.scrollView);
        TextView labelTitle = (TextView) findViewById(R.id.labelTitle);

        labelTitle.setText(AppConfig.appData.title);
        // Title and description alignment come from app-wide flags in AppConfig.appData, not from
        // the item.
        labelTitle.setTextAlignment(AppConfig.appData.centerTitle ? View.TEXT_ALIGNMENT_CENTER : View.TEXT_ALIGNMENT_TEXT_START);
        TextView labelDesc = (TextView) findViewById(R.id.labelDesc);

        labelDesc.setText(infoItem != null ? infoItem.description : "");
        labelDesc.setTextAlignment(AppConfig.appData.centerDescription ? View.TEXT_ALIGNMENT_CENTER : View.TEXT_ALIGNMENT_TEXT_START);
        TextView poweredLabel = (TextView) findViewById(R.id.powered);
        TextView creditsLabel = (TextView) findViewById(R.id.credits);
        TextView privacyLabel = (TextView) findViewById(R.id.privacypolicy);

        privacyLabel.setText(getString(StringResources.PrivacyPolicy));

        String headerColor = infoItem.headerColor;
        String bkgColor = infoItem.backgroundColor;
        String textColor = infoItem.textColor;
        // Custom colors apply only when all three strings are non-null and start with "#". For
        // example, header "#FF0000", background "#FFFFFF" and text "#000000" qualify. A single
        // null or a name such as "red" sends all three to the other branch.
        boolean customColorSet = headerColor != null && headerColor.startsWith("#") &&
                bkgColor != null && bkgColor.startsWith("#") &&
                textColor != null && textColor.startsWith("#");

        if (customColorSet) {
            // With custom colors, loadThumbnail gets only the image view, and the three colors are
            // then set directly from the item through Color.parseColor.
            Utility.loadThumbnail(this, centerImage,null,null,infoItem != null ? infoItem.imageUrl : "",null,null);
            scrollView.setBackgroundColor(Color.parseColor(infoItem.backgroundColor));
            labelTitle.setTextColor(Color.parseColor(infoItem.headerColor));
            labelDesc.setTextColor(Color.parseColor(infoItem.textColor));
        } else {
            // Here loadThumbnail also receives the scroll view and the title label, and the
            // title's text colors are copied to the other labels below.
            Utility.loadThumbnail(this, centerImage,scrollView,labelTitle,infoItem != null ? infoItem.imageUrl : "",null,null);
        }

        // Copies the title color onto the other labels; the description keeps its own textColor
        // when the custom colors are set.
        if (!customColorSet) labelDesc.setTextColor(labelTitle.getTextColors());
        poweredLabel.setTextColor(labelTitle.getTextColors());
        creditsLabel.setTextColor(labelTitle.getTextColors());
        privacyLabel.setTextColor(labelTitle.getTextColors());

        poweredLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each footer link opens WebActivity with the address to show under the "newUrl"
                // extra.
                Intent newintent = new Intent(activity, WebActivity.class);
                newintent.putExtra("newUrl", "https://studio.example");
                startActivity(newintent);
            }
        });

        creditsLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent newintent = new Intent(activity, WebActivity.class);
                newintent.putExtra("newUrl", "https://studio.example/credits-app");
                startActivity(newintent);
            }
        });

        privacyLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent newintent = new Intent(activity, WebActivity.class);
                // A privacyUrl that does not start with "http" is replaced by a per-app page built
                // from appName, e.g. name "demo" gives ".../appprivacypolicy/demo.html".
                String url = AppConfig.appData.privacyUrl.startsWith("http") ? AppConfig.appData.privacyUrl : "https://studio.example/appprivacypolicy/" + AppConfig.appData.appName + ".html";
                newintent.putExtra("newUrl", url);
                startActivity(newintent);
            }
        });

        // Credits and privacy links stay visible only for planType 1; any other plan hides both.
        if (AppConfig.appData.planType != 1) {
            creditsLabel.setVisibility(View.GONE);
            privacyLabel.setVisibility(View.GONE);
        }

        ImageView logoSybeRel = (ImageView) findViewById(R.id.logoSybeRel);

        logoSybeRel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent newintent = new Intent(activity, WebActivity.class);
                newintent.putExtra("newUrl", "https://studio.example");
                startActivity(newintent);
            }
        });
        // The logo is visible for planType 1 and hidden for every other plan.
        if (AppConfig.appData.planType == 1) {
            if (AppConfig.logoEnabled) {
                logoSybeRel.setVisibility(View.VISIBLE);
            } else {
                logoSybeRel.setVisibility(View.VISIBLE);
            }
        } else {
            logoSybeRel.setVisibility(View.GONE);
        }
        poweredLabel.setVisibility(View.GONE);
        // The map fragment is found by id in the layout; getMapAsync later delivers the map to
        // onMapReady on this activity.
        SupportMapFragment mapFragment = (SupportMapFragment) this.getSupportFragmentManager().findFragmentById(R.id.map);
        // The map is shown only when both coordinates are set
        if (Double.valueOf(infoItem.latitude) != 0 && Double.valueOf(infoItem.longitude) != 0) {
            mapFragment.getMapAsync(this);
        } else {
            mapFragment.getView().setVisibility(View.GONE);
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Places one marker at the item's coordinates with its title and snippet, opens its info
        // window right away, enables the zoom buttons and centers the camera at zoom level 15. The
        // coordinates are parsed with Double.valueOf, the same way onCreate checked them before
        // requesting the map.
        LatLng position = new LatLng(Double.valueOf(infoItem.latitude), Double.valueOf(infoItem.longitude));
        MarkerOptions option = new MarkerOptions();
        option.position(position);
        option.title(infoItem.title);
        option.snippet(infoItem.snippet);
        googleMap.addMarker(option).showInfoWindow();
        googleMap.getUiSettings().setZoomControlsEnabled(true);
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(position, 15.0F));
    }

    @Override
    public void d(ImageView view, String imageUrl, int w, LinearLayout layout) {
        // Gets the image view, the URL, a width and the container layout. It paints the container
        // with the coloreNero resource color, then loads the picture sized to width w. When the
        // URL is null or empty, it clears the view instead.
        layout.setBackgroundColor(getResources().getColor(R.color.coloreNero));
        if (!TextUtils.isEmpty(imageUrl)) {
            Utility.loadImageSized(view.getContext(), view, imageUrl, w, 0);
        } else {
            view.setImageDrawable(null);
        }
    }

    @Override
    public void onDestroy() {
        // Gallery resources are released through Utility after the platform's own teardown has
        // run.
        super.onDestroy();
        Utility.releaseGallery(this);
    }
}
