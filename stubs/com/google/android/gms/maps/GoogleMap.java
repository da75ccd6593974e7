/** Stand-in for the Google Maps map (no map is drawn): records its markers, settings and camera. */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;

public class GoogleMap {

    public final ArrayList<Marker> markers = new ArrayList<>();
    public final UiSettings uiSettings = new UiSettings();
    /** The last camera move, null before any. */
    public CameraUpdate camera;

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void moveCamera(CameraUpdate update) {
        camera = update;
    }
}
