/*
 * A touch overlay for a Google map that records a finger stroke, draws it as a black line and
 * converts touch points to map coordinates through the map's projection. A press starts a new
 * path, each move extends it and appends a LatLng, and lifting closes the shape back to the first
 * touch point. On lifting, the collected coordinates go to the registered listener, if any. setMap
 * must be called before any touch arrives, because every event is projected through the map.
 */
package com.galvonor.truemarkets.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class DrawingView extends View {

    private Path path;
    private Paint drawPaint;

    float pointX,pointY;
    boolean isUp = false;

    /**
     * A value of -1 means no start point is recorded yet; the first event of a gesture fills both,
     * and ACTION_UP restores -1 so the next gesture records a new start.
     */
    float firstXPoint = -1;
    float firstYPoint = -1;

    private List<Pair<Float,Float>> points = new ArrayList<>();

    private OnDrawingFinish onDrawingFinish;

    public DrawingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        path = new Path();
        setFocusable(true);
        setFocusableInTouchMode(true);
        setupPaint();
    }
    private GoogleMap map;

    private List<LatLng> latLngs = new ArrayList<>();

    public void setMap(GoogleMap map) {
        this.map = map;
    }

    public void setOnDrawingFinish(OnDrawingFinish onDrawingFinish) {
        this.onDrawingFinish = onDrawingFinish;
    }

    private void setupPaint() {
        drawPaint = new Paint();
        drawPaint.setColor(Color.BLACK);
        drawPaint.setAntiAlias(true);

        drawPaint.setStrokeWidth(5);
        drawPaint.setStyle(Paint.Style.STROKE);
        drawPaint.setStrokeJoin(Paint.Join.ROUND);
        drawPaint.setStrokeCap(Paint.Cap.ROUND);

    }

    @Override
    protected void onDraw(Canvas canvas) {

        canvas.drawPath(path, drawPaint);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (firstXPoint == -1) {
            firstXPoint = event.getX();
        }
        if (firstYPoint == -1) {
            firstYPoint = event.getY();
        }

        float pointX = event.getX();
        float pointY = event.getY();
        Point mappoint = new Point();
        mappoint.x = (int) pointX;
        mappoint.y = (int) pointY;
        // This projection of the current touch is only stored on ACTION_UP, where it becomes the
        // lift point.
        LatLng latlong = map.getProjection().fromScreenLocation(mappoint);

        // Checks for the event that occurs
        switch (event.getAction()) {
            // Returning true here claims the gesture so later move and up events reach this view;
            // it also returns before postInvalidate runs.
            case MotionEvent.ACTION_DOWN:

                if (path != null) {
                    path.reset();
                }
                path.moveTo(pointX, pointY);
                return true;
            case MotionEvent.ACTION_MOVE:
                isUp = false;

                points.add(new Pair<>(pointX,pointY));
                path.lineTo(pointX, pointY);
                Point mp1 = new Point();
                mp1.x = (int) pointX;
                mp1.y = (int) pointY;
                LatLng latLng = map.getProjection().fromScreenLocation(mp1);
                latLngs.add(latLng);

                break;
            // For a press at (10,10), a move to (20,20) and a lift at (30,10), the move adds the
            // projection of (20,20), and this case adds (30,10) and then (10,10), closing the
            // polygon.
            case MotionEvent.ACTION_UP:
                pointX = firstXPoint;
                pointY = firstYPoint;

                // Close the shape back to its starting point
                path.lineTo(pointX, pointY);

                latLngs.add(latlong);
                Point mp2 = new Point();
                mp2.x = (int) firstXPoint;
                mp2.y = (int) firstYPoint;
                latLngs.add(map.getProjection().fromScreenLocation(mp2));
                firstXPoint = -1;
                firstYPoint = -1;
                // The on-screen path is cleared only when a listener is set; without one, the
                // closed outline stays drawn.
                if (onDrawingFinish!= null) {
                    if (path!= null) {
                        path.reset();
                    }
                    onDrawingFinish.onDrawingFinish(latLngs);
                }

                break;
            default:
                return false;
        }

        // Force a view to draw again
        postInvalidate();
        return true;
    }

    public interface OnDrawingFinish {
        void onDrawingFinish(List<LatLng> latLngs);
    }

    /**
     * Returns the view's own list, so changes made by the caller show up here.
     */
    public List<LatLng> getLatLngs() {
        return latLngs;
    }

    /**
     * Removes everything drawn on the map and empties the collected coordinates.
     */
    public void reset() {
        map.clear();
        latLngs.clear();
    }
}
