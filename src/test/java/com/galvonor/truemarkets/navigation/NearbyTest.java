/*
 * Robolectric tests for the Nearby screen, which lists the ads within the DISTANCE preference of
 * the device's position. The tests cover a device at a set position, a device without location
 * permission that falls back to a default position, and a backend that cannot be reached.
 */
package com.galvonor.truemarkets.navigation;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.galvonor.truemarkets.BackendTest;
import com.galvonor.truemarkets.R;
import com.galvonor.truemarkets.data.prefs.PreferencesUtils;
import com.galvonor.truemarkets.ui.navigation.nearby.Nearby;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class NearbyTest extends BackendTest {

    /** Opens Nearby with the given DISTANCE and returns the titles it lists. */
    private static List<String> nearbyTitles(String distance) {
        // DISTANCE is read in metres when Nearby loads, so it must be set before the activity is
        // built.
        PreferencesUtils.putString("DISTANCE", distance);
        Nearby nearby = Robolectric.buildActivity(Nearby.class).setup().get();
        RecyclerView rv = nearby.findViewById(R.id.rvSubCate);
        // The adapter is set only once the ads have come back, so the wait comes before any rows
        // are read.
        await(() -> rv.getAdapter() != null);
        // The very tall layout binds every row, however many there are. Rows off screen would have
        // no view holder.
        layOut(rv, 19200);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            View row = rv.findViewHolderForAdapterPosition(i).itemView;
            titles.add(((TextView) row.findViewById(R.id.tvTitle)).getText().toString());
        }
        // Once the list is filled, the progress view must be gone.
        assertEquals(View.GONE, nearby.findViewById(R.id.progress).getVisibility());
        return titles;
    }

    @Test
    public void listsTheAdsWithinDistanceOfTheDevice() {
        deviceAtHome();
        // At 1 km only ad 101 is listed. Raising DISTANCE to 3 km adds three more ads, in the
        // order the adapter holds them.
        assertEquals(List.of("Sunny apartment in Abdoun"), nearbyTitles("1000"));
        // Whole kilometres, as MOGEOService counts: ad 104 at 3.35 km is within 3 km.
        assertEquals(List.of("Sunny apartment in Abdoun", "Apartment near Sweifieh", "Villa with garden",
                "Modern villa in Um Uthaina"), nearbyTitles("3000"));
    }

    @Test
    public void withoutLocationPermissionTheDefaultPositionIsUsed() {
        // The default position is 31.954000,35.910671, within 3 whole km of 101, 103, 104, 106, 201, 203.
        assertEquals(List.of("Sunny apartment in Abdoun", "Villa with garden", "Modern villa in Um Uthaina",
                "Home cleaning service", "Toyota Camry 2018", "Kia Sportage 2016"), nearbyTitles("3000"));
    }

    @Test
    public void unreachableBackendShowsNoInternet() {
        backend.stop();
        // The screen is built after the backend stops, so its first load fails and shows the
        // no-connection toast.
        Robolectric.buildActivity(Nearby.class).setup();
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
    }
}
