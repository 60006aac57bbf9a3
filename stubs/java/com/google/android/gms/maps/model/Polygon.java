// Stand-in for Google Maps' Polygon: Play services maps cannot render here. Keeps the outline and
// colours it was added with, for tests to read back from GoogleMap.getPolygons().
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Polygon {

    private final String id;
    private final List<LatLng> points;
    private final int strokeColor;
    private final int fillColor;

    /** Made by GoogleMap.addPolygon. */
    public Polygon(String id, PolygonOptions options) {
        this.id = id;
        this.points = Collections.unmodifiableList(new ArrayList<>(options.getPoints()));
        this.strokeColor = options.getStrokeColor();
        this.fillColor = options.getFillColor();
    }

    public String getId() {
        return id;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public int getFillColor() {
        return fillColor;
    }
}
