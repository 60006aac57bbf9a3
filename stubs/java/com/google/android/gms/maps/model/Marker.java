// Stand-in for Google Maps' Marker: Play services maps cannot render here. Keeps the position,
// title, icon and tag it was given. As on the real map, at most one info window is open per map:
// the map hands every marker the same "open info window" slot, and showing one closes the other.
// A marker without a title shows no info window.
package com.google.android.gms.maps.model;

import java.util.concurrent.atomic.AtomicReference;

public final class Marker {

    private final String id;
    private final AtomicReference<Marker> openInfoWindow;
    private LatLng position;
    private String title;
    private BitmapDescriptor icon;
    private Object tag;

    /** Made by GoogleMap.addMarker; openInfoWindow is shared by all markers of one map. */
    public Marker(String id, MarkerOptions options, AtomicReference<Marker> openInfoWindow) {
        if (options.getPosition() == null) {
            throw new IllegalArgumentException("latlng cannot be null - a position is required.");
        }
        this.id = id;
        this.openInfoWindow = openInfoWindow;
        this.position = options.getPosition();
        this.title = options.getTitle();
        this.icon = options.getIcon();
    }

    public String getId() {
        return id;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public void showInfoWindow() {
        if (title != null) {
            openInfoWindow.set(this);
        }
    }

    public void hideInfoWindow() {
        openInfoWindow.compareAndSet(this, null);
    }

    public boolean isInfoWindowShown() {
        return openInfoWindow.get() == this;
    }

    @Override
    public String toString() {
        return "Marker{" + id + ", " + position + ", title=" + title + ", tag=" + tag + "}";
    }
}
