// Stand-in for Google Maps' SupportMapFragment: Play services maps cannot render here. A plain
// support Fragment (works from a <fragment android:name=...> tag or newInstance() + a transaction)
// whose view is an empty FrameLayout. It owns one GoogleMap, handed to every getMapAsync callback
// later on the main looper; the view's laid-out size becomes the map's viewport.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SupportMapFragment extends Fragment {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final GoogleMap map = new GoogleMap();

    public SupportMapFragment() {
    }

    public static SupportMapFragment newInstance() {
        return new SupportMapFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout view = new FrameLayout(inflater.getContext());
        view.addOnLayoutChangeListener(
                (v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) ->
                        map.setViewportSize(right - left, bottom - top));
        return view;
    }

    public void getMapAsync(final OnMapReadyCallback callback) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("getMapAsync() must be called on the main thread");
        }
        if (callback == null) {
            throw new NullPointerException("callback must not be null.");
        }
        mainHandler.post(() -> callback.onMapReady(map));
    }

    /** Test hook: this fragment's map (the one getMapAsync delivers). */
    public GoogleMap getMap() {
        return map;
    }
}
