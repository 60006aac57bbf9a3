// Stand-in for Google Maps' Projection: Play services maps cannot render here. A deterministic
// snapshot of the camera at GoogleMap.getProjection(): screen pixel (0,0) is the camera target,
// each pixel is 360/(256*2^zoom) degrees, x grows east and y grows south (linear, not Mercator).
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class Projection {

    private final CameraPosition camera;

    Projection(CameraPosition camera) {
        this.camera = camera;
    }

    /** Degrees of latitude or longitude covered by one screen pixel at the snapshot's zoom. */
    public double getDegreesPerPixel() {
        return 360.0 / (256.0 * Math.pow(2.0, camera.zoom));
    }

    public LatLng fromScreenLocation(Point point) {
        double degreesPerPixel = getDegreesPerPixel();
        return new LatLng(camera.target.latitude - point.y * degreesPerPixel,
                camera.target.longitude + point.x * degreesPerPixel);
    }

    public Point toScreenLocation(LatLng location) {
        double degreesPerPixel = getDegreesPerPixel();
        return new Point(
                (int) Math.round((location.longitude - camera.target.longitude) / degreesPerPixel),
                (int) Math.round((camera.target.latitude - location.latitude) / degreesPerPixel));
    }
}
