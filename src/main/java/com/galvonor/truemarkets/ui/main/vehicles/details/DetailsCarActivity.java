/*
 * Shows the details of one vehicle listing: onCreate reads the listing "Id" from the launching
 * intent and posts a details request, and the reply arrives in onSuccess, which fills the text
 * views, the stored coordinates and the photo. Both kinds of request go through the HTTP helper
 * from MyApplication after setCallback(this), and onSuccess tells the replies apart by their tag,
 * so a new kind of request needs a matching case there. The click handlers use that filled state:
 * the map button uses the stored latitude and longitude, the phone label dials the number the
 * reply put in it, and adding to favourites reuses the Id. The scroll view stays hidden behind the
 * progress bar until the details reply has been applied.
 */
package com.galvonor.truemarkets.ui.main.vehicles.details;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.galvonor.truemarkets.R;
import com.galvonor.truemarkets.common.GlideApp;
import com.galvonor.truemarkets.common.MyApplication;
import com.galvonor.truemarkets.data.prefs.PreferencesUtils;
import com.galvonor.truemarkets.http.Callback;
import com.galvonor.truemarkets.model.car.DetailsCarModel;
import com.galvonor.truemarkets.model.car.DetailsCarWrapper;
import com.galvonor.truemarkets.model.registration.signup.User;
import com.galvonor.truemarkets.ui.main.vehicles.map.ViewAsMapCarActivity;
import com.galvonor.truemarkets.utils.AppConstants;
import com.galvonor.truemarkets.utils.BasicActivity;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * Receives both the details reply and the favourites reply through its Callback methods. The Id,
 * latitude and longitude fields carry data from onCreate and onSuccess to the click handlers.
 */
public class DetailsCarActivity
        extends
        BasicActivity
        implements
        Callback {


    @BindView(R.id.all_activity_toolbar)
    Toolbar toolbar;
    @BindView(R.id.tvModel)
    AppCompatTextView tvModel;
    @BindView(R.id.tvTransmission)
    AppCompatTextView tvTransmission;
    @BindView(R.id.tvYear)
    AppCompatTextView tvYear;
    @BindView(R.id.tvCondition)
    AppCompatTextView tvCondition;
    @BindView(R.id.tvTitle)
    AppCompatTextView tvTitle;
    @BindView(R.id.tvPrice)
    AppCompatTextView tvPrice;
    @BindView(R.id.tvFuel)
    AppCompatTextView tvFuel;
    @BindView(R.id.tvLocation)
    AppCompatTextView tvLocation;
    @BindView(R.id.tvColor)
    AppCompatTextView tvColor;
    @BindView(R.id.tvAmenities)
    AppCompatTextView tvAmenities;
    @BindView(R.id.tvPhone)
    AppCompatTextView tvPhone;
    @BindView(R.id.tvUserName)
    AppCompatTextView tvUserName;
    @BindView(R.id.imgCar)
    AppCompatImageView imgCar;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.progress)
    ProgressBar progress;
    User user;
    @BindView(R.id.imgProgress)
    ProgressBar imgProgress;
    /**
     * The listing Id from the launching intent. It is sent in both the details request and the
     * favourites request.
     */
    String Id;
    /**
     * Set from the details reply. It stays null until the reply arrives, so a map click before
     * then builds the link with the text "null,null".
     */
    String latitude;
    String longitude;
    @BindView(R.id.ivUser)
    AppCompatImageView ivUser;
    @BindView(R.id.tvBody)
    AppCompatTextView tvBody;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_details);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);

        fixToolBarBack(toolbar);

        // getExtras() returns null when the intent has no extras, so the caller must supply an
        // "Id" string or this line throws and the activity fails to start. If extras exist but the
        // key is missing, Id is null and is put into the request map as is.
        Id = getIntent().getExtras().getString("Id");
        HashMap<String, String> map = new HashMap<>();
        map.put("Id", Id);
        map.put("lang", "english");
        // The callback is set before each post so that the reply reaches this activity's onSuccess
        // or onFailure.
        MyApplication.getInstance().getHttpHelper().setCallback(this);
        // DETAILS_TAG marks the details reply, which onSuccess matches to fill the screen.
        MyApplication.getInstance().getHttpHelper().post(
                AppConstants.DETAILS_URL,
                AppConstants.DETAILS_TAG,
                DetailsCarWrapper.class,
                map
        );

    }

    @OnClick(R.id.ivViewOnMap)
    void ViewOnMap(){

        Intent intent = new Intent(this,ViewAsMapCarActivity.class);
        intent.putExtra("Id","221");
        startActivity(intent);
    }

    @OnClick(R.id.ivViewOnGoogleMap)
    void ViewOnGoogleMap(){

        // The car's own place, as the details reply gave it.
        Intent maps = new Intent(android.content.Intent.ACTION_VIEW,
                Uri.parse("http://maps.google.com/maps?daddr=" + latitude + "," + longitude));
        // Pinning the package makes this intent resolve only when the Maps app is installed;
        // without it, any app that opens the link shows it.
        maps.setPackage("com.google.android.apps.maps");
        // If no Maps app is installed, the pinned intent throws. The retry clears the package so
        // that any app able to open the maps URL can handle it.
        try {
            startActivity(maps);
        } catch (ActivityNotFoundException e) {
            startActivity(maps.setPackage(null));
        }

    }

    @OnClick(R.id.ivShare)
    void Share(){

        // Shares a Play Store link to this app as plain text, built from the package name; for
        // example, package a.b gives "...details?id=a.b". No listing data is sent.
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
        sendIntent.setType("text/plain");
        startActivity(sendIntent);

    }

    @OnClick(R.id.tvPhone)
    void DialPad(){

        // ACTION_DIAL only opens the dialer with the listing's number, as shown, filled in; it
        // places no call, so no call permission is needed.
        Intent i = new Intent(Intent.ACTION_DIAL,
                Uri.fromParts("tel", tvPhone.getText().toString(), null));
        startActivity(i);

    }

    @OnClick(R.id.ivAddToFav)
    void AddToFav(){

        Map<String, String> map = new HashMap<>();
        // The stored "UserID" preference, or an empty string when none is stored.
        map.put("UserId", PreferencesUtils.getString("UserID", ""));
        map.put("ArtId",Id);
        map.put("Type","Add");
        map.put("lang", "english");
        MyApplication.getInstance().getHttpHelper().setCallback(this);
        // FAVOURITES_TAG makes the reply show the "added" toast; the reply body itself is not read.
        MyApplication.getInstance().getHttpHelper().post(
                AppConstants.FAVOURITES_URL,
                AppConstants.FAVOURITES_TAG,
                DetailsCarWrapper.class,
                map
        );

    }

    /**
     * DETAILS_TAG fills the screen, FAVOURITES_TAG and FAVO_DEL_TAG only show a toast, and any
     * other code is ignored.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onSuccess(
            int code,
            boolean isOnline,
            Object wrapper
    ) {
        switch (code) {
            case AppConstants.DETAILS_TAG:
                // The cast holds because onCreate asked for DetailsCarWrapper.class under this
                // tag.
                DetailsCarWrapper result = ((DetailsCarWrapper) wrapper);
                // Any exception here, such as a null result list, is only printed. In that case
                // progress stays visible and the scroll view stays hidden.
                try {
                    // Every model writes to the same views, so when there are several models the
                    // last one is shown. When there are none, the views keep their layout text but
                    // the screen is still revealed.
                    for (DetailsCarModel carModel : result.getResult()) {
                        tvTitle.setText(carModel.getType());
                        tvModel.setText(carModel.getModel());
                        tvTransmission.setText(carModel.getTransmission());
                        tvYear.setText(carModel.getYearMake());
                        tvCondition.setText(carModel.getCondition());
                        tvFuel.setText(carModel.getFuel());
                        tvLocation.setText(carModel.getLocation());
                        tvColor.setText(carModel.getColor());
                        tvAmenities.setText(carModel.getAmenities());
                        tvPhone.setText(carModel.getPhone());
                        tvUserName.setText(carModel.getUserName());
                        tvBody.setText(carModel.getBody());
                        tvPrice.setText(carModel.getPrice());
                        latitude = carModel.getLatitude();
                        longitude = carModel.getLongitude();

                        // Glide loads the photo asynchronously, and the listener hides imgProgress
                        // only once an image is ready.
                        GlideApp.with(this).load(
                                carModel.getImage()
                        ).listener(
                                new RequestListener<Drawable>() {
                                    @Override
                                    public boolean onLoadFailed(
                                            @Nullable GlideException e,
                                            Object model,
                                            Target<Drawable> target,
                                            boolean isFirstResource
                                    ) {
                                        // Returning false lets Glide handle the failure itself.
                                        // imgProgress stays visible because only onResourceReady
                                        // hides it.
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(
                                            Drawable resource,
                                            Object model,
                                            Target<Drawable> target,
                                            DataSource dataSource,
                                            boolean isFirstResource
                                    ) {
                                        imgProgress.setVisibility(View.GONE);
                                        // Returning false lets Glide still place the drawable into
                                        // imgCar.
                                        return false;
                                    }
                                }
                        )
                                .into(imgCar);
                    }
                    // Reached only when the whole loop ran without throwing.
                    progress.setVisibility(View.GONE);
                    scrollView.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case AppConstants.FAVOURITES_TAG:
                Toast.makeText(this, R.string.favourites_add, Toast.LENGTH_SHORT).show();
                break;
            case AppConstants.FAVO_DEL_TAG:
                Toast.makeText(this, R.string.favourites_del, Toast.LENGTH_SHORT).show();
                break;
        }

    }

    @Override
    public void onFailure(
            int code,
            Call<ResponseBody> call,
            Throwable t
    ) {

        // Every failed request, details or favourites, shows the same toast and hides the progress
        // bar. The scroll view is not made visible here.
        Toast.makeText(this,"Error Internet Connection",Toast.LENGTH_SHORT).show();
        progress.setVisibility(View.GONE);
    }
}
