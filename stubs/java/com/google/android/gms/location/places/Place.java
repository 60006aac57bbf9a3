// Stand-in for Google Places' Place: the Places API (play-services-places) is not available here.
// An immutable picked place: its coordinates and its address text.
package com.google.android.gms.location.places;

import com.google.android.gms.maps.model.LatLng;

public final class Place {

    private final LatLng latLng;
    private final CharSequence address;

    public Place(LatLng latLng, CharSequence address) {
        if (latLng == null) {
            throw new NullPointerException("latLng must not be null");
        }
        this.latLng = latLng;
        this.address = address;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    /** The address text, or null when the place has none. */
    public CharSequence getAddress() {
        return address;
    }

    /** Already immutable, so the frozen copy is the place itself. */
    public Place freeze() {
        return this;
    }

    @Override
    public String toString() {
        return "Place{" + latLng + ", address=" + address + "}";
    }
}
