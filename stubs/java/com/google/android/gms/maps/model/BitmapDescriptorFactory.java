// Stand-in for Google Maps' BitmapDescriptorFactory: Play services maps cannot load here. Makes
// descriptors that carry the drawable resource id (nothing is decoded).
package com.google.android.gms.maps.model;

public final class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
