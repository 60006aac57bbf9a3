/*
 * Covers the search filter flow end to end. filterScreen fills SearchFilterActivity and taps
 * Filter, results waits for the FilterResults intent and builds that screen from it, and titles
 * reads every bound row as "title | price". Further tests check the empty state, a request made
 * with the backend stopped, and that Gallery, NotificationDetails and SearchActivity open. The
 * NotificationDetails case swaps the HTTP helper's callback to read the reply directly.
 */
package com.galvonor.truemarkets.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.galvonor.truemarkets.BackendTest;
import com.galvonor.truemarkets.R;
import com.galvonor.truemarkets.common.MyApplication;
import com.galvonor.truemarkets.http.Callback;
import com.galvonor.truemarkets.model.details.DetailsWrapper;
import com.galvonor.truemarkets.ui.main.properties.details.notificationdetails.NotificationDetails;
import com.galvonor.truemarkets.ui.main.properties.gallery.Gallery;
import com.galvonor.truemarkets.ui.search.SearchActivity;
import com.galvonor.truemarkets.ui.search.searchfilter.SearchFilterActivity;
import com.galvonor.truemarkets.ui.search.searchfilter.filterresults.FilterResults;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import retrofit2.Call;

/** The search filter and its results; Gallery, NotificationDetails and SearchActivity. */
public class SearchFilterTest extends BackendTest {

    /**
     * Sort is a Spinner position on spType; the screen opens for Id 128 and the Filter tap happens
     * before returning, so callers only wait for its outcome.
     */
    private static SearchFilterActivity filterScreen(String keyword, String from, String to, int sort) {
        SearchFilterActivity a = Robolectric.buildActivity(SearchFilterActivity.class,
                new Intent().putExtra("Id", "128")).setup().get();
        ((EditText) a.findViewById(R.id.etKeyword)).setText(keyword);
        ((EditText) a.findViewById(R.id.etFromprice)).setText(from);
        ((EditText) a.findViewById(R.id.etToprice)).setText(to);
        ((Spinner) a.findViewById(R.id.spType)).setSelection(sort);
        a.findViewById(R.id.btnFilter).performClick();
        return a;
    }

    private static FilterResults results(Activity filter) {
        // Waits without consuming the intent, then takes it and checks it targets FilterResults
        // before building that activity with the intent's extras.
        await(() -> shadowOf(filter).peekNextStartedActivity() != null);
        Intent next = shadowOf(filter).getNextStartedActivity();
        assertEquals(FilterResults.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(FilterResults.class, next).setup().get();
    }

    private static List<String> titles(FilterResults a) {
        RecyclerView rv = a.findViewById(R.id.rvInfo);
        // Laying the list out at height 1920 binds every row, so each position has a view holder
        // to read; an empty price yields "title | ".
        layOut(rv, 1920);
        List<String> t = new ArrayList<>();
        for (int k = 0; k < rv.getAdapter().getItemCount(); k++) {
            View row = rv.findViewHolderForAdapterPosition(k).itemView;
            t.add(((TextView) row.findViewById(R.id.tvTitle)).getText() + " | "
                    + ((TextView) row.findViewById(R.id.tvPrice)).getText());
        }
        return t;
    }

    @Test
    public void filtersByKeywordPriceAndSortThenByTitle() {
        // "villa" in the title or body, 100 to 400000, highest price first; other services show no price.
        FilterResults a = results(filterScreen("villa", "100", "400000", 5));
        assertEquals(View.GONE, a.findViewById(R.id.layoutNoresults).getVisibility());
        assertEquals(List.of("Villa with garden | 350000 JD", "Home cleaning service | "), titles(a));
        RecyclerView rv = a.findViewById(R.id.rvInfo);
        assertEquals(View.GONE, rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tvPrice).getVisibility());
        // Tapping the first row opens an activity that receives that ad's phone number as an
        // extra.
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("0790000001", shadowOf(a).getNextStartedActivity().getStringExtra("phone"));
        EditText search = a.findViewById(R.id.search_edit_text);
        // The search box narrows the already loaded list: "Villa" keeps one row, and clearing the
        // box brings both rows back.
        search.setText("Villa");
        assertEquals(List.of("Villa with garden | 350000 JD"), titles(a));
        search.setText("");
        assertEquals(2, titles(a).size());
    }

    @Test
    public void noResultsAndAFailedRequest() {
        // Nothing about villas costs 500000 or more.
        FilterResults a = results(filterScreen("villa", "500000", "", 0));
        assertEquals(View.VISIBLE, a.findViewById(R.id.layoutNoresults).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.foundResults).getVisibility());

        // The backend is stopped and pending main-looper work is run first, so the next filter
        // request fails with a Failed toast; the screen returned here is not used.
        backend.stop();
        shadowOf(Looper.getMainLooper()).idle();
        filterScreen("villa", "", "", 0);
        await(() -> "Failed".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void galleryNotificationDetailsAndSearchOpen() {
        Gallery g = Robolectric.buildActivity(Gallery.class).setup().get();
        assertEquals("Gallery", ((TextView) g.findViewById(R.id.all_activity_title)).getText().toString());
        // Only create runs, which is enough for the screen to send its details request for ad 101.
        Robolectric.buildActivity(NotificationDetails.class, new Intent().putExtra("Id", "101")).create();
        // The screen does not show the ad; read the reply before the main looper hands it over.
        List<Object> reply = new ArrayList<>();
        // The reply is delivered only when the main looper runs, so a callback set after the
        // request is sent still receives it; a success stores the parsed response and a failure
        // stores the throwable.
        MyApplication.getInstance().getHttpHelper().setCallback(new Callback() {
            @Override
            public void onSuccess(int requestCode, boolean success, Object response) {
                reply.add(response);
            }

            @Override
            public void onFailure(int requestCode, Call<ResponseBody> call, Throwable t) {
                reply.add(t);
            }
        });
        await(() -> !reply.isEmpty());
        // The reply parses to a DetailsWrapper whose first result is ad 101.
        assertEquals("Sunny apartment in Abdoun", ((DetailsWrapper) reply.get(0)).getResult().get(0).getName());
        SearchActivity s = Robolectric.buildActivity(SearchActivity.class).setup().get();
        assertEquals(false, s.isFinishing());
    }
}
