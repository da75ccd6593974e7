/*
 * Shows a map with one marker for the ContactItem passed in the launching intent. onCreate makes
 * the window full-screen without a title, reads the item and requests the map asynchronously.
 * onMapReady then places a marker carrying the item's title and description and opens its info
 * window. It also enables the zoom buttons and centres the camera on the marker.
 */
package it.syberel.centriestetici;

import androidx.appcompat.app.AppCompatActivity;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import app.main.R;
import app.main.ContactItem;

public class MappaActivity extends AppCompatActivity implements OnMapReadyCallback {

    public ContactItem infoItem;

    @Override
    public void onMapReady(GoogleMap googleMap) {
        LatLng latLng = new LatLng(Double.valueOf(infoItem.latitude), Double.valueOf(infoItem.longitude));
        MarkerOptions options = new MarkerOptions();
        options.position(latLng);
        options.title(infoItem.title);
        options.snippet(infoItem.description);
        googleMap.addMarker(options).showInfoWindow();
        UiSettings uiSettings = googleMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(true);
        // On the Maps zoom scale, larger numbers are closer; 15 frames the area around the marker
        // at street level.
        CameraUpdate cu = CameraUpdateFactory.newLatLngZoom(latLng, 15);
        googleMap.moveCamera(cu);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, because Android rejects feature
        // requests once content has been added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.mappa);
        // Requires the launching intent to carry extras with a ContactItem under "InfoItem".
        // onMapReady relies on infoItem being set here.
        infoItem = (ContactItem) getIntent().getExtras().get("InfoItem");
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // getMapAsync calls onMapReady later on the main thread, by which time infoItem has been
        // set above.
        mapFragment.getMapAsync(this);
    }

}
