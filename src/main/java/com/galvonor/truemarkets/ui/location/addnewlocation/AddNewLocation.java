/*
 * Lets the user pick a place on a map and save it as a new location for the signed-in user.
 * onCreate binds the views, builds a Places API client and launches the place picker;
 * onActivityResult stores the chosen coordinates and address and fills the address field. A tap on
 * the add button posts the form through the app's HTTP helper, whose callback reports the outcome.
 * The Places client is connected and disconnected with the activity's onStart and onStop.
 */
package com.galvonor.truemarkets.ui.location.addnewlocation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.Places;
import com.google.android.gms.location.places.ui.PlacePicker;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.galvonor.truemarkets.R;
import com.galvonor.truemarkets.common.MyApplication;
import com.galvonor.truemarkets.data.prefs.PreferencesUtils;
import com.galvonor.truemarkets.http.Callback;
import com.galvonor.truemarkets.model.location.MyLocationWrapper;
import com.galvonor.truemarkets.utils.AppConstants;
import com.galvonor.truemarkets.utils.BasicActivity;

import java.util.HashMap;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class AddNewLocation extends BasicActivity implements Callback, GoogleApiClient.OnConnectionFailedListener {
    @BindView(R.id.etTitle)
    @NotEmpty
    AppCompatEditText etTitle;
    @BindView(R.id.etAddress)
    @NotEmpty
    AppCompatEditText etAddress;

    /**
     * Request code given to startActivityForResult and checked again in onActivityResult, so
     * results from any other launched activity are ignored.
     */
    private int PLACE_PICKER_REQUEST = 1;
    GoogleApiClient mGoogleApiClient;

    /**
     * Set only when the picker returns RESULT_OK; until then they stay null, and AddNewLocations
     * puts those nulls into the request map.
     */
    String longitude, latitude, address;
    StringBuilder stBuilder;
    AppCompatTextView mTitle;


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_new_location);
        // Must run after setContentView, because binding looks the fields up in the inflated
        // layout and throws if etTitle, etAddress or tvAddNew is absent.
        ButterKnife.bind(this);


        Toolbar allAct = findViewById(R.id.all_activity_toolbar);
        setSupportActionBar(allAct);
        mTitle = allAct.findViewById(R.id.all_activity_title);
        mTitle.setText(R.string.add_location);
        // The toolbar's own title view shows the text, so the action bar's built-in title is
        // hidden to avoid showing it twice.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        fixToolBarBack(allAct);


        etTitle.setSingleLine();
        etAddress.setSingleLine();
        // The client is only built here; it connects in onStart, which the system calls after
        // onCreate.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addApi(Places.GEO_DATA_API)
                .addApi(Places.PLACE_DETECTION_API)
                .build();
        // Open the place picker right away so the user can choose the address
        PlacePicker.IntentBuilder builder = new PlacePicker.IntentBuilder();

        try {
            startActivityForResult(builder.build(this), PLACE_PICKER_REQUEST);
        } catch (GooglePlayServicesRepairableException
                | GooglePlayServicesNotAvailableException e) {
            // If Play services are missing or need repair, the picker never opens and the activity
            // stays on screen with an empty address field and null coordinates.
            e.printStackTrace();
        }

    }

    @Override
    public void onSuccess(int requestCode, boolean isLoaded, Object object) {
        // Any success result closes the screen and returns the user to whatever launched it.
        Toast.makeText(this, "Success", Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onFailure(int requestCode, Call<ResponseBody> call, Throwable t) {
        Toast.makeText(this, "Failure", Toast.LENGTH_SHORT).show();

    }

    @Override
    protected void onStart() {
        // Paired with disconnect in onStop, so the client is connected only while the activity is
        // visible.
        mGoogleApiClient.connect();
        super.onStart();
    }

    @Override
    protected void onStop() {
        mGoogleApiClient.disconnect();
        super.onStop();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // A cancelled picker returns RESULT_CANCELED and leaves the stored values and the address
        // box unchanged.
        if (requestCode == PLACE_PICKER_REQUEST
                && resultCode == Activity.RESULT_OK) {

            final Place place = PlacePicker.getPlace(this, data);

            stBuilder = new StringBuilder();
            // Coordinates are kept as decimal strings because the request map holds only strings;
            // for example, a latitude of 30.05 becomes "30.05".
            latitude = String.valueOf(place.getLatLng().latitude);
            longitude = String.valueOf(place.getLatLng().longitude);
            address = String.valueOf(place.getAddress());
            stBuilder.append(longitude);
            stBuilder.append(latitude);
            stBuilder.append(address);


            // The user may still edit this text, and the edited text is what gets posted, while
            // the coordinates stay those of the picked place.
            etAddress.setText(address);

            place.freeze();

        }

    }

    /**
     * Builds a request with Id "0", the user id, the title, the address text and the picked
     * coordinates, then posts it with ADD_LOCATIONS_TAG.
     */
    @OnClick(R.id.tvAddNew)
    void AddNewLocations() {

        HashMap<String, String> _map = new HashMap<>();
        _map.put("Id", "0");
        _map.put("UserId", PreferencesUtils.getString("UserID", ""));
        _map.put("Title", etTitle.getText().toString());
        // Country, City and Address all receive the same address field text.
        _map.put("Country", etAddress.getText().toString());
        _map.put("City", etAddress.getText().toString());
        _map.put("Address", etAddress.getText().toString());
        _map.put("Latitude", latitude);
        _map.put("Longitude", longitude);

        // The callback is set right before the post, so the reply to ADD_LOCATIONS_TAG reaches
        // this activity's onSuccess or onFailure.
        MyApplication.getInstance().getHttpHelper().setCallback(this);
        MyApplication.getInstance().getHttpHelper().post(AppConstants.ADD_LOCATIONS_URL, AppConstants.ADD_LOCATIONS_TAG,
                MyLocationWrapper.class, _map);

    }


    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        Toast.makeText(this, "غلط", Toast.LENGTH_SHORT).show();
    }



}
