/*
 * Lists the entries for one category Id taken from the launching intent, with a search box that
 * narrows the list by title and a navigation drawer for moving to other screens. onCreate posts
 * the Id through the shared HTTP helper with this activity as callback. onSuccess, for request id
 * 6, hides the progress bar, builds the adapter from the result and only then attaches the text
 * watcher, so filtering always works on loaded products. The toolbar menu opens a search filter or
 * a map for the same Id. The drawer handles navigation, sharing, login and logout.
 */
package com.galvonor.truemarkets.ui.main.properties.list;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.login.LoginManager;
import com.galvonor.truemarkets.R;
import com.galvonor.truemarkets.common.MyApplication;
import com.galvonor.truemarkets.data.prefs.PreferencesUtils;
import com.galvonor.truemarkets.model.viewaslist.ViewAsListModel;
import com.galvonor.truemarkets.model.viewaslist.ViewAsListWrapper;
import com.galvonor.truemarkets.ui.main.properties.buildingcategory.BuildingCategoryActivity;
import com.galvonor.truemarkets.ui.main.properties.favorite.FavoriteActivity;
import com.galvonor.truemarkets.ui.main.properties.map.ViewAsMapActivity;
import com.galvonor.truemarkets.ui.navigation.AboutUsActivity;
import com.galvonor.truemarkets.ui.navigation.ContactUs;
import com.galvonor.truemarkets.ui.navigation.nearby.Nearby;
import com.galvonor.truemarkets.ui.navigation.requestourservice.RequestOurService;
import com.galvonor.truemarkets.ui.registration.activities.Login;
import com.galvonor.truemarkets.ui.search.searchfilter.SearchFilterActivity;
import com.galvonor.truemarkets.ui.settings.SettingsActivity;
import com.galvonor.truemarkets.utils.AppConstants;
import com.galvonor.truemarkets.utils.BasicActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class ViewAsListActivity extends BasicActivity implements
        com.galvonor.truemarkets.http.Callback,
        ViewAsListAdapter.ItemClickListener,
        NavigationView.OnNavigationItemSelectedListener {
    String Id;
    Menu navMenu;
    ViewAsListAdapter adapter;
    /**
     * Full list from the last successful load; filter always searches this, never the shown
     * subset.
     */
    List<ViewAsListModel> products = new ArrayList<>();
    @BindView(R.id.drawer_layout)
    DrawerLayout drawer;
    @BindView(R.id.nav_view)
    NavigationView navigationView;
    @BindView(R.id.search_edit_text)
    EditText searchTxt;
    @BindView(R.id.all_activity_toolbar)
    Toolbar toolbar;
    AppCompatTextView tbTitle;
    @BindView(R.id.rvInfo)
    RecyclerView rvInfo;
    @BindView(R.id.progress)
    ProgressBar progressBar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_as_list);
        ButterKnife.bind(this);


        // Toolbar setting
        setSupportActionBar(toolbar);
        tbTitle = toolbar.findViewById(R.id.all_activity_title);
        tbTitle.setText(R.string.List);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        fixToolBarBack(toolbar);
        // Hands this activity to the BasicActivity field of that name.
        this.activity = this;


        // drawerLayout setting
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar,
                R.string.navigation_drawer_open,
                R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        //navigation View Setting
        navigationView.setNavigationItemSelectedListener(this);

        //Navigation menu icon
        if (PreferencesUtils.getString("UserID", "").equals("")) {
            navMenu = navigationView.getMenu();
            navMenu.findItem(R.id.nav_logout).setVisible(false);
        } else if (PreferencesUtils.getString("UserID", "") != null) {
            navMenu = navigationView.getMenu();
            navMenu.findItem(R.id.nav_login).setVisible(false);
        }

        //get Id
        Id = Objects.requireNonNull(getIntent().getExtras()).getString("Id");

        //request data to view as list
        Map<String, String> info = new HashMap<>();
        info.put("Id", Id);
        // setCallback comes before post so this activity is the registered callback when the
        // request goes out.
        MyApplication.getInstance().getHttpHelper().setCallback(this);
        // The body is read as a ViewAsListWrapper; onSuccess acts only on request id 6.
        MyApplication.getInstance().getHttpHelper().post(AppConstants.HOME_PAGE, AppConstants.HOME_PAGE_TAG,
                ViewAsListWrapper.class, info);
        // A one-column grid lays rows out as a plain vertical list.
        rvInfo.setLayoutManager(new GridLayoutManager(this, 1));
    }

    /**
     * Keeps, in their original order, the products whose title contains the text, matched
     * case-sensitively, and shows them through the adapter. An empty text matches every title, so
     * clearing the box restores the full list. Example: with titles "Villa" and "villa", typing
     * "Vil" keeps only "Villa". It runs only from the watcher added in onSuccess, so adapter and
     * products are set by then.
     */
    void filter(String text) {
        List<ViewAsListModel> temp = new ArrayList<>();
        for (ViewAsListModel d : products) {
            d.getTitle().compareToIgnoreCase(text);
            d.getTitle().toLowerCase();
            Log.d("Text Search", d.getTitle() + " , " + text + "  ,Contiains:" + d.getTitle().contains(text));
            if (d.getTitle().contains(text)) {
                Log.d("Text Search True", d.getTitle() + " , " + text);
                temp.add(d);
            }
        }
        //update recycler view
        adapter.updateList(temp);
    }

    @Override
    public void onSuccess(int requestId, boolean isCache, Object response) {
        // Responses for any other request id are ignored.
        if (requestId == 6) {

            ViewAsListWrapper wrapper = (ViewAsListWrapper) response;
            progressBar.setVisibility(View.GONE);
            rvInfo.setVisibility(View.VISIBLE);
            // Stored as the base list that filter searches on every later edit.
            products = wrapper.getResult();
            adapter = new ViewAsListAdapter(ViewAsListActivity.this, wrapper.getResult());
            adapter.setClickListener(this);
            rvInfo.setAdapter(adapter);
            // The watcher is attached only after data arrives, so filter never runs before the
            // adapter exists.
            searchTxt.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence text, int start, int before, int count) {

                }

                @Override
                public void beforeTextChanged(CharSequence text, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable text) {

                    // Filtering uses the whole current text after each edit, not only the changed
                    // part.
                    filter(text.toString());
                }
            });


        }
    }

    @Override
    public void onFailure(int requestId, Call<ResponseBody> call, Throwable t) {
        // Any failure, whatever its request id, hides the spinner and shows a short toast; the
        // throwable is only logged.
        progressBar.setVisibility(View.GONE);
        Toast.makeText(this, "Error Internet Connection", Toast.LENGTH_SHORT).show();
        Log.d("Exepction", "" + t.getMessage());
        t.printStackTrace();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Every branch ends by returning true, so the tapped item is shown as selected; unlisted
        // ids do nothing.
        switch (item.getItemId()) {
            case R.id.nav_home:
                // Home starts the category screen as the root of a new task and finishes this one,
                // clearing the back stack.
                startActivity(new Intent(this, BuildingCategoryActivity.class).
                        setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                finish();
                break;
            case R.id.nav_favorite:
                startActivity(new Intent(ViewAsListActivity.this, FavoriteActivity.class));
                break;
            case R.id.nav_nearby:
                startActivity(new Intent(ViewAsListActivity.this, Nearby.class));
                break;
            case R.id.nav_settings:
                startActivity(new Intent(ViewAsListActivity.this, SettingsActivity.class));
                break;
            case R.id.nav_request:
                startActivity(new Intent(ViewAsListActivity.this, RequestOurService.class));
                break;
            case R.id.nav_contact_us:
                startActivity(new Intent(ViewAsListActivity.this, ContactUs.class));
                break;
            case R.id.nav_about_us:
                startActivity(new Intent(ViewAsListActivity.this, AboutUsActivity.class));
                break;
            case R.id.nav_share:
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                // Shares a store link built from this app's package name as plain text.
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
                sendIntent.setType("text/plain");
                startActivity(sendIntent);
                break;
            case R.id.nav_logout:
                LogoutPressed();
                break;
            case R.id.nav_login:
                startActivity(new Intent(ViewAsListActivity.this , Login.class));
                break;
        }
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.map, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.search_filter) {
            // The filter screen gets the same category Id and is started for a result with request
            // code 100.
            startActivityForResult(new Intent(ViewAsListActivity.this, SearchFilterActivity.class).putExtra("Id", Id), 100);
        } else if (item.getItemId() == R.id.map_activity) {
            Intent mapActivity = new Intent(ViewAsListActivity.this, ViewAsMapActivity.class);
            mapActivity.putExtra("Id", Id);
            startActivity(mapActivity);
        }
        // The superclass still handles every item after the local checks.
        return super.onOptionsItemSelected(item);
    }
    public void LogoutPressed() {
        // The default of true means a missing isLogin flag still shows the dialog.
        boolean isLogin = PreferencesUtils.getBoolean("isLogin", true);
        if (isLogin) {
            new AlertDialog.Builder(ViewAsListActivity.this)
                    .setMessage("Do You Want To Logout?")
                    .setCancelable(false).setPositiveButton("Yes", (dialog, id) -> {
                LoginManager.getInstance().logOut();
                // Every key in the default shared preferences is removed before the login screen
                // replaces the whole task.
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplication());
                SharedPreferences.Editor editor = prefs.edit();
                editor.clear();
                editor.apply();
                Intent loginPage = new Intent(ViewAsListActivity.this, Login.class);
                loginPage.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(loginPage);
            }).setNegativeButton("No", null).show();
        }
    }


    /**
     * Row taps already open the details screen inside the adapter; this callback adds nothing
     * more.
     */
    @Override
    public void onItemClick(View view, int position) {

    }
}
