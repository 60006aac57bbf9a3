/*
 * Main category screen. Two images lead to the car and building flows, and a navigation drawer
 * leads to settings, favorites, nearby, contact and similar screens, to sharing, and to login or
 * logout. onCreate uses the stored user id to decide which of the login and logout items to hide,
 * links the drawer toggle to the toolbar, and posts a latest-ads request with this activity as the
 * HTTP helper's callback. Logout ends the Facebook session and clears the default shared
 * preferences, then starts Login in a fresh task.
 */
package com.galvonor.truemarkets.ui.main.choosecategory;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.login.LoginManager;
import com.galvonor.truemarkets.R;
import com.galvonor.truemarkets.common.MyApplication;
import com.galvonor.truemarkets.data.prefs.PreferencesUtils;
import com.galvonor.truemarkets.http.Callback;
import com.galvonor.truemarkets.model.viewaslist.ViewAsListWrapper;
import com.galvonor.truemarkets.ui.main.properties.buildingcategory.BuildingCategoryActivity;
import com.galvonor.truemarkets.ui.main.properties.favorite.FavoriteActivity;
import com.galvonor.truemarkets.ui.main.vehicles.brandofcar.BrandOfCarActivity;
import com.galvonor.truemarkets.ui.navigation.AboutUsActivity;
import com.galvonor.truemarkets.ui.navigation.ContactUs;
import com.galvonor.truemarkets.ui.navigation.nearby.Nearby;
import com.galvonor.truemarkets.ui.navigation.requestourservice.RequestOurService;
import com.galvonor.truemarkets.ui.registration.activities.Login;
import com.galvonor.truemarkets.ui.settings.SettingsActivity;
import com.galvonor.truemarkets.utils.AppConstants;
import com.galvonor.truemarkets.utils.BasicActivity;

import java.util.HashMap;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class ChooseCategoryActivity extends BasicActivity implements Callback, NavigationView.OnNavigationItemSelectedListener {

    @BindView(R.id.all_activity_toolbar)
    Toolbar toolbar;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawer;
    @BindView(R.id.nav_view)
    NavigationView navigationView;
    @BindView(R.id.imgCar)
    AppCompatImageView imgCar;
    @BindView(android.R.id.content)
    View v;
    /**
     * Static, so one value is shared by every instance; onDestroy sets it back to false.
     */
    static public boolean isAppRunning = false;
    Context context;
    Menu navMenu;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_category);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        // An empty stored user id means nobody is logged in, so logout is hidden; any other value
        // hides login instead. The null test in the else branch always passes once equals has
        // returned, so only one of the two items is hidden on each start.
        if (PreferencesUtils.getString("UserID", "").equals("")) {
            navMenu = navigationView.getMenu();
            navMenu.findItem(R.id.nav_logout).setVisible(false);
        } else if (PreferencesUtils.getString("UserID", "") != null) {
            navMenu = navigationView.getMenu();
            navMenu.findItem(R.id.nav_login).setVisible(false);
        }
        // The toggle links the drawer to the toolbar's navigation button, and syncState makes the
        // icon match the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        // Looks up the same nav_view as the bound field and makes this activity its item listener.
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // The map is left empty, so the latest-ads request carries no parameters.
        HashMap<String, String> queryParams = new HashMap<>();
        // LATEST_ADS_TAG comes back in the callbacks. The response is currently not used in
        // onSuccess.
        MyApplication.getInstance().getHttpHelper().setCallback(this);
        MyApplication.getInstance().getHttpHelper().post(AppConstants.LATEST_ADS_URL, AppConstants.LATEST_ADS_TAG,
                ViewAsListWrapper.class, queryParams);


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isAppRunning = false;
    }

    @Override
    public void onSuccess(int requestCode, boolean IsSuccess, Object response) {

    }

    @Override
    public void onFailure(int requestCode, Call<ResponseBody> call, Throwable t) {
        // Any failure of the latest-ads request shows this same message, whatever the cause.
        Toast.makeText(this, "Error Internet Connection", Toast.LENGTH_SHORT).show();
    }

    @OnClick(R.id.imgCar)
    void CarNextToMapOrList() {

        // The car flow goes straight to brand selection, and this activity stays on the back
        // stack.
        startActivity(new Intent(this, BrandOfCarActivity.class));


    }

    @OnClick(R.id.imgApartment)
    void ApartmentNextToMapOrList() {

        startActivity(new Intent(this, BuildingCategoryActivity.class));

    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // An id without a case does nothing, and the method still returns true, which marks the
        // item as selected.
        switch (id) {
            case R.id.nav_settings:
                startActivity(new Intent(this, SettingsActivity.class));
                break;
            case R.id.nav_request:
                startActivity(new Intent(this, RequestOurService.class));
                break;
            case R.id.nav_about_us:
                startActivity(new Intent(this, AboutUsActivity.class));
                break;
            case R.id.nav_contact_us:
                startActivity(new Intent(this, ContactUs.class));
                break;
            case R.id.nav_favorite:
                startActivity(new Intent(this, FavoriteActivity.class));
                break;
            case R.id.nav_share:
                // Shares a plain-text store listing link, built from this app's package name,
                // through whichever app the user picks.
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
                intent.setType("text/plain");
                startActivity(intent);
                break;
            case R.id.nav_logout:
                LogoutPressed();
                break;
            // Finishing here means that pressing back from Login does not return to this screen.
            case R.id.nav_login:
                startActivity(new Intent(this, Login.class));
                finish();
                break;
            case R.id.nav_nearby:
                startActivity(new Intent(this, Nearby.class));
                break;
        }
        return true;
    }


    /**
     * Asks for confirmation only when the isLogin flag is true; an unset flag counts as true, and
     * a false flag makes the logout item do nothing.
     */
    public void LogoutPressed() {

        if (PreferencesUtils.getBoolean("isLogin", true)) {
            // The dialog cannot be dismissed by back or an outside tap, so the user must answer;
            // No just closes it.
            new AlertDialog.Builder(this)
                    .setMessage("Do You Want To Logout?")
                    .setCancelable(false)
                    .setPositiveButton("Yes", (dialog, id) -> {

                        // Ends the Facebook session first, then removes every key from the app's
                        // default shared preferences.
                        LoginManager.getInstance().logOut();
                        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this.getApplication()).edit();
                        editor.clear();
                        editor.apply();
                        Intent intent = new Intent(this, Login.class);
                        // NEW_TASK together with CLEAR_TASK removes this and every other activity
                        // in the task, so pressing back from Login cannot reach the logged-in
                        // screens.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                        startActivity(intent);


                    })
                    .setNegativeButton("No", null)
                    .show();

        }


    }
}
