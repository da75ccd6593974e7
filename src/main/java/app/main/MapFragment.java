/*
 * Shows one ContactItem on a Google map, with a marker whose info window is opened and the camera
 * centred at zoom 15. The location field must be set before the map reports ready, because
 * onMapReady reads its coordinates, title and snippet.
 */
package app.main;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

@SuppressLint("SetJavaScriptEnabled")
public class MapFragment extends Fragment implements OnMapReadyCallback {

    public ContactItem location;

    public SupportMapFragment mapFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.mappa, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
        // The map calls onMapReady once it is ready.
        mapFragment.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap map){

        // Uses the location set by the caller, so a null location fails here.
        LatLng latLng = new LatLng(Double.valueOf(location.latitude), Double.valueOf(location.longitude));

        MarkerOptions marker = new MarkerOptions();

        marker.position(latLng);
        marker.title(location.title);
        marker.snippet(location.snippet);

        // adding a marker

        map.addMarker(marker).showInfoWindow();

        // Zoom controls let the user change the fixed starting zoom.
        map.getUiSettings().setZoomControlsEnabled(true);

        // center the map on the location

        map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15.0f));

    }


}
