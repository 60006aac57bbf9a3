/*
 * Covers the start screen with its navigation drawer, and the building categories screen with its
 * two dialogs. Most checks tap something, then use next and classOf to name the screen class of
 * the next started intent. The first test intercepts the latest-ads reply by putting its own
 * callback on the application's HTTP helper between create and the rest of the lifecycle. The
 * second stops the backend to see the failure toast and the logged-out drawer.
 */
package com.galvonor.truemarkets.properties;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import com.galvonor.truemarkets.BackendTest;
import com.galvonor.truemarkets.R;
import com.galvonor.truemarkets.common.MyApplication;
import com.galvonor.truemarkets.data.prefs.PreferencesUtils;
import com.galvonor.truemarkets.http.Callback;
import com.galvonor.truemarkets.model.viewaslist.ViewAsListModel;
import com.galvonor.truemarkets.model.viewaslist.ViewAsListWrapper;
import com.galvonor.truemarkets.ui.main.choosecategory.AddNewDialog;
import com.galvonor.truemarkets.ui.main.choosecategory.ChooseCategoryActivity;
import com.galvonor.truemarkets.ui.main.choosecategory.ChooseDialog;
import com.galvonor.truemarkets.ui.main.properties.addnew.AddNewApartment;
import com.galvonor.truemarkets.ui.main.properties.buildingcategory.BuildingCategoryActivity;
import com.galvonor.truemarkets.ui.main.properties.favorite.FavoriteActivity;
import com.galvonor.truemarkets.ui.main.properties.list.ViewAsListActivity;
import com.galvonor.truemarkets.ui.main.properties.map.ViewAsMapActivity;
import com.galvonor.truemarkets.ui.main.vehicles.addnew.AddNewCar;
import com.galvonor.truemarkets.ui.main.vehicles.brandofcar.BrandOfCarActivity;
import com.galvonor.truemarkets.ui.navigation.AboutUsActivity;
import com.galvonor.truemarkets.ui.navigation.ContactUs;
import com.galvonor.truemarkets.ui.navigation.nearby.Nearby;
import com.galvonor.truemarkets.ui.navigation.requestourservice.RequestOurService;
import com.galvonor.truemarkets.ui.registration.activities.Login;
import com.galvonor.truemarkets.ui.settings.SettingsActivity;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import retrofit2.Call;

/** The main menu and the building categories. */
public class MainMenuTest extends BackendTest {

    /**
     * Pops the next started intent and maps it to its class, or returns null when nothing was
     * started.
     */
    private static Class<?> next(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        return i == null ? null : classOf(i);
    }

    /**
     * Resolves the component's class name with Class.forName. An unknown name becomes an
     * AssertionError, so callers need no throws clause and the test simply fails.
     */
    private static Class<?> classOf(Intent i) {
        try {
            return Class.forName(i.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** A tap; Butterknife lets the next tap through once the main looper has run. */
    private static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Menu drawer(Activity a) {
        return ((NavigationView) a.findViewById(R.id.nav_view)).getMenu();
    }

    @Test
    public void drawerAndCategoriesOpenTheirScreens() {
        PreferencesUtils.putBoolean("isLogin", true);
        PreferencesUtils.putString("UserID", "1");
        // The controller stops after create so a callback can be swapped in before the rest of the
        // lifecycle runs.
        ActivityController<ChooseCategoryActivity> c = Robolectric.buildActivity(ChooseCategoryActivity.class).create();
        // The screen ignores the latest ads; read them before the main looper hands them over.
        List<Object> reply = new ArrayList<>();
        // Records the request code and the response on success, or only the throwable on failure.
        // A non-empty list therefore means some reply arrived.
        MyApplication.getInstance().getHttpHelper().setCallback(new Callback() {
            @Override
            public void onSuccess(int requestCode, boolean success, Object response) {
                reply.add(requestCode);
                reply.add(response);
            }

            @Override
            public void onFailure(int requestCode, Call<ResponseBody> call, Throwable t) {
                reply.add(t);
            }
        });
        await(() -> !reply.isEmpty());
        // Expects request code 16 and a wrapper of ten ads, the first with id 204 and the last
        // with 103.
        assertEquals(16, reply.get(0));
        List<ViewAsListModel> latest = ((ViewAsListWrapper) reply.get(1)).getResult();
        assertEquals(10, latest.size());
        assertEquals("204", latest.get(0).getId());
        assertEquals("103", latest.get(9).getId());
        // The remaining lifecycle steps run only after the reply has been taken.
        ChooseCategoryActivity a = c.start().postCreate(null).resume().visible().get();
        Menu menu = drawer(a);
        // A logged-in user sees logout and not login in the drawer.
        assertTrue(menu.findItem(R.id.nav_logout).isVisible());
        assertFalse(menu.findItem(R.id.nav_login).isVisible());
        int[] items = {R.id.nav_settings, R.id.nav_request, R.id.nav_about_us, R.id.nav_contact_us,
                R.id.nav_favorite, R.id.nav_nearby};
        Class<?>[] screens = {SettingsActivity.class, RequestOurService.class, AboutUsActivity.class,
                ContactUs.class, FavoriteActivity.class, Nearby.class};
        // The two arrays are paired by index: each drawer item must start the screen at the same
        // position.
        for (int k = 0; k < items.length; k++) {
            menu.performIdentifierAction(items[k], 0);
            assertEquals(screens[k], next(a));
        }
        // The share item sends plain text holding the app's store page link.
        menu.performIdentifierAction(R.id.nav_share, 0);
        Intent share = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("https://play.google.com/store/apps/details?id=com.galvonor.truemarkets",
                share.getStringExtra(Intent.EXTRA_TEXT));
        // The car and apartment images open the brand screen and the building category screen.
        click(a.findViewById(R.id.imgCar));
        assertEquals(BrandOfCarActivity.class, next(a));
        click(a.findViewById(R.id.imgApartment));
        assertEquals(BuildingCategoryActivity.class, next(a));
    }

    @Test
    public void loggedOutDrawerOffersLoginAndLatestAdsFailureIsShown() {
        // The backend is stopped before the screen is built, so the latest-ads request fails and a
        // connection error toast is shown.
        backend.stop();
        ChooseCategoryActivity a = Robolectric.buildActivity(ChooseCategoryActivity.class).setup().get();
        await(() -> "Error Internet Connection".equals(ShadowToast.getTextOfLatestToast()));
        Menu menu = drawer(a);
        assertFalse(menu.findItem(R.id.nav_logout).isVisible());
        // Without a stored login the drawer swaps the items: login is shown and logout hidden.
        assertTrue(menu.findItem(R.id.nav_login).isVisible());
        menu.performIdentifierAction(R.id.nav_login, 0);
        assertEquals(Login.class, next(a));
        // Choosing login opens Login and finishes the start screen.
        assertTrue(a.isFinishing());
    }

    @Test
    public void categoriesListAndOpenMapListAndAddNew() {
        BuildingCategoryActivity a = Robolectric.buildActivity(BuildingCategoryActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.rvCategories);
        await(() -> rv.getAdapter() != null);
        layOut(rv, 1920);
        // Expected titles and ad counts for each category row, in adapter order.
        String[] titles = {"Apartments", "Villas", "Lands", "Other services"};
        String[] counts = {"3", "2", "2", "1"};
        assertEquals(4, rv.getAdapter().getItemCount());
        for (int k = 0; k < 4; k++) {
            View row = rv.findViewHolderForAdapterPosition(k).itemView;
            assertEquals(titles[k], ((TextView) row.findViewById(R.id.tvTitle)).getText().toString());
            assertEquals(counts[k], ((TextView) row.findViewById(R.id.tvCounts)).getText().toString());
        }
        // Row 1 opens the choose dialog. Its map and list images both pass that row's category id,
        // 131, to their screens.
        click(rv.findViewHolderForAdapterPosition(1).itemView);
        Dialog choose = ShadowDialog.getLatestDialog();
        assertTrue(choose instanceof ChooseDialog);
        click(choose.findViewById(R.id.imgMap));
        Intent map = shadowOf(a).getNextStartedActivity();
        assertEquals(ViewAsMapActivity.class, classOf(map));
        assertEquals("131", map.getStringExtra("Id"));
        click(choose.findViewById(R.id.imgList));
        Intent list = shadowOf(a).getNextStartedActivity();
        assertEquals(ViewAsListActivity.class, classOf(list));
        assertEquals("131", list.getStringExtra("Id"));

        // The add-new dialog opens the car form from one image and the apartment form from the
        // other.
        click(a.findViewById(R.id.tvAddNew));
        Dialog add = ShadowDialog.getLatestDialog();
        assertTrue(add instanceof AddNewDialog);
        click(add.findViewById(R.id.imgCar));
        assertEquals(AddNewCar.class, next(a));
        click(add.findViewById(R.id.imgBuilding));
        assertEquals(AddNewApartment.class, next(a));
    }
}
