/*
 * Tests the property list for one category: its rows, the title search, the menu actions that open
 * the filter and the map, and the adapter's price rules. open builds the list for a category id
 * and waits for its adapter. rows lays the list out tall enough to bind every row and returns
 * their views. newAd posts extra ads to category 132 through the backend so that unusual prices
 * can be listed.
 */
package com.galvonor.truemarkets.properties;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galvonor.truemarkets.BackendTest;
import com.galvonor.truemarkets.R;
import com.galvonor.truemarkets.ui.main.properties.details.DetailsActivity;
import com.galvonor.truemarkets.ui.main.properties.list.ViewAsListActivity;
import com.galvonor.truemarkets.ui.main.properties.map.ViewAsMapActivity;
import com.galvonor.truemarkets.ui.search.searchfilter.SearchFilterActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/** ViewAsListActivity and the price rules of ViewAsListAdapter. */
public class PropertyListTest extends BackendTest {

    /**
     * Returns only once the list has an adapter, so rows has items to count.
     */
    private static ViewAsListActivity open(String id) {
        Intent i = new Intent().putExtra("Id", id);
        ViewAsListActivity a = Robolectric.buildActivity(ViewAsListActivity.class, i).setup().get();
        RecyclerView rv = a.findViewById(R.id.rvInfo);
        await(() -> rv.getAdapter() != null);
        return a;
    }

    private static List<View> rows(ViewAsListActivity a) {
        RecyclerView rv = a.findViewById(R.id.rvInfo);
        // Laying out with 9000, instead of the 1920 used elsewhere, binds every row of the longer
        // lists; findViewHolderForAdapterPosition returns null for rows that were not laid out.
        layOut(rv, 9000);
        List<View> rows = new ArrayList<>();
        for (int k = 0; k < rv.getAdapter().getItemCount(); k++) rows.add(rv.findViewHolderForAdapterPosition(k).itemView);
        return rows;
    }

    private static TextView text(View row, int id) {
        return row.findViewById(id);
    }

    private void newAd(String title, String price) {
        // The form is sent as given, so callers pass titles with + for spaces, and a price of +
        // arrives as a single space.
        post("NewAds.aspx", "UserId=1&Type=132&Title=" + title + "&Price=" + price);
    }

    @Test
    public void listsFiltersByTitleAndOpensDetailsFilterAndMap() {
        ViewAsListActivity a = open("130");
        List<View> rows = rows(a);
        assertEquals(3, rows.size());
        assertEquals("Sunny apartment in Abdoun", text(rows.get(0), R.id.tvTitle).getText().toString());
        assertEquals("Abdoun, Amman", text(rows.get(0), R.id.tvLocation).getText().toString());
        assertEquals("Apartments", text(rows.get(0), R.id.tvType).getText().toString());
        // List rows show the price as the number, a space and JD.
        assertEquals("45000 JD", text(rows.get(0), R.id.tvPrice).getText().toString());
        assertEquals("Student apartment in Irbid", text(rows.get(2), R.id.tvTitle).getText().toString());

        EditText search = a.findViewById(R.id.search_edit_text);
        // The search is case-sensitive. apartment keeps rows 0 and 2 of the full list, whose
        // titles use the lower-case word. Apartment below keeps only the ad near Sweifieh.
        search.setText("apartment");
        rows = rows(a);
        assertEquals(2, rows.size());
        assertEquals("Student apartment in Irbid", text(rows.get(1), R.id.tvTitle).getText().toString());
        search.setText("Apartment");
        rows = rows(a);
        assertEquals(1, rows.size());
        rows.get(0).performClick();
        // The tapped row passes its ad's fields to DetailsActivity as string extras, with the
        // coordinates' six decimals unchanged.
        Intent details = shadowOf(a).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("102", details.getStringExtra("Id"));
        assertEquals("Apartment near Sweifieh", details.getStringExtra("Title"));
        assertEquals("Second floor apartment, 150 m2, parking.", details.getStringExtra("Desc"));
        assertEquals("62000", details.getStringExtra("Price"));
        assertEquals("Sweifieh, Amman", details.getStringExtra("Location"));
        assertEquals("Apartments", details.getStringExtra("Type"));
        assertEquals("31.975000", details.getStringExtra("Latitude"));
        assertEquals("35.940000", details.getStringExtra("Longitude"));
        assertEquals("0790000002", details.getStringExtra("phone"));

        shadowOf(a).clickMenuItem(R.id.search_filter);
        ShadowActivity.IntentForResult filter = shadowOf(a).getNextStartedActivityForResult();
        // The filter is opened for a result with request code 100 and receives the category id.
        assertEquals(100, filter.requestCode);
        assertEquals(SearchFilterActivity.class.getName(), filter.intent.getComponent().getClassName());
        assertEquals("130", filter.intent.getStringExtra("Id"));
        shadowOf(a).clickMenuItem(R.id.map_activity);
        Intent map = shadowOf(a).getNextStartedActivity();
        assertEquals(ViewAsMapActivity.class.getName(), map.getComponent().getClassName());
        assertEquals("130", map.getStringExtra("Id"));
    }

    @Test
    public void blankSpaceOrZeroPriceKeepsItsPlaceHidden() throws Exception {
        // The two ads added here bring the list to four rows.
        newAd("Zero+land", "0");
        newAd("Space+land", "+");
        List<View> rows = rows(open("132"));
        assertEquals(4, rows.size());
        // Only row 1, priced 20000, shows its price. The other three, including the zero and space
        // prices added above, keep the view INVISIBLE, which holds its room in the layout where
        // GONE would collapse it.
        int[] shown = {View.INVISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE};
        for (int k = 0; k < 4; k++) {
            assertEquals(shown[k], text(rows.get(k), R.id.tvPrice).getVisibility());
        }
        assertEquals("Sea view land in Aqaba", text(rows.get(1), R.id.tvTitle).getText().toString());
        assertEquals("20000 JD", text(rows.get(1), R.id.tvPrice).getText().toString());
    }

    @Test
    public void otherServicesHideThePrice() {
        List<View> rows = rows(open("133"));
        assertEquals("Home cleaning service", text(rows.get(0), R.id.tvTitle).getText().toString());
        // Other services hide the price with GONE instead, so their rows close the gap.
        assertEquals(View.GONE, text(rows.get(0), R.id.tvPrice).getVisibility());
    }
}
