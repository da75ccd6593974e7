/** Stand-in for the Google Maps marker: its options and whether its info window is shown. */
package com.google.android.gms.maps.model;

public class Marker {

    public final MarkerOptions options;
    public boolean infoWindowShown;

    public Marker(MarkerOptions options) {
        this.options = options;
    }

    public void showInfoWindow() {
        infoWindowShown = true;
    }
}
