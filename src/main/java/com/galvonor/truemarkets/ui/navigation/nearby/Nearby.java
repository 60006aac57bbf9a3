/*
 * Fetches every ad with one request and filters them on the device by distance from the user.
 * onCreate sets up the toolbar, takes the last GPS fix when a location permission is granted,
 * registers this screen as the shared HTTP helper's callback and posts the request. onSuccess
 * keeps the ads within the DISTANCE preference and lists them with the property list adapter;
 * onFailure hides the progress bar and shows a toast.
 */
package com.galvonor.truemarkets.ui.navigation.nearby;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvonor.truemarkets.R;
import com.galvonor.truemarkets.common.MyApplication;
import com.galvonor.truemarkets.data.prefs.PreferencesUtils;
import com.galvonor.truemarkets.http.Callback;
import com.galvonor.truemarkets.model.viewaslist.ViewAsListModel;
import com.galvonor.truemarkets.model.viewaslist.ViewAsListWrapper;
import com.galvonor.truemarkets.ui.main.properties.list.ViewAsListAdapter;
import com.galvonor.truemarkets.utils.AppConstants;
import com.galvonor.truemarkets.utils.BasicActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * Lists the ads within the DISTANCE setting (metres) of the current position, counted as
 * MOGEOService counts them: whole kilometres, limit included.
 */
public class Nearby extends BasicActivity implements Callback {

    @BindView(R.id.rvSubCate)
    RecyclerView rvSubCate;
    @BindView(R.id.progress)
    ProgressBar progressBar;
    @BindView(R.id.all_activity_toolbar)
    Toolbar toolbar;

    /**
     * MOGEOService's defaults, used until a GPS fix replaces them.
     */
    double latitude = Double.parseDouble(PreferencesUtils.getString("LAT", "31.954000"));
    /**
     * Both defaults are read when the activity is constructed, before onCreate, so a stored LAT
     * and LNG win over the built-in strings.
     */
    double longitude = Double.parseDouble(PreferencesUtils.getString("LNG", "35.910671"));

    /**
     * Lint's missing-permission warning is silenced because the location call is guarded by the
     * check below.
     */
    @SuppressLint("MissingPermission")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nearby);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        AppCompatTextView tbTitle = toolbar.findViewById(R.id.all_activity_title);
        tbTitle.setText(R.string.nav_nearby);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        fixToolBarBack(toolbar);

        // Either permission lets the screen ask, but only the GPS provider's cached fix is read;
        // when there is none, the stored or default coordinates stay.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (location != null) {
                latitude = location.getLatitude();
                longitude = location.getLongitude();
            }
        }

        rvSubCate.setLayoutManager(new LinearLayoutManager(this));
        // The helper is shared through the application, so this screen sets itself as the callback
        // before posting; the reply comes back to onSuccess.
        MyApplication.getInstance().getHttpHelper().setCallback(this);
        MyApplication.getInstance().getHttpHelper().post(AppConstants.ALL_ADS, AppConstants.ALL_ADS_TAG,
                ViewAsListWrapper.class, new HashMap<>());
    }

    @Override
    public void onSuccess(int requestCode, boolean success, Object response) {
        // Replies with other tags are ignored here.
        if (requestCode == AppConstants.ALL_ADS_TAG) {
            progressBar.setVisibility(View.GONE);
            // DISTANCE is stored in metres; the default 1000 becomes 1.0 km.
            double distanceKm = Double.parseDouble(PreferencesUtils.getString("DISTANCE", "1000")) / 1000;
            List<ViewAsListModel> nearby = new ArrayList<>();
            if (success && response != null) {
                // One array is reused for every ad: distanceBetween writes the metres into element
                // 0.
                float[] metres = new float[1];
                for (ViewAsListModel ad : ((ViewAsListWrapper) response).getResult()) {
                    try {
                        Location.distanceBetween(latitude, longitude,
                                Double.parseDouble(ad.getLatitude()), Double.parseDouble(ad.getLongitude()), metres);
                        // The division is float, and the result is then rounded to whole
                        // kilometres. With a 1.0 km limit, 1400 m gives 1 and the ad is kept,
                        // while 1600 m gives 2 and the ad is dropped.
                        if (Math.round(metres[0] / 1000) <= distanceKm) {
                            nearby.add(ad);
                        }
                    } catch (Exception e) {
                        // An ad without usable coordinates is left out.
                    }
                }
            }
            // The adapter is set even when nothing matched or the reply failed, so the list then
            // shows empty.
            rvSubCate.setAdapter(new ViewAsListAdapter(this, nearby));
        }
    }

    @Override
    public void onFailure(int requestCode, Call<ResponseBody> call, Throwable t) {
        // Runs for any request code, unlike onSuccess.
        progressBar.setVisibility(View.GONE);
        Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show();
    }
}
