// Stand-in for Google Maps' GoogleMap: Play services maps cannot render here; keeps the markers,
// polygons, camera position, map type and listener it is given, so tests can read them back
// (getMarkers, getPolygons, getCameraPosition, getMapType, isMyLocationEnabled) and simulate a
// marker tap (performMarkerClick). Zoom is kept within [2, 21]; the camera starts at (0,0) zoom 2.
// The viewport used by bounds-fit camera updates is the SupportMapFragment view's laid-out size,
// or 256 x 256 px until it has one.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public final class GoogleMap {

    public static final int MAP_TYPE_NONE = 0;
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_TERRAIN = 3;
    public static final int MAP_TYPE_HYBRID = 4;

    private static final float MIN_ZOOM = 2f;
    private static final float MAX_ZOOM = 21f;
    private static final int DEFAULT_VIEWPORT_PX = 256;

    public interface OnMarkerClickListener {
        /** Returns true when the tap is consumed (the map then skips its default handling). */
        boolean onMarkerClick(Marker marker);
    }

    private final List<Marker> markers = new ArrayList<>();
    private final List<Polygon> polygons = new ArrayList<>();
    private final AtomicReference<Marker> openInfoWindow = new AtomicReference<>();
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), MIN_ZOOM);
    private int mapType = MAP_TYPE_NORMAL;
    private boolean myLocationEnabled;
    private OnMarkerClickListener onMarkerClickListener;
    private int viewportWidth;
    private int viewportHeight;
    private int nextId;

    /** SupportMapFragment makes one per fragment; tests may make a free-standing one. */
    public GoogleMap() {
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker("m" + nextId++, options, openInfoWindow);
        markers.add(marker);
        return marker;
    }

    public Polygon addPolygon(PolygonOptions options) {
        Polygon polygon = new Polygon("pg" + nextId++, options);
        polygons.add(polygon);
        return polygon;
    }

    /** Removes every marker and polygon; camera, map type and listeners stay. */
    public void clear() {
        markers.clear();
        polygons.clear();
        openInfoWindow.set(null);
    }

    public void setMapType(int type) {
        this.mapType = type;
    }

    public int getMapType() {
        return mapType;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        this.onMarkerClickListener = listener;
    }

    public void setMyLocationEnabled(boolean enabled) {
        this.myLocationEnabled = enabled;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void moveCamera(CameraUpdate update) {
        int width = viewportWidth > 0 ? viewportWidth : DEFAULT_VIEWPORT_PX;
        int height = viewportHeight > 0 ? viewportHeight : DEFAULT_VIEWPORT_PX;
        camera = update.applyTo(width, height, MIN_ZOOM, MAX_ZOOM);
    }

    /** No animation here: the camera takes its final position at once. */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public Projection getProjection() {
        return new Projection(camera);
    }

    public float getMaxZoomLevel() {
        return MAX_ZOOM;
    }

    public float getMinZoomLevel() {
        return MIN_ZOOM;
    }

    /** Markers now on the map, in the order they were added. */
    public List<Marker> getMarkers() {
        return Collections.unmodifiableList(new ArrayList<>(markers));
    }

    /** Polygons now on the map, in the order they were added. */
    public List<Polygon> getPolygons() {
        return Collections.unmodifiableList(new ArrayList<>(polygons));
    }

    /**
     * Test hook: a tap on the marker. The listener is asked first; if there is none or it returns
     * false, the map does its default: opens the marker's info window and centres on it.
     */
    public void performMarkerClick(Marker marker) {
        if (!markers.contains(marker)) {
            throw new IllegalArgumentException("marker is not on this map: " + marker);
        }
        if (onMarkerClickListener != null && onMarkerClickListener.onMarkerClick(marker)) {
            return;
        }
        marker.showInfoWindow();
        camera = new CameraPosition(marker.getPosition(), camera.zoom);
    }

    void setViewportSize(int width, int height) {
        this.viewportWidth = width;
        this.viewportHeight = height;
    }
}
