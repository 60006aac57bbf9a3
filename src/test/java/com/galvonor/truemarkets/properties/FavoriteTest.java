/*
 * Tests user 1's favourites list. It checks how a row is labelled, that tapping the row opens the
 * details screen with the ad's extras, that the red icon removes the favourite, and that
 * pull-to-refresh reloads from the backend. A second case covers the logged-out prompt, the list
 * after logging in, and a refresh that fails once the backend is stopped.
 */
package com.galvonor.truemarkets.properties;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.galvonor.truemarkets.BackendTest;
import com.galvonor.truemarkets.R;
import com.galvonor.truemarkets.data.prefs.PreferencesUtils;
import com.galvonor.truemarkets.ui.main.properties.details.DetailsActivity;
import com.galvonor.truemarkets.ui.main.properties.favorite.FavoriteActivity;


import org.junit.Test;
import org.robolectric.Robolectric;

/** FavoriteActivity. */
public class FavoriteTest extends BackendTest {

    private String favourites(String form) {
        return post("Favourites.aspx", form);
    }

    /**
     * Lays the list out with 1920 before the lookup, because a RecyclerView that has not been laid
     * out has no view holders to find.
     */
    private static View row(RecyclerView rv, int position) {
        layOut(rv, 1920);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsOpensRemovesAndRefreshes() throws Exception {
        PreferencesUtils.putBoolean("isLogin", true);
        PreferencesUtils.putString("UserID", "1");
        FavoriteActivity a = Robolectric.buildActivity(FavoriteActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.rvFavorite);
        await(() -> rv.getAdapter() != null);
        assertEquals(1, rv.getAdapter().getItemCount());
        View row = row(rv, 0);
        // Row labels carry a prefix ending in two spaces, while the price is the number, a space
        // and JD.
        assertEquals("Title:  Villa with garden", text(row, R.id.tvTitle));
        assertEquals("Type:  Villas", text(row, R.id.tvType));
        assertEquals("350000 JD", text(row, R.id.tvPrice));
        assertEquals("Location:  Jabal Amman", text(row, R.id.tvLocation));

        row.performClick();
        Intent details = shadowOf(a).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), details.getComponent().getClassName());
        // The row starts DetailsActivity with the ad's id, title and phone among its extras.
        assertEquals("103", details.getStringExtra("Id"));
        assertEquals("Villa with garden", details.getStringExtra("Title"));
        assertEquals("0790000001", details.getStringExtra("phone"));

        row.findViewById(R.id.ivAddToFavRed).performClick();
        await(() -> rv.getAdapter().getItemCount() == 0);
        // After the removal the backend holds no favourites for user 1 at all.
        assertEquals("{\"succes\":\"True\",\"result\":[]}", favourites("UserId=1"));

        // Pull-to-refresh.
        favourites("UserId=1&ArtId=106&Type=Add");
        // Ad 106 was added straight to the backend, so only the refresh can make it appear in the
        // list.
        SwipeRefreshLayout sr = a.findViewById(R.id.srLayout);
        pullToRefresh(sr);
        await(() -> rv.getAdapter().getItemCount() == 1);
        // The spinner must stop once the reloaded list is shown.
        assertFalse(sr.isRefreshing());
        View service = row(rv, 0);
        assertEquals("Title:  Home cleaning service", text(service, R.id.tvTitle));
        // A service row hides its price entirely, as the details screen does.
        assertEquals(View.GONE, service.findViewById(R.id.tvPrice).getVisibility());
    }

    @Test
    public void loggedOutAsksToLogInThenListsAfterLogin() {
        // With no stored login the screen asks to log in. The second screen is logged in through
        // the helper and then lists user 1's one favourite.
        assertAsksToLogIn(Robolectric.buildActivity(FavoriteActivity.class).setup().get());
        FavoriteActivity again = logInAndShowAgain(Robolectric.buildActivity(FavoriteActivity.class).setup());
        RecyclerView rv = again.findViewById(R.id.rvFavorite);
        await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 1);

        // A failed refresh stops the spinner.
        backend.stop();
        SwipeRefreshLayout sr = again.findViewById(R.id.srLayout);
        pullToRefresh(sr);
        await(() -> !sr.isRefreshing());
    }
}
