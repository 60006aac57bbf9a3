/*
 * Runs SplashScreen with a view link and checks where it goes and what it caches. When logged out
 * it opens Login and stores the ads list in DBHelper; when logged in it opens
 * BuildingCategoryActivity in the saved language. With the backend stopped it still opens Login,
 * with nothing cached. Another test pages through SecondScreen's walkthrough and taps skip.
 */
package com.galvonor.truemarkets.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.galvonor.truemarkets.BackendTest;
import com.galvonor.truemarkets.R;
import com.galvonor.truemarkets.common.MyApplication;
import com.galvonor.truemarkets.data.DBHelper;
import com.galvonor.truemarkets.data.prefs.PreferencesUtils;
import com.galvonor.truemarkets.model.allads.AllAdsModel;
import com.galvonor.truemarkets.ui.main.properties.buildingcategory.BuildingCategoryActivity;
import com.galvonor.truemarkets.ui.registration.activities.Login;
import com.galvonor.truemarkets.ui.splash.SecondScreen;
import com.galvonor.truemarkets.ui.splash.SplashScreen;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class SplashTest extends BackendTest {

    /** Launches SplashScreen with a link, waits for the screen it opens and closes the splash. */
    private static Intent launch() {
        // The link has to come through as the data of the next screen's intent.
        Uri link = Uri.parse("https://shop.example/ad/101");
        ActivityController<SplashScreen> c = Robolectric.buildActivity(SplashScreen.class,
                new Intent(Intent.ACTION_VIEW, link)).setup();
        await(() -> shadowOf(c.get()).peekNextStartedActivity() != null);
        Intent next = shadowOf(c.get()).getNextStartedActivity();
        assertTrue(c.get().isFinishing());
        assertEquals(link, next.getData());
        // The splash is taken through pause, stop and destroy before the test continues.
        c.pause().stop().destroy();
        return next;
    }

    @Test
    public void loggedOutOpensLoginAndCachesTheAds() {
        assertEquals(Login.class.getName(), launch().getComponent().getClassName());
        DBHelper db = MyApplication.getInstance().getDbHelper();
        // Twelve ads are cached, and latitude is stored as text with six decimals.
        assertEquals(12, db.getAll(AllAdsModel.class).size());
        AllAdsModel ad = db.getFirst(AllAdsModel.class, "id", "107");
        assertEquals("Sea view land in Aqaba", ad.getTitle());
        assertEquals("29.530000", ad.getLatitude());
    }

    @Test
    public void loggedInOpensBuildingCategoriesInTheSavedLanguage() {
        // isLogin together with a UserID selects the logged-in route, and lang ar sets the
        // application locale.
        PreferencesUtils.putBoolean("isLogin", true);
        PreferencesUtils.putString("UserID", "1");
        PreferencesUtils.putString("lang", "ar");
        assertEquals(BuildingCategoryActivity.class.getName(), launch().getComponent().getClassName());
        assertEquals("ar", MyApplication.getInstance().getResources().getConfiguration().locale.getLanguage());
    }

    @Test
    public void backendDownStillMovesOn() {
        backend.stop();
        assertEquals(Login.class.getName(), launch().getComponent().getClassName());
        // A stopped backend leaves the ad table empty, while the splash still moves on.
        assertTrue(DBHelper.getInstance().getAll(AllAdsModel.class).isEmpty());
    }

    @Test
    public void walkthroughShowsThreePagesAndSkipOpensLogin() {
        SecondScreen screen = Robolectric.buildActivity(SecondScreen.class).setup().get();
        ViewPager pager = screen.findViewById(R.id.feedspager);
        TabLayout dots = screen.findViewById(R.id.tabDots);
        assertEquals(3, dots.getTabCount());
        String[] texts = {"Find properties and cars near you", "Save your favorite listings", "Add your own ads"};
        for (int i = 0; i < 3; i++) {
            // Pages change without smooth scrolling, and the looper is idled so the dot tabs
            // follow the pager before each check.
            pager.setCurrentItem(i, false);
            shadowOf(android.os.Looper.getMainLooper()).idle();
            assertEquals(i, dots.getSelectedTabPosition());
            assertTrue(hasText(pager, texts[i]));
        }
        screen.findViewById(R.id.tvskip).performClick();
        assertEquals(Login.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
        // Skip opens Login, finishes the walkthrough and stores isDisAgree as true.
        assertTrue(PreferencesUtils.getBoolean("isDisAgree", false));
    }

    /**
     * Depth-first text search that stops at the first TextView whose text equals the string, as in
     * the registration tests.
     */
    private static boolean hasText(android.view.View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return true;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) if (hasText(g.getChildAt(i), text)) return true;
        }
        return false;
    }
}
