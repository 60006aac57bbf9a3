/*
 * Shows one marker on a hybrid Google map held in a child map fragment. onCreateView places a
 * SupportMapFragment in R.id.map, asks for the map asynchronously, then replaces the default
 * coordinates and title with values from the arguments Bundle. onMapReady later reads those same
 * fields to place the marker and camera, so the fields are state written during view creation and
 * read in the map callback.
 */
package com.galvonor.truemarkets.ui.main.properties.details.location;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.galvonor.truemarkets.R;

public class FindUsFragment extends Fragment implements OnMapReadyCallback {

    /**
     * Used when the fragment gets no arguments; the same literals are the fallbacks for missing
     * "lat" and "lng" keys.
     */
    Double lat = 30.3284544;
    Double lng = 35.4421735;
    String title;

    /**
     * Kept across onCreateView calls, so a recreated view puts the same map fragment instance back
     * into R.id.map.
     */
    private SupportMapFragment mapFragment;

    public FindUsFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.map_layout, null);

        try {

            if (mapFragment == null)
                mapFragment = SupportMapFragment.newInstance();

            getChildFragmentManager().beginTransaction().replace(R.id.map, mapFragment).commit();
            mapFragment.getMapAsync(this);

            Bundle bundle = getArguments();
            if (bundle != null) {
                // Coordinates arrive as strings. A malformed one throws NumberFormatException into
                // the catch below, so a bad "lng" keeps an already parsed lat and the default lng.
                lat = Double.valueOf(bundle.getString("lat", "30.3284544"));
                lng = Double.valueOf(bundle.getString("lng", "35.4421735"));
                // Stays null when the key is absent, and the marker then has no title.
                title = bundle.getString("Title");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return root;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        MarkerOptions markerOptions = new MarkerOptions();
        LatLng latLng = new LatLng(lat, lng);
        markerOptions.position(latLng);
        markerOptions.title(title);
        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.map_icon_resize));
        // Clearing first makes a repeated callback replace the marker rather than add a second
        // one.
        googleMap.clear();
        googleMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
        // Centres on the marker at zoom level 16, without animation.
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
        float maxZoom = googleMap.getMaxZoomLevel();
        googleMap.addMarker(markerOptions);
    }

}
