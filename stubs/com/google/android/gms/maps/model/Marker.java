/** Stand-in for the Google Maps marker: its options. */
package com.google.android.gms.maps.model;

public class Marker {

    public final MarkerOptions options;

    public Marker(MarkerOptions options) {
        this.options = options;
    }

    /** No map is drawn, so there is no window to show. */
    public void showInfoWindow() {
    }
}
