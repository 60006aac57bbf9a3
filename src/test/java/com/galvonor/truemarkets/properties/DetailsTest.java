/*
 * Checks the ad details screen in two modes. In the first it is filled from intent extras, the way
 * a list row opens it. In the second it is loaded from the backend by ad id alone through the deep
 * extra. In extras mode each action icon is tapped and the started intent inspected, including the
 * permission round trip before a phone call and the favourite toggle, which is read back from the
 * Favourites page. Deep-link cases cover a service, an ad with an empty price and one without
 * coordinates.
 */
package com.galvonor.truemarkets.properties;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.galvonor.truemarkets.BackendTest;
import com.galvonor.truemarkets.R;
import com.galvonor.truemarkets.data.prefs.PreferencesUtils;
import com.galvonor.truemarkets.model.details.threedimension.ThreeDimension;
import com.galvonor.truemarkets.ui.main.properties.details.DetailsActivity;
import com.galvonor.truemarkets.ui.main.properties.details.comment.Comment;


import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** DetailsActivity. */
public class DetailsTest extends BackendTest {

    /**
     * Marks user 1 as logged in. The deep-link test skips it, and the logged-out test depends on
     * its absence.
     */
    private static void logIn() {
        PreferencesUtils.putBoolean("isLogin", true);
        PreferencesUtils.putString("UserID", "1");
    }

    private static DetailsActivity open(Intent extras) {
        return Robolectric.buildActivity(DetailsActivity.class, extras).setup().get();
    }

    /**
     * Builds the extras for ad 101 as a list row would pass them. The description holds a
     * character reference where a line break belongs, and the coordinates carry six decimals; the
     * first test checks how both are shown.
     */
    private static Intent ad101() {
        return new Intent().putExtra("CAR", "BUILD").putExtra("Id", "101").putExtra("Title", "Sunny apartment in Abdoun")
                .putExtra("Desc", "Three bedrooms,&#13;balcony.").putExtra("Image", "").putExtra("Price", "45000")
                .putExtra("Location", "Abdoun, Amman").putExtra("Image360", "http://tour.example/101")
                .putExtra("Video360", "http://video.example/101").putExtra("Latitude", "31.965000")
                .putExtra("Longitude", "35.931000").putExtra("Type", "Apartments").putExtra("phone", "0790000001");
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** A tap; Butterknife lets the next tap through once the main looper has run. */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String favourites() {
        return post("Favourites.aspx", "UserId=1");
    }

    @Test
    public void showsTheAdFromExtrasAndItsActions() {
        logIn();
        DetailsActivity a = open(ad101());
        assertEquals("Sunny apartment in Abdoun", text(a, R.id.tvTitle));
        // The &#13; reference in the extra is displayed as a newline.
        assertEquals("Three bedrooms,\nbalcony.", text(a, R.id.tvBody));
        // Details show the price with JD attached and no space, unlike the list rows.
        assertEquals("45000JD", text(a, R.id.tvPrice));
        assertEquals(View.VISIBLE, a.findViewById(R.id.tvPrice).getVisibility());
        assertEquals("Abdoun, Amman", text(a, R.id.tvLocation));

        click(a, R.id.ivShare);
        // Sharing goes through a chooser that wraps a send intent addressed to one app package.
        // Its text starts with a detail link for ad 101 followed by a newline.
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("com.whatsapp", share.getPackage());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("http://listings.example/Detail.aspx?Id=101\n"));

        click(a, R.id.ivViewOnGoogleMap);
        Intent maps = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, maps.getAction());
        // The coordinates lose their trailing zeros: 31.965000 becomes 31.965 in the directions
        // link.
        assertEquals("http://maps.google.com/maps?daddr=31.965,35.931", maps.getDataString());

        click(a, R.id.imgyoutube);
        Intent video = shadowOf(a).getNextStartedActivity();
        assertEquals("http://video.example/101", video.getStringExtra("URL"));
        assertEquals("Video", video.getStringExtra("Title"));
        click(a, R.id.imgthreeD);
        Intent tour = shadowOf(a).getNextStartedActivity();
        assertEquals(ThreeDimension.class.getName(), tour.getComponent().getClassName());
        // The tour intent is replayed into a real ThreeDimension activity to check that its web
        // view loads the Image360 extra.
        ThreeDimension t = Robolectric.buildActivity(ThreeDimension.class, tour).setup().get();
        assertEquals("3d Tour", text(t, R.id.all_activity_title));
        assertEquals("http://tour.example/101", shadowOf((WebView) t.findViewById(R.id.webView)).getLastLoadedUrl());

        click(a, R.id.bnComment);
        Intent comment = shadowOf(a).getNextStartedActivity();
        assertEquals(Comment.class.getName(), comment.getComponent().getClassName());
        // The comment screen receives the ad id under ArtID, the same extra CommentTest opens
        // Comment with.
        assertEquals("101", comment.getStringExtra("ArtID"));

        // Without the permission the call waits for it; granting it places the call.
        a.findViewById(R.id.ivPhone).performClick();
        // The first tap, made before the permission is granted, must not start a call. The request
        // made instead names CALL_PHONE alone.
        assertNotEquals(Intent.ACTION_CALL, shadowOf(a).getNextStartedActivity().getAction());
        ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.CALL_PHONE}, asked.requestedPermissions);
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // Granting the permission and delivering the result by hand lets the pending call go out,
        // dialing the phone extra.
        a.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        Intent call = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:0790000001", call.getDataString());
    }

    @Test
    public void addsAndRemovesTheFavourite() throws Exception {
        logIn();
        DetailsActivity a = open(ad101());
        View red = a.findViewById(R.id.ivAddToFavRed);
        click(a, R.id.ivAddToFav);
        // The red icon turns visible only after the add comes back, so it is awaited before the
        // toast and backend checks.
        await(() -> red.getVisibility() == View.VISIBLE);
        assertEquals("Added to favourite", ShadowToast.getTextOfLatestToast());
        assertTrue(favourites().contains("\"Id\":\"101\""));
        click(a, R.id.ivAddToFavRed);
        await(() -> red.getVisibility() == View.GONE);
        assertEquals("Remove From favourite", ShadowToast.getTextOfLatestToast());
        String left = favourites();
        assertFalse(left.contains("\"Id\":\"101\""));
        // Removing 101 leaves user 1's other favourite, 103, in place.
        assertTrue(left.contains("\"Id\":\"103\""));
    }

    @Test
    public void deepLinkLoadsTheAdWithItsPriceRules() {
        // Only the deep extra is given, so the title, location and phone all come from the
        // backend's copy of ad 106.
        DetailsActivity service = open(new Intent().putExtra("deep", "106"));
        await(() -> text(service, R.id.tvTitle).equals("Home cleaning service"));
        assertEquals("Tla' Al Ali, Amman", text(service, R.id.tvLocation));
        assertEquals(View.GONE, service.findViewById(R.id.tvPrice).getVisibility());
        // Here the permission is granted before the tap, so the call starts at once with no
        // request.
        shadowOf(service.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        service.findViewById(R.id.ivPhone).performClick();
        assertEquals("tel:0790000002", shadowOf(service).getNextStartedActivity().getDataString());

        DetailsActivity land = open(new Intent().putExtra("deep", "105"));
        await(() -> text(land, R.id.tvTitle).equals("Land in Khalda"));
        // Ad 105 has an empty price: its text is empty but the view stays visible, unlike the
        // service above, where it is gone.
        assertEquals("", text(land, R.id.tvPrice));
        assertEquals(View.VISIBLE, land.findViewById(R.id.tvPrice).getVisibility());
        assertEquals("1000 m2 residential land, price on request.", text(land, R.id.tvBody));

        // An ad without coordinates has no place to open on Google Maps.
        post("NewAds.aspx", "UserId=1&Type=132&Title=Farm+plot");
        // The ad just posted is opened as 205, and its form gave it no coordinates.
        DetailsActivity farm = open(new Intent().putExtra("deep", "205"));
        await(() -> text(farm, R.id.tvTitle).equals("Farm plot"));
        click(farm, R.id.ivViewOnGoogleMap);
        assertNull(shadowOf(farm).getNextStartedActivity());
    }

    @Test
    public void loggedOutCommentAsksToLogIn() {
        // No login is stored in this test, so the comment button must ask to log in.
        DetailsActivity a = open(ad101());
        click(a, R.id.bnComment);
        assertAsksToLogIn(a);
    }
}
