/*
 * Robolectric tests drive the vehicle screens (brand grid, car list and map, car details,
 * favourites) against the backend held by BackendTest, along with its await, layOut, post and
 * pullToRefresh helpers. Each test either builds an activity through its full lifecycle or hands
 * it an "Id" extra. It then waits for the asynchronous load to fill the views and clicks controls.
 * Finally it reads the next started Intent, toast or dialog from the Robolectric shadows. Tests
 * that need a signed-in user call login first; the logged-out favourites test skips it.
 */
package com.galvonor.truemarkets.vehicles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.galvonor.truemarkets.BackendTest;
import com.galvonor.truemarkets.R;
import com.galvonor.truemarkets.data.prefs.PreferencesUtils;
import com.galvonor.truemarkets.ui.main.vehicles.brandofcar.BrandOfCarActivity;
import com.galvonor.truemarkets.ui.main.vehicles.details.DetailsCarActivity;
import com.galvonor.truemarkets.ui.main.vehicles.favorite.FavoriteCarActivity;
import com.galvonor.truemarkets.ui.main.vehicles.list.ViewAsListCarActivity;
import com.galvonor.truemarkets.ui.main.vehicles.map.ViewAsMapCarActivity;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class CarScreensTest extends BackendTest {

    /**
     * Stores the flags the screens treat as signed in. UserID "1" must match the UserId=1 that the
     * tests post to Favourites.aspx, or the favourites read back would belong to another user.
     */
    private static void login() {
        PreferencesUtils.putBoolean("isLogin", true);
        PreferencesUtils.putString("UserID", "1");
    }

    /**
     * Robolectric's setup() runs create, start, postCreate, resume and visible in one go. The
     * screen therefore starts loading with the "Id" extra already present.
     */
    private static <T extends Activity> T start(Class<T> type, String id) {
        Intent intent = new Intent().putExtra("Id", id);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static RecyclerView list(Activity a, int id, int count) {
        RecyclerView rv = a.findViewById(id);
        // Waits for the exact count, so a load that is still arriving or returns extra rows keeps
        // waiting or times out instead of passing early.
        await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == count);
        // RecyclerView binds no view holders until it is laid out, so row() would get null for
        // every position without this.
        layOut(rv, 1920);
        return rv;
    }

    private static void click(View view) {
        view.performClick();
        // Clicks usually post their work (dialogs, activity starts, toasts) to the main looper.
        // Idling it runs that work before the caller inspects the shadows.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static View row(RecyclerView rv, int position) {
        // Throws NullPointerException when the position is not laid out or outside the list from
        // list().
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void brandOpensCarsOfThatBrandAsListAndMap() {
        BrandOfCarActivity brands = Robolectric.buildActivity(BrandOfCarActivity.class).setup().get();
        RecyclerView rv = list(brands, R.id.rvCategories, 3);
        assertEquals("Toyota", text(row(rv, 0), R.id.tvTitle));
        assertEquals("Hyundai", text(row(rv, 2), R.id.tvTitle));

        // The second brand row opens a chooser dialog; both of its icons must pass that brand's
        // id, "222", on to the next screen.
        click(row(rv, 1));
        Dialog choose = ShadowDialog.getLatestDialog();
        click(choose.findViewById(R.id.imgList));
        Intent next = shadowOf(brands).getNextStartedActivity();
        assertEquals(ViewAsListCarActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("222", next.getStringExtra("Id"));
        // Starts the list screen directly with the expected id rather than from the captured
        // Intent, then waits for exactly its two cars.
        RecyclerView cars = list(start(ViewAsListCarActivity.class, "222"), R.id.rvInfo, 2);
        assertEquals("Kia Sportage 2016", text(row(cars, 0), R.id.tvTitle));
        assertEquals("Kia Rio 2012", text(row(cars, 1), R.id.tvTitle));

        // Clicks on the same dialog as before, so the chooser must still be usable after the list
        // icon was used.
        click(choose.findViewById(R.id.imgMap));
        next = shadowOf(brands).getNextStartedActivity();
        assertEquals(ViewAsMapCarActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("222", next.getStringExtra("Id"));
        // Only create() runs here, unlike setup(), so the animation can be cleared before the
        // looper starts being idled by later steps.
        ActivityController<ViewAsMapCarActivity> c = Robolectric.buildActivity(ViewAsMapCarActivity.class, next).create();
        // The focus circle's endless animation would keep the idle main looper busy frame after frame.
        c.get().findViewById(R.id.fouces_circle).clearAnimation();
        // Finishes the remaining lifecycle steps by hand in the order setup() would use.
        ViewAsMapCarActivity map = c.start().postCreate(null).resume().visible().get();
        GoogleMap googleMap = ((SupportMapFragment) map.getSupportFragmentManager()
                .findFragmentById(R.id.map)).getMap();
        // Markers are added asynchronously once the ads arrive, so the test waits for both.
        await(() -> googleMap.getMarkers().size() == 2);
        List<String> pins = new ArrayList<>();
        for (Marker m : googleMap.getMarkers()) pins.add(m.getTitle() + "@" + m.getPosition().latitude);
        assertTrue(pins.toString(), pins.contains("Kia Sportage 2016@31.968"));
        assertTrue(pins.toString(), pins.contains("Kia Rio 2012@31.951"));
    }

    @Test
    public void detailsFillEveryFieldAndActionsWork() throws Exception {
        login();
        DetailsCarActivity details = start(DetailsCarActivity.class, "202");
        View root = details.findViewById(android.R.id.content);
        // The content scroll view only becomes visible once the details have loaded; the progress
        // bar must be gone by then.
        await(() -> root.findViewById(R.id.scrollView).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, root.findViewById(R.id.progress).getVisibility());
        // Each pair holds the expected text and the view id as a string, so both fit in one String
        // array. Integer.parseInt turns the id back below.
        String[][] expected = {{"Toyota", "" + R.id.tvTitle}, {"Corolla", "" + R.id.tvModel},
                {"Automatic", "" + R.id.tvTransmission}, {"2021", "" + R.id.tvYear}, {"Used", "" + R.id.tvCondition},
                {"Gasoline", "" + R.id.tvFuel}, {"Jubeiha, Amman", "" + R.id.tvLocation}, {"Silver", "" + R.id.tvColor},
                {"Rear camera", "" + R.id.tvAmenities}, {"0790000002", "" + R.id.tvPhone},
                {"Sara Haddad", "" + R.id.tvUserName}, {"Low mileage, agency maintained.", "" + R.id.tvBody},
                {"17500", "" + R.id.tvPrice}};
        for (String[] e : expected) assertEquals(e[0], text(root, Integer.parseInt(e[1])));

        click(root.findViewById(R.id.ivAddToFav));
        await(() -> details.getString(R.string.favourites_add).equals(ShadowToast.getTextOfLatestToast()));
        // Reads user 1's favourites straight from the backend. Ad 103 must already be a favourite
        // and 202 must now be added, so the list holds both.
        String favourites = post("Favourites.aspx", "UserId=1");
        assertTrue(favourites, favourites.contains("\"Id\":\"202\"") && favourites.contains("\"Id\":\"103\""));

        click(root.findViewById(R.id.ivShare));
        Intent share = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("https://play.google.com/store/apps/details?id=" + details.getPackageName(),
                share.getStringExtra(Intent.EXTRA_TEXT));

        click(root.findViewById(R.id.tvPhone));
        Intent dial = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0790000002", dial.getDataString());

        click(root.findViewById(R.id.ivViewOnMap));
        Intent map = shadowOf(details).getNextStartedActivity();
        assertEquals(ViewAsMapCarActivity.class.getName(), map.getComponent().getClassName());
        assertNotNull(map.getStringExtra("Id"));

        click(root.findViewById(R.id.ivViewOnGoogleMap));
        Intent maps = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, maps.getAction());
        assertEquals("com.google.android.apps.maps", maps.getPackage());
        // Coordinates are written with six decimals, so a latitude of 31.995 shows as "31.995000".
        assertEquals("http://maps.google.com/maps?daddr=31.995000,35.925000", maps.getDataString());

        // Without the Maps app, a browser opens the same link.
        shadowOf(details.getApplication()).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // setPackage(null) changes the captured Intent in place and returns it. The fake browser
        // is therefore registered only for the package-free form of the link.
        shadowOf(details.getPackageManager()).addResolveInfoForIntent(maps.setPackage(null), browser);
        click(root.findViewById(R.id.ivViewOnGoogleMap));
        // The started Intent carries no package, which shows the screen retried without the Maps
        // package after the first attempt failed.
        assertNull(shadowOf(details).getNextStartedActivity().getPackage());
    }

    @Test
    public void detailsWithBackendDownKeepContentHidden() {
        // Stopping the backend before the screen starts makes the very first details request fail.
        backend.stop();
        DetailsCarActivity details = start(DetailsCarActivity.class, "201");
        await(() -> "Error Internet Connection".equals(ShadowToast.getTextOfLatestToast()));
        // After the failure neither the spinner nor the empty content stays on screen.
        assertEquals(View.GONE, details.findViewById(R.id.progress).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.scrollView).getVisibility());
    }

    @Test
    public void favouritesListCarsAndOpenDetails() throws Exception {
        login();
        // Adds ad 201 to user 1's favourites before the screen loads, giving two rows, with 201
        // expected second.
        post("Favourites.aspx", "UserId=1&ArtId=201&Type=Add");
        FavoriteCarActivity favourites = Robolectric.buildActivity(FavoriteCarActivity.class).setup().get();
        RecyclerView rv = list(favourites, R.id.rvFavorite, 2);
        assertEquals(View.GONE, favourites.findViewById(R.id.progress).getVisibility());
        // Row labels are built as a prefix, two spaces, then the value.
        assertEquals("Name:  Villas", text(row(rv, 0), R.id.tvTitle));
        View row = row(rv, 1);
        String[][] expected = {{"Name:  Toyota", "" + R.id.tvTitle}, {"Model:  Camry", "" + R.id.tvModel},
                {"YearMake:  2018", "" + R.id.tvYear}, {"Price:  15000", "" + R.id.tvPrice},
                {"Condition:  Used", "" + R.id.tvCondition}, {"Location:  Tla' Al Ali, Amman", "" + R.id.tvLocation},
                {"Phone:  0790000001", "" + R.id.tvPhone}, {"Username:  Demo User", "" + R.id.tvUserName}};
        for (String[] e : expected) assertEquals(e[0], text(row, Integer.parseInt(e[1])));
        // Clicking a favourite row must open details for that row's ad id, here 201.
        click(row);
        Intent next = shadowOf(favourites).getNextStartedActivity();
        assertEquals(DetailsCarActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("201", next.getStringExtra("Id"));

        // A failed refresh stops the spinner.
        backend.stop();
        SwipeRefreshLayout sr = favourites.findViewById(R.id.srLayout);
        // The refresh request hits the stopped backend; the test passes only if the failure path
        // turns the spinner off.
        pullToRefresh(sr);
        await(() -> !sr.isRefreshing());
    }

    @Test
    public void favouritesLoggedOutAskToLogin() {
        // No login call here, so the screen should find no signed-in user and show its login
        // prompt straight away.
        FavoriteCarActivity favourites = Robolectric.buildActivity(FavoriteCarActivity.class).setup().get();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(favourites.getString(R.string.please_login),
                ((TextView) dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
        // The positive button is expected to close the screen rather than leave an empty
        // favourites list open.
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(favourites.isFinishing());
    }
}
