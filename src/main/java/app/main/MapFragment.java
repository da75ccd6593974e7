package app.main;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import c.d.a.b.i.b_2;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;

@SuppressLint("SetJavaScriptEnabled")
public class MapFragment extends Fragment implements c.d.a.b.i.d_2 {

    /**
     * Must be set before the map is ready; latitude and longitude must parse as doubles or a
     * NumberFormatException is thrown.
     */
    public ContactItem location;

    public SupportMapFragment mapFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(LayoutIds.mappa, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mapFragment = (SupportMapFragment) getChildFragmentManager().b(IdRes.map);
        // The map calls f once it is ready.
        mapFragment.H(this);
    }

    @Override
    public void f(b_2 map){

        LatLng latLng = new LatLng(Double.valueOf(location.latitude), Double.valueOf(location.longitude));

        c.d.a.b.i.h.c_2 marker = new c.d.a.b.i.h.c_2();

        marker.c(latLng);
        marker.c_4 = location.title;
        marker.d = location.snippet;

        // adding a marker

        map.a(marker).a();

        map.b().a(true);

        // center the map on the location

        map.c(c.d.a.b.e.q.d_2.V(latLng, 15.0f));

    }


}
