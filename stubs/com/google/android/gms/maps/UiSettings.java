package com.google.android.gms.maps;

/** Stand-in for the Google Maps UI settings: records them. */
public class UiSettings {

    public boolean zoomControlsEnabled;

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }
}
