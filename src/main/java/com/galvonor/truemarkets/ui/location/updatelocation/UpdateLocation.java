/*
 * Lets the user edit a saved location's title and address and send the change to the server.
 * onCreate fills both fields from the launching intent's extras and then opens the Places picker
 * right away. A picked place's coordinates are kept in fields, and its address replaces the
 * address text. Tapping the tvAddNew view calls UpdateLocations, which builds the request from the
 * intent extras, the edited text and the picked coordinates, makes this activity the shared HTTP
 * helper's callback and posts. onSuccess closes the screen, while onFailure only shows a toast.
 */
package com.galvonor.truemarkets.ui.location.updatelocation;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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

public class UpdateLocation extends BasicActivity implements Callback, GoogleApiClient.OnConnectionFailedListener {

    @NotEmpty
    @BindView(R.id.etTitle)
    AppCompatEditText etTitle;
    @NotEmpty
    @BindView(R.id.etAddress)
    AppCompatEditText etAddress;
    AppCompatTextView mTitle;
    /**
     * Request code that onActivityResult checks to recognise the picker's result; it must match
     * the value passed to startActivityForResult.
     */
    private int PLACE_PICKER_REQUEST = 1;
    StringBuilder stBuilder;
    /**
     * Set only when the picker returns RESULT_OK; until then latitude and longitude are null and
     * UpdateLocations puts them into the request as null.
     */
    String address;
    String latitude;
    String longitude;
    GoogleApiClient mGoogleApiClient;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_update_location);

        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);

        etTitle.setSingleLine();

        etAddress.setSingleLine();

        // getExtras() is dereferenced directly, so this activity must be started with an extras
        // bundle; a missing Title or Address key leaves the field empty.
        String Title = getIntent().getExtras().getString("Title");

        String Address = getIntent().getExtras().getString("Address");

        etTitle.setText(Title);

        etAddress.setText(Address);

            /*Set Toolbar For Activity*/
        Toolbar toolbar = findViewById(R.id.all_activity_toolbar);
        setSupportActionBar(toolbar);
        mTitle = toolbar.findViewById(R.id.all_activity_title);
        mTitle.setText(R.string.update_my_location);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        fixToolBarBack(toolbar); // Back Button In Activity Layout

        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addApi(Places.GEO_DATA_API)
                .addApi(Places.PLACE_DETECTION_API)
                .build();

        PlacePicker.IntentBuilder builder = new PlacePicker.IntentBuilder();
        // If Play Services is missing or needs repair, the picker is not shown, the error is only
        // logged, and the coordinates stay null.
        try {
            startActivityForResult(builder.build(UpdateLocation.this), PLACE_PICKER_REQUEST);
        } catch (GooglePlayServicesRepairableException e) {
            e.printStackTrace();
        } catch (GooglePlayServicesNotAvailableException e) {
            e.printStackTrace();
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker, or any other request code, leaves the coordinate fields and the
        // address text unchanged.
        if (requestCode == PLACE_PICKER_REQUEST && resultCode == RESULT_OK) {
            Place place = PlacePicker.getPlace(this, data);

            // Get Latitude And Longitude
            stBuilder = new StringBuilder();
            // Coordinates are kept as decimal strings, so a latitude of 30.0444 becomes "30.0444"
            // and can go straight into the string request map.
            latitude = String.valueOf(place.getLatLng().latitude);
            longitude = String.valueOf(place.getLatLng().longitude);
            address = String.valueOf(place.getAddress());


            stBuilder.append(longitude);
            stBuilder.append(latitude);
            stBuilder.append(address);

            // The picked address overwrites whatever the user typed; the title field is left
            // alone.
            etAddress.setText(address);
            place.freeze();
        }
    }

    @Override
    public void onSuccess(int requestCode, boolean IsSuccess, Object response) {
        // Every success callback closes the screen; IsSuccess and the response object are not
        // examined.
        Toast.makeText(this, "Success", Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onFailure(int requestCode, Call<ResponseBody> call, Throwable t) {
        // The screen stays open after a failure, so the user can tap again to resend.
        Toast.makeText(this, "Failed get data", Toast.LENGTH_SHORT).show();
    }

    @OnClick(R.id.tvAddNew)
    void UpdateLocations() {

        // The record id is read from the launching intent, not from anything on screen.
        String Id = getIntent().getExtras().getString("Id");

        // All values are strings; a null entry, such as the coordinates before a pick, goes into
        // the map as null.
        HashMap<String, String> queryParams = new HashMap<String, String>();
        queryParams.put("Id", Id);
        // The stored user id, or an empty string when none is stored.
        queryParams.put("UserId", PreferencesUtils.getString("UserID", ""));
        queryParams.put("Title", etTitle.getText().toString());
        // The location's own country and city, as the list passed them.
        queryParams.put("Country", getIntent().getExtras().getString("Country"));
        queryParams.put("City", getIntent().getExtras().getString("City"));
        queryParams.put("Address", etAddress.getText().toString());
        queryParams.put("Latitude", latitude);
        queryParams.put("Longitude", longitude);

        // The callback is set before posting so that this request's result reaches this activity.
        // ADD_LOCATIONS_TAG is passed back in onSuccess and onFailure.
        MyApplication.getInstance().getHttpHelper().setCallback(this);
        MyApplication.getInstance().getHttpHelper().post(AppConstants.ADD_LOCATIONS_URL, AppConstants.ADD_LOCATIONS_TAG,
                MyLocationWrapper.class, queryParams);


    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        // Only reports the failure; nothing is retried.
        Toast.makeText(this, "Update on connection failed", Toast.LENGTH_SHORT).show();
    }
}
