/** Stand-in for the Google Maps UI settings: records them. */
package com.google.android.gms.maps;

public class UiSettings {

    public boolean zoomControlsEnabled;

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }
}
