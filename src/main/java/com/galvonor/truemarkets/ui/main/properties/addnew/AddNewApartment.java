/*
 * Form for a new ad. onCreate checks for a stored user id, then asks for the root's child
 * categories to fill the spinner, and send posts the form through the shared HttpHelper. Both
 * requests call back into this activity and are told apart by request code in onSuccess.
 * Subclasses change the root, the title and the extra fields by overriding getRootId, getTitleRes
 * and putExtraFields.
 */
package com.galvonor.truemarkets.ui.main.properties.addnew;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.galvonor.truemarkets.R;
import com.galvonor.truemarkets.common.MyApplication;
import com.galvonor.truemarkets.data.prefs.PreferencesUtils;
import com.galvonor.truemarkets.http.Callback;
import com.galvonor.truemarkets.model.category.ChooseModel;
import com.galvonor.truemarkets.model.category.ChooseWrapper;
import com.galvonor.truemarkets.model.viewaslist.ViewAsListWrapper;
import com.galvonor.truemarkets.ui.registration.activities.Login;
import com.galvonor.truemarkets.utils.AppConstants;
import com.galvonor.truemarkets.utils.BasicActivity;

import java.util.HashMap;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * Form for a new ad in one of the property categories. Needs a logged-in user; the ad is placed
 * at the stored position.
 */
public class AddNewApartment extends BasicActivity implements Callback {

    AppCompatEditText etTitle;
    AppCompatSpinner spCategory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_new);
        etTitle = findViewById(R.id.etTitle);
        spCategory = findViewById(R.id.spCategory);

        Toolbar toolbar = findViewById(R.id.all_activity_toolbar);
        setSupportActionBar(toolbar);
        AppCompatTextView tbTitle = toolbar.findViewById(R.id.all_activity_title);
        tbTitle.setText(getTitleRes());
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        fixToolBarBack(toolbar);

        // Adding an ad needs a logged-in user; otherwise offer to log in or leave
        if (PreferencesUtils.getString("UserID", "").equals("")) {
            askedToLogIn = true;
            // Not cancelable, so the user must choose: log in opens Login with the back extra, OK
            // closes this screen.
            new AlertDialog.Builder(this)
                    .setTitle(getString(R.string.please_login))
                    .setMessage(getString(R.string.try_again))
                    .setCancelable(false)
                    .setNegativeButton(getString(R.string.login), (dialogInterface, i) ->
                            startActivity(new Intent(this, Login.class).putExtra("back", true)))
                    .setPositiveButton(getString(R.string.ok), (dialogInterface, i) -> finish())
                    .show();
            // Returning here leaves the send button without a listener and skips the category
            // request.
            return;
        }

        findViewById(R.id.tvSend).setOnClickListener(v -> send());

        // The spinner offers the child categories of the root.
        HashMap<String, String> map = new HashMap<>();
        map.put("Id", getRootId());
        // HttpHelper holds one callback for the whole app, so any reply arriving after this call
        // is delivered here, whichever screen posted it.
        MyApplication.getInstance().getHttpHelper().setCallback(this);
        MyApplication.getInstance().getHttpHelper().post(AppConstants.HOME_PAGE, AppConstants.HOME_PAGE_TAG,
                ChooseWrapper.class, map);
    }

    protected String getRootId() {
        return "128";
    }

    @StringRes
    protected int getTitleRes() {
        return R.string.add_apartment;
    }

    /**
     * Fields a subclass adds to the request.
     */
    protected void putExtraFields(HashMap<String, String> map) {
    }

    /**
     * Assumes the view with this id is an AppCompatEditText; any other view type makes the cast
     * throw.
     */
    protected String text(int id) {
        return ((AppCompatEditText) findViewById(id)).getText().toString();
    }

    void send() {
        // The trim makes a title of only spaces count as empty, while the untrimmed text is what
        // gets sent.
        if (etTitle.getText().toString().trim().isEmpty()) {
            etTitle.setError(getString(R.string.title_empty));
            return;
        }
        // getSelectedItem is null while the spinner has no adapter or an empty one, for example
        // before the category reply arrives.
        ChooseModel category = (ChooseModel) spCategory.getSelectedItem();
        HashMap<String, String> map = new HashMap<>();
        map.put("UserId", PreferencesUtils.getString("UserID", ""));
        // No category yet (list not loaded) leaves Type out and the server refuses the ad.
        map.put("Type", category == null ? null : category.getId());
        map.put("Title", etTitle.getText().toString());
        map.put("Body", text(R.id.etBody));
        map.put("Price", text(R.id.etPrice));
        map.put("Location", text(R.id.etAddress));
        map.put("Phone", text(R.id.etPhone));
        // Same defaults as the map screen.
        map.put("Latitude", PreferencesUtils.getString("LAT", "31.963158"));
        map.put("Longitude", PreferencesUtils.getString("LNG", "35.930359"));
        // Called last, so a subclass can add keys or overwrite any set above, since HashMap.put
        // replaces an existing value.
        putExtraFields(map);

        // Shown before posting and dismissed in either callback for this request.
        dialog.show();
        MyApplication.getInstance().getHttpHelper().setCallback(this);
        MyApplication.getInstance().getHttpHelper().post(AppConstants.ADD_NEW_ITEM_URL, AppConstants.ADD_NEW_ITEM_TAG,
                ViewAsListWrapper.class, map);
    }

    @Override
    public void onSuccess(int requestCode, boolean success, Object response) {
        if (requestCode == AppConstants.HOME_PAGE_TAG) {
            // After a failed or empty category reply the spinner gets no adapter, so a later send
            // leaves Type unset.
            if (success && response != null) {
                ArrayAdapter<ChooseModel> adapter = new ArrayAdapter<>(this,
                        android.R.layout.simple_spinner_item, ((ChooseWrapper) response).getResult());
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spCategory.setAdapter(adapter);
            }
        } else if (requestCode == AppConstants.ADD_NEW_ITEM_TAG) {
            // Dismissed before the checks so it closes on both outcomes.
            dialog.dismiss();
            // The reply carries the new ad; an empty result means the ad was refused.
            ViewAsListWrapper wrapper = (ViewAsListWrapper) response;
            // success is false for an error status even when the error body parsed into a wrapper,
            // so that case also reports the ad as not added.
            if (success && wrapper != null && wrapper.getResult() != null && !wrapper.getResult().isEmpty()) {
                Toast.makeText(this, R.string.ad_added, Toast.LENGTH_SHORT).show();
                finish();
            } else {
                Toast.makeText(this, R.string.ad_not_added, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onFailure(int requestCode, Call<ResponseBody> call, Throwable t) {
        // Also runs when the category request fails, when the dialog was never shown. HttpHelper
        // sends parse errors here too, so the no-internet message also covers unreadable replies.
        dialog.dismiss();
        Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show();
    }
}
