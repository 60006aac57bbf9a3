/*
 * Shows one property listing (title, description, image, price, location and a map) and offers
 * actions to comment, share, open the 360 image or video, get directions, call and add to
 * favourites. onCreate either copies every listing field from the intent extras, or takes only an
 * id under "deep" and fetches the listing from the server. Both paths end in fillData, which
 * pushes the String fields into the bound views. Those fields stay as shared state for the click
 * handlers, so each action uses whatever values the last fill left. Each network request installs
 * its own callback on the HTTP helper from MyApplication with setCallback, immediately before
 * calling post.
 */
package com.galvonor.truemarkets.ui.main.properties.details;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.galvonor.truemarkets.R;
import com.galvonor.truemarkets.common.MyApplication;
import com.galvonor.truemarkets.data.prefs.PreferencesUtils;
import com.galvonor.truemarkets.http.Callback;
import com.galvonor.truemarkets.model.details.DetailsModel;
import com.galvonor.truemarkets.model.details.DetailsWrapper;
import com.galvonor.truemarkets.model.details.threedimension.ThreeDimension;
import com.galvonor.truemarkets.model.viewaslist.ViewAsListWrapper;
import com.galvonor.truemarkets.ui.main.properties.details.comment.Comment;
import com.galvonor.truemarkets.ui.main.properties.details.location.FindUsFragment;
import com.galvonor.truemarkets.ui.registration.activities.Login;
import com.galvonor.truemarkets.utils.AppConstants;
import com.galvonor.truemarkets.utils.AppUtils;
import com.galvonor.truemarkets.utils.BasicActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * Implements Callback, but its own onSuccess reacts only to the two favourites tags, while the
 * requests below each install an anonymous callback instead.
 */
public class DetailsActivity extends BasicActivity implements Callback {
    /**
     * Number dialled by the ivPhone listener, taken from the "phone" extra or from the fetched
     * listing.
     */
    String phone;
    public static boolean isAppRunning;


    @BindView(R.id.scrollView)
    ScrollView scrollView;

    @BindView(R.id.imgDetails)
    AppCompatImageView imgDetails;

    @BindView(R.id.tvTitle)
    AppCompatTextView tvTitle;

    @BindView(R.id.tvLocation)
    AppCompatTextView tvLocation;


    @BindView(R.id.tvBody)
    AppCompatTextView tvBody;

    @BindView(R.id.tvPrice)
    AppCompatTextView tvPrice;

    @BindView(R.id.fragment_container)
    FrameLayout fragment_container;

    /**
     * Listing fields set by onCreate or by the deep-link fetch, then read by fillData and the
     * click handlers. In the fetch path most are built with + "", so a missing value becomes the
     * text "null".
     */
    String Id;
    String Title;
    String Desc;
    String Image;
    String Price;
    String Location;
    String Image360;
    String Video360;
    String Latitude;
    String Longitude;
    /**
     * Starts as "X". The extras path replaces it with "ABC" when no "Type" extra exists, and only
     * a value containing "Other services" hides the price.
     */
    String Type="X";
    /**
     * Id from the "deep" extra; the fetch callback copies it into Id.
     */
    String idDeepLinking;


    //toolbar
    @BindView(R.id.all_activity_toolbar)
    Toolbar toolbar;

    @BindView(R.id.ivAddToFavRed)
    AppCompatImageView ivAddToFavRed;


    @BindView(R.id.ivShare)
    AppCompatImageView ivShare;

    @BindView(R.id.ivPhone)
    AppCompatImageView ivPhone;


    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);
        // Must follow setContentView, because it looks the views up in the layout just set, and
        // the toolbar it binds is used on the next line.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        fixToolBarBack(toolbar);

        Bundle bundle = getIntent().getExtras();

        // A deep link carries only the ad id; without one the extras carry the whole ad
        try {
            // When "deep" is absent, getString returns null and equalsIgnoreCase throws
            // NullPointerException, so control moves to the catch, which reads the full extras.
            idDeepLinking = bundle.getString("deep");
            // An empty "deep" value enters neither branch, so nothing is filled.
            if (!idDeepLinking.equalsIgnoreCase("")) {

                fillDataFromIDDeepLinking(idDeepLinking);
            }


        } catch (Exception e) {
            e.printStackTrace();
            Id = bundle.getString("Id");
            Title = bundle.getString("Title");
            Desc = bundle.getString("Desc");
            Image = bundle.getString("Image");
            Price = bundle.getString("Price");
            Location = bundle.getString("Location");
            Image360 = bundle.getString("Image360");
            Video360 = bundle.getString("Video360");

            Latitude = bundle.getString("Latitude");
            Longitude = bundle.getString("Longitude");
            // Defaults to "ABC" when absent, which leaves the price visible.
            Type = bundle.getString("Type", "ABC");
            phone = bundle.getString("phone");
            fillData();
        }
    }

    /**
     * Mounts a FindUsFragment with lat, lng and Title as arguments, replacing any fragment in
     * fragment_container, and then copies the fields into the views. Both onCreate paths call it
     * only after the fields are set.
     */
    @SuppressLint("SetTextI18n")
    private void fillData() {
        //Map
        FindUsFragment find = new FindUsFragment();
        Bundle mbundle = new Bundle();
        mbundle.putString("lat", Latitude);
        mbundle.putString("lng", Longitude);
        mbundle.putString("Title", Title);
        find.setArguments(mbundle);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, find).commit();

        tvTitle.setText(Title);
        // "&#13;" is the HTML character reference for a carriage return. For example,
        // "line1&#13;line2" is shown on two lines.
        Desc = Desc.replaceAll("&#13;","\n");
        tvBody.setText(Desc);
        Glide.with(this).load(Image).into(imgDetails);
        // Appends the currency suffix: "150" shows "150JD". The check below then clears the text
        // for "" or for "null", which is what the deep-link path produces from a missing price.
        tvPrice.setText(Price + "JD");
        if (Price.equalsIgnoreCase("") || Price.equalsIgnoreCase("null")) {
            tvPrice.setText("");
        }
        if (Type.contains("Other services")) {
            tvPrice.setVisibility(View.GONE);
        }

        tvLocation.setText(Location);
        // The listener reads phone at tap time and passes it to callPhone.
        ivPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callPhone(phone);
            }
        });
    }

    /**
     * Fetches one listing by id with DETAILS_TAG. The callback is installed before post so the
     * reply reaches it.
     */
    private void fillDataFromIDDeepLinking(String id) {
        // The language from AppUtils is sent as "lang" beside the id.
        String language = AppUtils.getLangauge();
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("lang", language);
        MyApplication.getInstance().getHttpHelper().setCallback(new Callback() {
            @Override
            public void onSuccess(int requestCode, boolean isSuccessfulResponse, Object responseObj) {
                DetailsWrapper response = (DetailsWrapper) responseObj;

                List<DetailsModel> result = response.getResult();
                try {
                    // Each model overwrites every field, so with several results the last one
                    // wins. Id always comes from the deep-link id, not from the model.
                    // Concatenating "" turns a null getter into "null"; Image is not concatenated
                    // and stays null.
                    for (DetailsModel catModel : result) {
                        Id = idDeepLinking;
                        Title = catModel.getName() + "";
                        Desc = catModel.getBody() + "";
                        Image = catModel.getAdImage();
                        Price = catModel.getPrice() + "";
                        Location = catModel.getLocation() + "";
                        Image360 = catModel.getImage360() + "";
                        Video360 = catModel.getVideo360() + "";
                        Latitude = catModel.getLatitude() + "";
                        Longitude = catModel.getLongitude() + "";
                        Type = catModel.getType() + "";
                        phone = catModel.getPhone() + "";

                    }

                    // Runs even when the result is empty, with the fields still unset. Any
                    // exception from the loop or from fillData is printed and otherwise dropped.
                    fillData();

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(int requestCode, Call<ResponseBody> call, Throwable t) {
                // Nothing is filled on failure, so the views keep their layout defaults.
                Toast.makeText(DetailsActivity.this, "Error Internet Connection", Toast.LENGTH_SHORT).show();
            }

        });
        MyApplication.getInstance().getHttpHelper().post(AppConstants.DETAILS_URL, AppConstants.DETAILS_TAG,
                DetailsWrapper.class, map);

    }

    @OnClick(R.id.bnComment)
    public void Comment() {
        // An empty stored UserID counts as logged out. The dialog is not cancelable, so the user
        // must pick Login (opened with back=true) or OK, which closes this screen.
        if (PreferencesUtils.getString("UserID", "").equals("")) {
            new AlertDialog.Builder(this).setTitle(getString(R.string.please_login))
                    .setMessage(getString(R.string.try_again)).setCancelable(false)
                    .setNegativeButton(getString(R.string.login), (dialog, which) -> startActivity(new Intent(this, Login.class)
                            .putExtra("back", true))).setPositiveButton("OK", (dialog, which) -> finish()).show();
        } else {
            Intent InComment = new Intent(this, Comment.class);
            // The comment screen receives the listing id as ArtID.
            InComment.putExtra("ArtID", Id);
            startActivity(InComment);
        }
    }

    @OnClick(R.id.ivShare)
    public void Share() {
        // The shared text is the listing page address with Id appended, followed by
        // AppUtils.getShareText(). setPackage limits the send to WhatsApp, and createChooser wraps
        // it under the "Share with" title.
        String url = "http://listings.example/Detail.aspx?Id=" + Id + AppUtils.getShareText();
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.setPackage("com.whatsapp");
        sendIntent.putExtra(Intent.EXTRA_TEXT, url);
        startActivity(Intent.createChooser(sendIntent, "Share with"));
    }

    @OnClick(R.id.imgthreeD)
    public void threed() {
        // threed and Youtube both open ThreeDimension and differ only in the URL extra (Image360
        // or Video360) and the Title.
        Intent threed = new Intent(this, ThreeDimension.class);
        threed.putExtra("URL", Image360);
        threed.putExtra("Title", "3d Tour");
        startActivity(threed);
    }

    @OnClick(R.id.imgyoutube)
    public void Youtube() {
        Intent threed = new Intent(this, ThreeDimension.class);
        threed.putExtra("URL", Video360);
        threed.putExtra("Title", "Video");
        startActivity(threed);
    }

    /**
     * Both coordinates must parse as numbers, or nothing opens, as for a listing without them. For
     * example, "31.95" and "35.91" give daddr=31.95,35.91.
     */
    @OnClick(R.id.ivViewOnGoogleMap)
    void ViewOnGoogleMap() {
        Double lat;
        Double lng;
        try {
            // With deep-link data a missing coordinate arrives as the text "null", which throws
            // NumberFormatException and returns.
            lat = Double.valueOf(Latitude);
            lng = Double.valueOf(Longitude);
        } catch (NullPointerException | NumberFormatException e) {
            return;
        }
        String uri = "http://maps.google.com/maps?daddr=" + lat + "," + lng;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // setPackage restricts the intent to the Google Maps app; without it, any app that opens
        // the link shows it.
        intent.setPackage("com.google.android.apps.maps");
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // When no Maps app takes the intent, clearing the package resends the same intent to
            // any app that can open the link.
            startActivity(intent.setPackage(null));
        }
    }

    @OnClick(R.id.ivAddToFav)
    public void fav() {
        // The default of true makes a missing isLogin flag count as logged in.
        if (PreferencesUtils.getBoolean("isLogin", true)) {
            Map<String, String> map = new HashMap<>();
            // UserId is empty when no user id is stored.
            map.put("UserId", PreferencesUtils.getString("UserID", ""));
            map.put("ArtId", Id);
            map.put("Type", "Add");
            map.put("lang", "english");
            MyApplication.getInstance().getHttpHelper().setCallback(new Callback() {
                @Override
                public void onSuccess(int requestCode, boolean isSuccessfulResponse, Object responseObj) {
                    // Showing ivAddToFavRed marks the listing as a favourite; tapping it runs
                    // ivAddToFavRed().
                    ivAddToFavRed.setVisibility(View.VISIBLE);
                    Toast.makeText(DetailsActivity.this, "Added to favourite", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onFailure(int requestCode, Call<ResponseBody> call, Throwable t) {
                    Toast.makeText(DetailsActivity.this, "Error Internet Connection", Toast.LENGTH_SHORT).show();
                }

            });
            MyApplication.getInstance().getHttpHelper().post(AppConstants.FAVOURITES_URL, AppConstants.FAVOURITES_TAG,
                    ViewAsListWrapper.class, map);
        }
    }

    /**
     * Posts the same map as fav() to Favourites.aspx with FAVOURITES_TAG. On success it hides the
     * red icon.
     */
    @OnClick(R.id.ivAddToFavRed)
    public void ivAddToFavRed() {
        Map<String, String> map = new HashMap<>();
        map.put("UserId", PreferencesUtils.getString("UserID", ""));
        map.put("ArtId", Id);
        map.put("Type", "Add");
        map.put("lang", "english");
        MyApplication.getInstance().getHttpHelper().setCallback(new Callback() {
            @Override
            public void onSuccess(int requestCode, boolean isSuccessfulResponse, Object responseObj) {
                // Hiding the red icon returns the screen to its state before fav() succeeded.
                ivAddToFavRed.setVisibility(View.GONE);
                Toast.makeText(DetailsActivity.this, "Remove From favourite", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(int requestCode, Call<ResponseBody> call, Throwable t) {
                Toast.makeText(DetailsActivity.this, "Error Internet Connection", Toast.LENGTH_SHORT).show();
            }

        });
        MyApplication.getInstance().getHttpHelper().post(AppConstants.FAVOURITES_URL, AppConstants.FAVOURITES_TAG,
                ViewAsListWrapper.class, map);
    }

    /**
     * Codes other than FAVOURITES_TAG and FAVO_DEL_TAG do nothing.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onSuccess(int requestCode, boolean isSuccessfulResponse, Object responseObj) {


        switch (requestCode) {
            case AppConstants.FAVOURITES_TAG:
                Toast.makeText(this, R.string.add_to_favorite, Toast.LENGTH_SHORT).show();
                break;


            case AppConstants.FAVO_DEL_TAG:

                Toast.makeText(this, R.string.favourites_del, Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, Call<ResponseBody> call, Throwable t) {
        // Shows the same toast for every request code; call and t are not read.
        Toast.makeText(this, "Error Internet Connection", Toast.LENGTH_SHORT).show();
    }

}
