/** Stand-in for the Google Maps marker options: records them. */
package com.google.android.gms.maps.model;

/**
 * Each setter stores its value and returns this, so calls chain.
 */
public class MarkerOptions {

    public LatLng position;
    public String title;
    public String snippet;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions snippet(String snippet) {
        this.snippet = snippet;
        return this;
    }
}
