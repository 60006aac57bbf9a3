/*
 * Shows property listings as map markers, with a navigation drawer and a freehand drawing mode for
 * choosing an area. Listings arrive through the shared HTTP helper, which holds one callback.
 * drawRightPins and getData point that callback at this activity before posting, so onSuccess
 * draws their results, while onDrawingFinish installs its own callback for the area search. The
 * map is usable only after onMapReady stores it in mMap. The filter fields set by onActivityResult
 * feed both getData and the area search.
 */
package com.galvonor.truemarkets.ui.main.properties.map;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.login.LoginManager;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.maps.android.PolyUtil;
import com.galvonor.truemarkets.R;
import com.galvonor.truemarkets.common.DrawingView;
import com.galvonor.truemarkets.common.MyApplication;
import com.galvonor.truemarkets.custom.dialogs.ProgressDialog;
import com.galvonor.truemarkets.data.DBHelper;
import com.galvonor.truemarkets.data.prefs.PreferencesUtils;
import com.galvonor.truemarkets.http.Callback;
import com.galvonor.truemarkets.model.allads.AllAdsModel;
import com.galvonor.truemarkets.model.search.SearchModel;
import com.galvonor.truemarkets.model.search.SearchWrapper;
import com.galvonor.truemarkets.model.viewaslist.ViewAsListModel;
import com.galvonor.truemarkets.model.viewaslist.ViewAsListWrapper;
import com.galvonor.truemarkets.ui.main.properties.buildingcategory.BuildingCategoryActivity;
import com.galvonor.truemarkets.ui.main.properties.favorite.FavoriteActivity;
import com.galvonor.truemarkets.ui.main.properties.list.ViewAsListAdapter;
import com.galvonor.truemarkets.ui.main.properties.map.bottomsheet.BuildingBottomSheet;
import com.galvonor.truemarkets.ui.navigation.AboutUsActivity;
import com.galvonor.truemarkets.ui.navigation.ContactUs;
import com.galvonor.truemarkets.ui.navigation.nearby.Nearby;
import com.galvonor.truemarkets.ui.navigation.requestourservice.RequestOurService;
import com.galvonor.truemarkets.ui.registration.activities.Login;
import com.galvonor.truemarkets.ui.settings.SettingsActivity;
import com.galvonor.truemarkets.utils.AppConstants;
import com.galvonor.truemarkets.utils.BasicActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class ViewAsMapActivity extends BasicActivity implements Callback, OnMapReadyCallback, GoogleMap.OnMarkerClickListener,
        NavigationView.OnNavigationItemSelectedListener,
        ViewAsListAdapter.ItemClickListener, DrawingView.OnDrawingFinish {

    /**
     * Null until onMapReady assigns it; the handlers that add markers run inside try blocks, which
     * catch the failure if a response arrives while it is still null.
     */
    GoogleMap mMap;


    /**
     * Created fresh for each area search in onDrawingFinish and dismissed by that search's success
     * or failure callback.
     */
    ProgressDialog dialog;

    @BindView(R.id.drawer_layout)
    DrawerLayout drawer;

    @BindView(R.id.nav_view)
    NavigationView navigationView;

    @BindView(R.id.tvHint)
    LinearLayout textViewHint;

    /**
     * Pulsing circle shown over the map at start; showExpandeingCircle animates it and the delayed
     * task in onCreate hides it together with the hint.
     */
    @BindView(R.id.fouces_circle)
    ImageView circle;

    @BindView(R.id.all_activity_toolbar)
    Toolbar toolbar;

    @BindView(R.id.visibleDrawing)
    FloatingActionButton visibleDrawing;

    @BindView(R.id.goneDrawing)
    FloatingActionButton goneDrawing;

    /**
     * Overlay for the finger stroke; it receives the map in onMapReady and reports the finished
     * outline as coordinates to onDrawingFinish.
     */
    @BindView(R.id.simpleDrawingView)
    DrawingView simpleDrawingView;
    Menu navMenu;

    SearchModel model;



    // filter values sent with the search requests
    private int fromPrice = 0, toPrice = 0;
    /**
     * Start as empty strings and are sent like that until onActivityResult copies in the filter
     * screen's values; type is first taken from the launching intent's Id extra.
     */
    private String keyword = "", type = "", field1 = "", field2 = "", field3 = "", field4 = "";
    /**
     * Set only by onActivityResult and read only by getData.
     */
    private boolean field5 = false;




    /**
     * Receives the drawing view's points when drawing mode is closed and is emptied when it is
     * opened again.
     */
    private List<LatLng> drawingLatLng = new ArrayList<>();

    /**
     * Three parallel lists filled in the same loop in onCreate, so index i in each describes one
     * stored ad.
     */
    private ArrayList<String> LATADS = new ArrayList<>();
    private ArrayList<String> LNGADS = new ArrayList<>();
    private ArrayList<String> ADSTITLE = new ArrayList<>();

    /**
     * Starting camera target; both stay 0 if parsing the stored text fails, because the outer
     * catch swallows the error.
     */
    double LAT = 0D, LNG = 0D;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_as_map_activity);
        try {
            ButterKnife.bind(this);

            setSupportActionBar(toolbar);
            // The preferences hold text, so a missing key falls back to the given default before
            // it is parsed.
            LAT = Double.parseDouble(PreferencesUtils.getString("LAT","31.963158"));
            LNG = Double.parseDouble(PreferencesUtils.getString("LNG","35.930359"));

            // An empty stored user id means nobody is signed in, so the logout entry is hidden;
            // any other value hides the login entry instead.
            if (PreferencesUtils.getString("UserID", "").equals("")) {
                navMenu = navigationView.getMenu();
                navMenu.findItem(R.id.nav_logout).setVisible(false);
            } else {
                if (PreferencesUtils.getString("UserID", "") != null) {
                    navMenu = navigationView.getMenu();
                    navMenu.findItem(R.id.nav_login).setVisible(false);
                }
            }


            // Ties the drawer to the toolbar's home button; syncState makes the indicator match
            // whether the drawer is currently open or closed.
            ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                    this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
            drawer.addDrawerListener(toggle);
            toggle.syncState();


            try {
                // The Id extra becomes the category type that drawRightPins and both searches
                // send; without extras getExtras returns null, the catch absorbs the exception and
                // type stays empty.
                type = getIntent().getExtras().getString("Id");
            } catch (Exception e) {
                e.printStackTrace();
            }
            navigationView.setNavigationItemSelectedListener(this);

            SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.map);
            // The map is delivered later to onMapReady, so nothing in onCreate may use mMap.
            mapFragment.getMapAsync(this);

            simpleDrawingView.setOnDrawingFinish(this);

            // Reads every locally stored ad and copies its latitude, longitude and title into the
            // three lists; an ad whose getters throw triggers a short error toast.
            List<AllAdsModel> all = DBHelper.getInstance().getAll(AllAdsModel.class);
            for (AllAdsModel ads : all) {
                try {
                    LATADS.add(ads.getLatitude());
                    LNGADS.add(ads.getLongitude());
                    ADSTITLE.add(ads.getTitle());
                } catch (Exception ex) {
                    Toast.makeText(this, "Error", Toast.LENGTH_SHORT).show();
                }

            }


            // hide the hint and the focus circle after ten seconds
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        textViewHint.setVisibility(View.GONE);
                        circle.setVisibility(View.GONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 10 * 1000);
            showExpandeingCircle();

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Outside the try, so the pin request goes out even if setup above fails; onMapReady sends
        // it again once the map exists.
        drawRightPins();
    }

    /**
     * Loads the expanding-circle animation and plays it on the focus circle until the ten-second
     * task hides the circle.
     */
    private void showExpandeingCircle() {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.expanding_circle);
        animation.setRepeatMode(Animation.INFINITE);
        circle.startAnimation(animation);
    }

    @Override
    public void onSuccess(int requestCode, boolean success, Object response) {
        // HOME_PAGE_TAG comes from getData (Filter.aspx) and code 13 from drawRightPins (Category.aspx).
        // GET_MAP_CARS_TAG (MapFilter.aspx) is handled by the callback set in onDrawingFinish.
        switch (requestCode) {
            // Filter results: clears every marker and shape, adds one marker per listing with its
            // info window open and its id as tag, then fits the camera around all of them.
            case AppConstants.HOME_PAGE_TAG:
                try {
                    if (mMap != null) {
                        mMap.clear();
                    }

                    ViewAsListWrapper viewAsListWrapper = (ViewAsListWrapper) response;
                    MarkerOptions markerOptions;
                    Marker marker;
                    BitmapDescriptor imagePoint = BitmapDescriptorFactory.fromResource(R.drawable.map_icon_resize);
                    LatLngBounds.Builder builder = new LatLngBounds.Builder();

                    for (ViewAsListModel viewAs : viewAsListWrapper.getResult()) {
                        try {
                            // A listing whose latitude or longitude is null or not numeric throws
                            // here and is skipped before it is added to the bounds.
                            LatLng latLng = new LatLng(Double.parseDouble(viewAs.getLatitude()), Double.parseDouble(viewAs.getLongitude()));
                            builder.include(latLng);
                            markerOptions = new MarkerOptions();
                            markerOptions.icon(imagePoint);
                            markerOptions.position(latLng);
                            markerOptions.title(viewAs.getTitle());
                            marker = mMap.addMarker(markerOptions);
                            marker.showInfoWindow();
                            marker.setTag(viewAs.getId());
                        } catch (Exception e) {

                        }
                    }

                    try {
                        // Fits every included point with 50 pixels of padding; with no valid
                        // points build() throws IllegalStateException, which is caught, and the
                        // camera stays where it was.
                        mMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 50));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            // Category pins: the map is cleared and markers are placed as above, but their info
            // windows stay closed and the camera is not moved.
            case 13:
                try {
                    if (mMap != null) {
                        mMap.clear();
                    }

                    ViewAsListWrapper viewAsListWrapper = (ViewAsListWrapper) response;
                    MarkerOptions markerOptions;
                    Marker marker;
                    BitmapDescriptor imagePoint = BitmapDescriptorFactory.fromResource(R.drawable.map_icon_resize);
                    LatLngBounds.Builder builder = new LatLngBounds.Builder();


                    for (ViewAsListModel viewAs : viewAsListWrapper.getResult()) {
                        try {
                            LatLng latLng = new LatLng(Double.parseDouble(viewAs.getLatitude()), Double.parseDouble(viewAs.getLongitude()));
                            builder.include(latLng);
                            markerOptions = new MarkerOptions();
                            markerOptions.icon(imagePoint);
                            markerOptions.position(latLng);
                            markerOptions.title(viewAs.getTitle());
                            marker = mMap.addMarker(markerOptions);
                            marker.setTag(viewAs.getId());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    try {
                        // Replaces the activity's own marker listener with the toggling one, so
                        // from now on a tap opens or closes the marker's title bubble.
                        mMap.setOnMarkerClickListener(onMarkerClickedListener);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, Call<ResponseBody> call, Throwable t) {
        // A failed request only prints its stack trace; markers already on the map stay.
        t.printStackTrace();
    }


    /**
     * Opens drawing mode: swaps the two buttons, shows the overlay and discards the points and
     * stroke of any earlier drawing.
     */
    @OnClick(R.id.visibleDrawing)
    void onBtnClickDrawing() {
        visibleDrawing.setVisibility(View.GONE);
        goneDrawing.setVisibility(View.VISIBLE);
        simpleDrawingView.setVisibility(View.VISIBLE);
        drawingLatLng.clear();
        simpleDrawingView.reset();
    }


    /**
     * Closes drawing mode: keeps the drawn points, clears the overlay, restores the buttons and
     * requests category pins again, whose response clears the map, polygon included.
     */
    @OnClick(R.id.goneDrawing)
    void onCancelClickDrawing() {
        try {
            drawingLatLng.addAll(simpleDrawingView.getLatLngs());
            simpleDrawingView.reset();
            Paint paint = new Paint();
            Path mPath = new Path();
            paint.setXfermode(null);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            mPath.reset();
            paint.reset(); // reset the paint
            paint.setColor(Color.WHITE); // set the color
            visibleDrawing.setVisibility(View.VISIBLE);
            goneDrawing.setVisibility(View.GONE);
            simpleDrawingView.setVisibility(View.GONE);
            drawRightPins();
        } catch (Exception e){
            e.printStackTrace();
        }

    }


    /**
     * Stores the map, hands it to the drawing overlay, turns on the location layer where allowed
     * and centres the camera on the saved position.
     */
    @Override
    public void onMapReady(final GoogleMap googleMap) {
        try {
            simpleDrawingView.setMap(googleMap);
            mMap = googleMap;
            mMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
            mMap = googleMap;
            // Handles marker taps until the category-pins response installs the toggling listener.
            mMap.setOnMarkerClickListener(this);

            // From API 23 location access is granted at run time, so the location layer is enabled
            // only when fine location is already granted; older versions grant it at install time.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED) {
                    mMap.setMyLocationEnabled(true);
                } else {
                    Toast.makeText(this, "Turn on permission .. and try again", Toast.LENGTH_SHORT).show();
                }
            } else {
                mMap.setMyLocationEnabled(true);
            }

            mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(LAT, LNG), 13));
            CameraPosition cameraPosition = new CameraPosition.Builder()
                    .target(new LatLng(LAT, LNG))
                    .zoom(15)
                    .build();
            mMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
            // Requests the category pins again now that mMap is set, so the response can place its
            // markers.
            drawRightPins();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds one marker per stored ad by reading the same index from the three lists; a coordinate
     * text that is not a number throws NumberFormatException out of this method, which has no
     * catch.
     */
    private void drawLocationsOnMap() {
        for (int i = 0; i < LATADS.size(); i++) {
            double lat = Double.parseDouble(LATADS.get(i));
            double lng = Double.parseDouble(LNGADS.get(i));
            String title = ADSTITLE.get(i);
            MarkerOptions markerOptions = new MarkerOptions().position(new LatLng(lat, lng)).title(title);
            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.map_icon_resize));
            mMap.addMarker(markerOptions);
        }
    }


    /**
     * Toggles the tapped marker's info window; returning true tells the map the tap is handled, so
     * its default reaction of moving the camera and opening the window does not run.
     */
    private GoogleMap.OnMarkerClickListener onMarkerClickedListener = new GoogleMap.OnMarkerClickListener() {
        @Override
        public boolean onMarkerClick(Marker marker) {
            if (marker.isInfoWindowShown()) {
                marker.hideInfoWindow();
            } else {
                marker.showInfoWindow();
            }

            return true;
        }
    };

    /**
     * Returning true consumes the tap and does nothing else, so marker taps have no visible effect
     * while this listener is active.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        return true;
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Handle navigation view item clicks here.
        switch (item.getItemId()) {
            // Home starts the category screen as the root of a fresh task and finishes this
            // activity, so Back cannot return here.
            case R.id.nav_home: {
                Intent intent = new Intent(this, BuildingCategoryActivity.class)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            }

            break;

            case R.id.nav_favorite: {
                startActivity(new Intent(this, FavoriteActivity.class));
            }
            break;

            case R.id.nav_nearby: {
                startActivity(new Intent(this, Nearby.class));
            }
            break;

            case R.id.nav_request: {
                startActivity(new Intent(this, RequestOurService.class));
            }
            break;

            case R.id.nav_about_us: {
                startActivity(new Intent(this, AboutUsActivity.class));
            }
            break;

            case R.id.nav_contact_us: {
                startActivity(new Intent(this, ContactUs.class));
            }
            break;

            // Sends the app's store page address, built from this package name, as plain text to
            // any app that accepts a share.
            case R.id.nav_share: {
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
                shareIntent.setType("text/plain");
                startActivity(shareIntent);
            }
            break;

            case R.id.nav_settings: {
                startActivity(new Intent(this, SettingsActivity.class));
            }
            break;

            case R.id.nav_login: {
                startActivity(new Intent(this, Login.class));
            }
            break;

            case R.id.nav_logout: {
                LogoutPressed();
            }
            break;
        }


        // Returning true marks the tapped entry as selected for every item, including ids not
        // matched above.
        return true;
    }


    /**
     * Asks for confirmation only when the isLogin flag is true or was never stored; a stored false
     * means nothing happens.
     */
    public void LogoutPressed() {
        if (PreferencesUtils.getBoolean("isLogin", true)) {
            new AlertDialog.Builder(this)
                    .setMessage("Do You Want To Logout?")
                    .setCancelable(false)
                    .setPositiveButton("Yes", (dialogInterface, i) -> {
                        // Yes signs out of the Facebook SDK's login, removes every entry from the
                        // default shared preferences and opens Login in a new task that replaces
                        // this one.
                        LoginManager.getInstance().logOut();
                        SharedPreferences.Editor mPreferences = PreferenceManager
                                .getDefaultSharedPreferences(getApplication()).edit();
                        mPreferences.clear(); // Clear the preferences settings
                        mPreferences.apply();

                        Intent i1 = new Intent(this, Login.class);
                        i1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(i1);
                    })
                    .setNegativeButton("No", null)
                    .show();
        }

    }


    @Override
    public void onItemClick(View view, int position) {

    }

    /**
     * Turns a drawn outline into an area search: draws it as a polygon, asks the server for
     * listings within a circle around it, then keeps only the results inside the outline.
     */
    @Override
    public void onDrawingFinish(List<LatLng> latLngs) {

        try {
            LatLng[] latLngArray = new LatLng[latLngs.size()];
            latLngs.toArray(latLngArray);
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            mMap.addPolygon((new PolygonOptions())
                    .add(latLngArray)
                    .strokeColor(Color.DKGRAY)
                    .fillColor(Color.parseColor("#62000000")));

            for (LatLng latLng : latLngs) {
                builder.include(latLng);
            }

            // The circle is centred on the bounding box of the drawn points, not on the polygon's
            // own centroid; with no points build() throws and the catch skips the search.
            LatLng center = builder.build().getCenter();
            LatLng northeast = builder.build().northeast;
            LatLng southwest = builder.build().southwest;

            Location loc1 = new Location("gps");
            loc1.setLatitude(southwest.latitude);
            loc1.setLongitude(southwest.longitude);

            Location loc2 = new Location("gps");
            loc2.setLatitude(northeast.latitude);
            loc2.setLongitude(northeast.longitude);

            // Example: box corners 3000 m apart give radios = 3000 / 2 * 0.001 = 1.5 kilometres,
            // so the circle reaches the corners of the box.
            float distanceInMeters = loc1.distanceTo(loc2);
            // half the diagonal of the drawn area, in kilometres
            double radios = (distanceInMeters / 2) * 0.001;

            // Hides the overlay while the search runs; the drawing buttons keep their current
            // state.
            simpleDrawingView.setVisibility(View.GONE);

            dialog = new ProgressDialog(this);
            dialog.show();
            Map<String, String> jsonArray = new HashMap<>();
            jsonArray.put("Radios", String.valueOf(radios));
            jsonArray.put("Lat", String.valueOf(center.latitude));
            jsonArray.put("Long", String.valueOf(center.longitude));
            // A price of 0 means no bound and is sent as an empty string; 250 is sent as the text
            // 250.
            jsonArray.put("FromPrice", String.valueOf(fromPrice).equals("0") ? "" : String.valueOf(fromPrice));
            jsonArray.put("ToPrice", String.valueOf(toPrice).equals("0") ? "" : String.valueOf(toPrice));
            jsonArray.put("Keyword", keyword);
            jsonArray.put("Type", type);
            jsonArray.put("Field1", field1);
            jsonArray.put("Field2", field2);
            jsonArray.put("Field4", field3);
            jsonArray.put("Field5", field4);
            // Field6 is always empty here, so the garage flag plays no part in the area search.
            jsonArray.put("Field6", "");
            // The post is issued before the callback below takes the helper's single callback
            // slot; the next drawRightPins or getData call sets it back to this activity.
            MyApplication.getInstance().getHttpHelper().post(AppConstants.GET_MAP_CARS, AppConstants.GET_MAP_CARS_TAG,
                    SearchWrapper.class, jsonArray);
            MyApplication.getInstance().getHttpHelper().setCallback(new Callback() {
                @Override
                public void onSuccess(int requestCode, boolean success, Object response) {
                    // Dismissed first, so the dialog closes whether or not the response carries
                    // any results.
                    dialog.dismiss();
                    if (success) {
                        SearchWrapper wrapper = (SearchWrapper) response;
                        if (wrapper.getResult() != null) {
                            if (wrapper.getResult().size() > 0) {
                                Log.d("Map Results", "1");
                                List<SearchModel> list = new ArrayList<>();
                                Log.d("Map Results", "2");
                                for (SearchModel searchModel : wrapper.getResult()) {
                                    Log.d("Map Results", "3");
                                    Log.d("Map Results", "" + searchModel.getTitle());
                                    try {
                                        // The server answers for the whole circle; only points
                                        // inside the drawn outline are kept, with edges treated as
                                        // rhumb lines because geodesic is false.
                                        if (PolyUtil.containsLocation(new LatLng(Double.parseDouble(searchModel.getLatitude()),
                                                Double.parseDouble(searchModel.getLongitude())), latLngs, false)) {
                                            list.add(searchModel);
                                        }
                                    } catch (NullPointerException | NumberFormatException e) {
                                        // A result without numeric coordinates has no place inside it.
                                    }
                                }
                               // The bottom sheet lists the kept results and opens only when at
                               // least one falls inside the outline.
                               if (list.size() > 0) {
                                   new BuildingBottomSheet(ViewAsMapActivity.this, list).show();
                               }

                                MarkerOptions markerOptions;
                                Marker marker;
                                Log.d("Map Results", "4");
                                // Each kept result parsed successfully in the filter loop above,
                                // so parsing again here succeeds; the map is not cleared, so the
                                // polygon and earlier pins remain beside these markers.
                                for (SearchModel model : list) {
                                    double lat = Double.parseDouble(model.getLatitude());
                                    double lng = Double.parseDouble(model.getLongitude());
                                    BitmapDescriptor imagePoint = BitmapDescriptorFactory.fromResource(R.drawable.map_icon_resize);
                                    LatLngBounds.Builder builder1 = new LatLngBounds.Builder();
                                    LatLng latLng = new LatLng(lat, lng);
                                    builder1.include(latLng);
                                    markerOptions = new MarkerOptions();
                                    markerOptions.icon(imagePoint);
                                    markerOptions.position(latLng);
                                    markerOptions.title(model.getTitle());
                                    marker = mMap.addMarker(markerOptions);
                                    marker.showInfoWindow();
                                    marker.setTag(model.getId());
                                }
                                Log.d("Map Results", "5");
                            }
                        }

                    }
                }

                @Override
                public void onFailure(int requestCode, Call<ResponseBody> call, Throwable t) {
                    // A failed search also closes the dialog and draws nothing.
                    dialog.dismiss();
                    t.printStackTrace();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Accepts only request code 100 with RESULT_OK: copies each filter extra into its field and
     * reloads listings through getData, so a cancelled filter screen changes nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 100) {
            fromPrice = data.getExtras().getInt("fromPrice");
            toPrice = data.getExtras().getInt("toPrice");
            keyword = data.getExtras().getString("keyword");
            type = data.getExtras().getString("type");
            field1 = data.getExtras().getString("rooms");
            field2 = data.getExtras().getString("bedroom");
            field3 = data.getExtras().getString("bathroom");
            field4 = data.getExtras().getString("floors");
            field5 = data.getExtras().getBoolean("garage");
            getData();
        }
    }


    /**
     * Sends the category type as Id under tag 13 after pointing the helper's callback at this
     * activity, so onSuccess draws the reply.
     */
    public void drawRightPins() {
        Map<String, String> jsonArray = new HashMap<>();
        jsonArray.put("Id", type);
        MyApplication.getInstance().getHttpHelper().setCallback(this);
        MyApplication.getInstance().getHttpHelper().post(AppConstants.HOME_PAGE, 13,
                ViewAsListWrapper.class, jsonArray);
    }

    /**
     * Requests filtered listings (HOME_PAGE_TAG). The response clears the map and fits the camera to the
     * results.
     */
    private void getData() {
        // Builds the same filter fields as the area search, but without the circle, and posts them
        // under HOME_PAGE_TAG.
        try {
            Map<String, String> jsonArray = new HashMap<>();
            jsonArray.put("FromPrice", String.valueOf(fromPrice).equals("0") ? "" : String.valueOf(fromPrice));
            jsonArray.put("ToPrice", String.valueOf(toPrice).equals("0") ? "" : String.valueOf(toPrice));
            jsonArray.put("Keyword", keyword);
            jsonArray.put("Type", type);
            jsonArray.put("Field1", field1);
            jsonArray.put("Field2", field2);
            jsonArray.put("Field4", field3);
            jsonArray.put("Field5", field4);
            // The garage flag goes out as the text true when set and as an empty string when
            // false.
            jsonArray.put("Field6", !String.valueOf(field5).equals("false") ? field5 + "" : "");
            MyApplication.getInstance().getHttpHelper().setCallback(this);
            MyApplication.getInstance().getHttpHelper().post(AppConstants.HOME_FILTER_PAGE, AppConstants.HOME_PAGE_TAG,
                    ViewAsListWrapper.class, jsonArray);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
