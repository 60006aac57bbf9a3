// Stand-in for Google Maps' CameraUpdate: Play services maps cannot load here. A camera move
// made by CameraUpdateFactory and applied by GoogleMap.moveCamera/animateCamera. Either a fixed
// target and zoom, or a bounds-fit: the target is the bounds' centre and the zoom is the largest
// one at which the bounds (measured in the linear degrees-per-pixel of Projection) fit in the
// map's viewport less the padding on every side.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdate {

    private final CameraPosition position;
    private final LatLngBounds bounds;
    private final int padding;

    CameraUpdate(CameraPosition position) {
        this.position = position;
        this.bounds = null;
        this.padding = 0;
    }

    CameraUpdate(LatLngBounds bounds, int padding) {
        this.position = null;
        this.bounds = bounds;
        this.padding = padding;
    }

    /** The camera after this update, on a map whose viewport is widthPx x heightPx pixels. */
    CameraPosition applyTo(int widthPx, int heightPx, float minZoom, float maxZoom) {
        if (position != null) {
            return new CameraPosition(position.target, clamp(position.zoom, minZoom, maxZoom));
        }
        int availableWidth = widthPx - 2 * padding;
        int availableHeight = heightPx - 2 * padding;
        if (availableWidth <= 0 || availableHeight <= 0) {
            throw new IllegalStateException("View size is too small after padding is applied.");
        }
        double lngSpan = bounds.northeast.longitude - bounds.southwest.longitude;
        double latSpan = bounds.northeast.latitude - bounds.southwest.latitude;
        double zoom = Math.min(fitZoom(availableWidth, lngSpan), fitZoom(availableHeight, latSpan));
        LatLng centre = bounds.getCenter();
        return new CameraPosition(centre, clamp((float) zoom, minZoom, maxZoom));
    }

    /** Largest zoom at which spanDegrees covers at most pixels, given 360/(256*2^zoom) deg/px. */
    private static double fitZoom(int pixels, double spanDegrees) {
        if (spanDegrees <= 0) {
            return Double.POSITIVE_INFINITY;
        }
        return Math.log(pixels * 360.0 / (256.0 * spanDegrees)) / Math.log(2);
    }

    private static float clamp(float zoom, float min, float max) {
        return Math.max(min, Math.min(max, zoom));
    }

    @Override
    public String toString() {
        return position != null ? "CameraUpdate{" + position + "}"
                : "CameraUpdate{bounds=" + bounds + ", padding=" + padding + "}";
    }
}
