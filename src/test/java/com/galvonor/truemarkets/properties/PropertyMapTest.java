/*
 * Drives ViewAsMapActivity under Robolectric against the BackendTest backend. The first test waits
 * for the map's pins and draws a triangle on the drawing overlay to select the ads inside it. It
 * then opens the chosen ad from the bottom sheet and feeds a filter result back through
 * onActivityResult, checking that the map follows it. The second test builds a BuildingBottomSheet
 * directly from three ads fetched with post and binds one reused row to each of them in turn. The
 * map is read through SupportMapFragment.getMap, the sheet through ShadowDialog, and await is used
 * wherever a reply arrives asynchronously.
 */
package com.galvonor.truemarkets.properties;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.galvonor.truemarkets.BackendTest;
import com.galvonor.truemarkets.R;
import com.galvonor.truemarkets.model.search.SearchModel;
import com.galvonor.truemarkets.model.search.SearchWrapper;
import com.galvonor.truemarkets.ui.main.properties.details.DetailsActivity;
import com.galvonor.truemarkets.ui.main.properties.map.ViewAsMapActivity;
import com.galvonor.truemarkets.ui.main.properties.map.bottomsheet.BuildingBottomSheet;
import com.galvonor.truemarkets.ui.navigation.AboutUsActivity;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.gson.Gson;


import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** ViewAsMapActivity pins, drawing an area, and a filter result. */
public class PropertyMapTest extends BackendTest {

    /**
     * Collects marker titles in the order getMarkers returns them, so the list comparisons below
     * also check pin order.
     */
    private static List<String> titles(GoogleMap map) {
        List<String> t = new ArrayList<>();
        for (Marker m : map.getMarkers()) t.add(m.getTitle());
        return t;
    }

    /**
     * Sends one touch event straight to the view, with down time and event time both set to the
     * current uptime and no modifier keys; coordinates are in the view's own pixels, so negative
     * values lie left of or above its origin.
     */
    private static void touch(View v, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void pinsDrawnAreaAndFilterResult() {
        // The launch extra Id is 130; only create runs here so that the animation can be cleared
        // before start and resume.
        ActivityController<ViewAsMapActivity> c =
                Robolectric.buildActivity(ViewAsMapActivity.class, new Intent().putExtra("Id", "130")).create();
        // The focus circle's endless animation would keep the idle main looper busy frame after frame.
        c.get().findViewById(R.id.fouces_circle).clearAnimation();
        // The remaining lifecycle steps run in order through visible, so the map fragment exists
        // before it is looked up below.
        Activity a = c.start().postCreate(null).resume().visible().get();
        GoogleMap map = ((SupportMapFragment) ((ViewAsMapActivity) a).getSupportFragmentManager()
                .findFragmentById(R.id.map)).getMap();
        // onCreate and onMapReady (which runs first) both ask for the pins; the second answer
        // redraws them as markers m3, m4, m5.
        await(() -> map.getMarkers().size() == 3 && map.getMarkers().get(0).getId().equals("m3"));
        assertEquals(Arrays.asList("Sunny apartment in Abdoun", "Apartment near Sweifieh", "Student apartment in Irbid"),
                titles(map));
        // The first pin's tag is the ad id string "101".
        assertEquals("101", map.getMarkers().get(0).getTag());

        // Camera at 31.963158,35.930359 zoom 15: ad 101 lies at pixel (15,-43), ad 102 at (224,-276).
        // The triangle holds 101 only; the circle around its bounds also reaches 102.
        a.findViewById(R.id.visibleDrawing).performClick();
        View drawing = a.findViewById(R.id.simpleDrawingView);
        assertEquals(View.VISIBLE, drawing.getVisibility());
        // Switching to drawing mode shows the overlay and removes every pin before any shape
        // exists.
        assertTrue(map.getMarkers().isEmpty());
        // The events trace a triangle with corners (-20,0), (300,0) and (-20,-320), whose long
        // side runs along y = x - 300. Ad 101 at (15,-43) is inside because -43 >= 15 - 300, while
        // ad 102 at (224,-276) is outside because -276 < 224 - 300. The UP point only closes the
        // path near the start.
        touch(drawing, MotionEvent.ACTION_DOWN, -20, 0);
        touch(drawing, MotionEvent.ACTION_MOVE, 300, 0);
        touch(drawing, MotionEvent.ACTION_MOVE, -20, -320);
        touch(drawing, MotionEvent.ACTION_UP, -20, -10);
        // Lifting the finger ends with the bottom sheet shown, which is waited for before the map
        // is read; the drawn shape is then the single polygon, and only the pin inside it remains.
        await(() -> ShadowDialog.getLatestDialog() instanceof BuildingBottomSheet);
        assertEquals(1, map.getPolygons().size());
        assertEquals(Arrays.asList("Sunny apartment in Abdoun"), titles(map));

        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView rv = sheet.findViewById(R.id.rvViewAfterDrawing);
        // Lays the list out at a height of 1920 so that position 0 has a view holder to read.
        layOut(rv, 1920);
        assertEquals(1, rv.getAdapter().getItemCount());
        View row = rv.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Sunny apartment in Abdoun", ((TextView) row.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("45000 JD", ((TextView) row.findViewById(R.id.tvPrice)).getText().toString());
        // Tapping the row starts DetailsActivity, carrying ad 101's id, title and phone as extras.
        row.performClick();
        Intent details = shadowOf(a).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("101", details.getStringExtra("Id"));
        assertEquals("Sunny apartment in Abdoun", details.getStringExtra("Title"));
        assertEquals("0790000001", details.getStringExtra("phone"));

        // Filter values as passed back in an activity result: prices 100000 to 400000, keyword
        // villa, type 128, empty room and floor counts, and no garage.
        Intent result = new Intent().putExtra("fromPrice", 100000).putExtra("toPrice", 400000)
                .putExtra("keyword", "villa").putExtra("type", "128").putExtra("rooms", "")
                .putExtra("bedroom", "").putExtra("bathroom", "").putExtra("floors", "").putExtra("garage", false);
        // Request code 100 with RESULT_OK makes the map reload from these values; the wait ends
        // once the pins are exactly the one matching ad.
        shadowOf(a).callOnActivityResult(100, Activity.RESULT_OK, result);
        await(() -> titles(map).equals(Arrays.asList("Villa with garden")));
        // Applying the filter also removes the drawn polygon and moves the camera target, which is
        // compared within 1e-6 degrees.
        assertTrue(map.getPolygons().isEmpty());
        LatLng target = map.getCameraPosition().target;
        assertEquals(31.955, target.latitude, 1e-6);
        assertEquals(35.912, target.longitude, 1e-6);
        // Runs any tasks still queued on the main looper before the test returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void bottomSheetRowReusedShowsEachItemsOwnPrice() {
        // An "Other services" ad, a priced one and one without a price, as the server gives them.
        List<SearchModel> ads = new ArrayList<>();
        // Each ad is parsed with Gson from the Details.aspx reply into a SearchWrapper, and its
        // first result is kept; the order 106, 101, 105 fixes positions 0, 1 and 2.
        for (String id : new String[]{"106", "101", "105"}) {
            ads.add(new Gson().fromJson(post("Details.aspx", "Id=" + id), SearchWrapper.class).getResult().get(0));
        }
        // AboutUsActivity serves only as the host context for the sheet.
        BuildingBottomSheet sheet = new BuildingBottomSheet(Robolectric.setupActivity(AboutUsActivity.class), ads);
        sheet.show();
        RecyclerView rv = sheet.findViewById(R.id.rvViewAfterDrawing);
        RecyclerView.Adapter adapter = rv.getAdapter();
        // One view holder is created and bound three times, so state left by one bind, such as a
        // hidden price, has to be reset by the next bind for these checks to pass.
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(rv, 0);
        TextView price = row.itemView.findViewById(R.id.tvPrice);
        adapter.onBindViewHolder(row, 0);
        // Position 0 (ad 106) hides the price, position 1 (ad 101) shows it with the JD suffix,
        // and position 2 (ad 105) shows empty text in a row that last held a price.
        assertEquals(View.GONE, price.getVisibility());
        adapter.onBindViewHolder(row, 1);
        assertEquals(View.VISIBLE, price.getVisibility());
        assertEquals("45000 JD", price.getText().toString());
        adapter.onBindViewHolder(row, 2);
        assertEquals("", price.getText().toString());
    }
}
