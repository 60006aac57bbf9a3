// Stand-in for Google Maps' OnMapReadyCallback: Play services maps cannot load here. Told the
// fragment's GoogleMap once SupportMapFragment.getMapAsync has it ready (on the main thread).
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
