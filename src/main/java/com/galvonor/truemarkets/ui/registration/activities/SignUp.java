/*
 * Collects the sign-up form, checks it with the Saripaar annotations on the bound fields, and
 * sends the values to a SignupPresenter as a string map. A tap on the register view calls
 * validate(). The validator then calls back either onValidationSucceeded, which builds the map, or
 * onValidationFailed, which shows the errors. The presenter reports back through the
 * SignupContract.Views methods: progress, failure messages, or startNextActivity. On success the
 * user is stored by saveUser, the building-category screen opens, and this activity finishes. It
 * also keeps a picked image path and a helper that turns an image file into Base64 text.
 */
package com.galvonor.truemarkets.ui.registration.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.util.Base64;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Email;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Password;
import com.nguyenhoanglam.imagepicker.model.Image;
import com.galvonor.truemarkets.R;
import com.galvonor.truemarkets.common.MyApplication;
import com.galvonor.truemarkets.data.prefs.PreferencesUtils;
import com.galvonor.truemarkets.model.registration.signup.User;
import com.galvonor.truemarkets.ui.main.properties.buildingcategory.BuildingCategoryActivity;
import com.galvonor.truemarkets.ui.registration.contract.SignupContract;
import com.galvonor.truemarkets.ui.registration.presenter.SignupPresenter;
import com.galvonor.truemarkets.utils.BasicActivity;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SignUp extends BasicActivity implements Validator.ValidationListener, SignupContract.Views {

    private static final int USER_IMAGES_REQUEST_CODE = 2;
    /**
     * Starts at 0 and is read only in onActivityResult. There a parameter with the same name hides
     * it, so that code reaches it through this.
     */
    private int requestCode = 0;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.etRegister)
    AppCompatTextView signupButton;
    /**
     * The validator reads these rule annotations each time validate() runs. A field without one,
     * such as the root view, is never checked.
     */
    @NotEmpty
    @BindView(R.id.etUserName)
    AppCompatEditText etUserName;
    @NotEmpty
    @BindView(R.id.etFullName)
    AppCompatEditText etFullName;
    @Email
    @BindView(R.id.etEmail)
    AppCompatEditText etEmail;
    @NotEmpty
    @BindView(R.id.etPhone)
    AppCompatEditText etPhone;
    @Password
    @BindView(R.id.etPassword)
    AppCompatEditText etPassword;
    @BindView(android.R.id.content)
    View rootView;
    private Validator validator;
    private SignupContract.Actions actions;
    /**
     * Path of the chosen image file, or empty until a picker result sets it. getImage() on the
     * empty path gives "", because decoding that path yields no bitmap.
     */
    private String mMainImage = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // Must run before any validate() call, since the annotated fields stay null until they are
        // bound.
        ButterKnife.bind(this);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        // The activity is both the object whose annotated fields are checked and the listener that
        // gets the outcome.
        validator = new Validator(this);
        validator.setValidationListener(this);
        // The presenter keeps this activity as its view and calls the show and start methods
        // below.
        actions = new SignupPresenter(this);
        etFullName.setSingleLine();
        etPhone.setSingleLine();
        etEmail.setSingleLine();
        etPhone.setSingleLine();
        etUserName.setSingleLine();


    }

    @OnClick(R.id.etRegister)
    public void signup() {
        // Reports to exactly one of onValidationSucceeded or onValidationFailed.
        validator.validate();

    }

    @Override
    public void onValidationSucceeded() {
        // Text is copied at the moment validation succeeds. The keys are the field names handed to
        // the presenter, and the password goes in exactly as typed.
        HashMap<String, String> map = new HashMap<>();
        map.put("Name", etFullName.getText().toString());
        map.put("Username", etUserName.getText().toString());
        map.put("Email", etEmail.getText().toString());
        map.put("Password", etPassword.getText().toString());
        map.put("Phone", etPhone.getText().toString());

        actions.onSignupClick(map);
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        // Display error messages.
        for (ValidationError error : errors) {

            // Errors on edit-text fields show inline on that field. Any other view gets its own
            // short snackbar, one per such error.
            if (error.getView() instanceof AppCompatEditText) {
                AppCompatEditText view = (AppCompatEditText) error.getView();
                view.setError(error.getCollatedErrorMessage(this));

            } else {
                Snackbar.make(rootView, R.string.city_empty,
                        Snackbar.LENGTH_SHORT).show();
            }
        }


    }

    @Override
    public void showProgress() {
        progress.setVisibility(View.VISIBLE);
        // Disabling the button stops repeat taps from sending the request again. Clearing its text
        // leaves room for the spinner.
        signupButton.setEnabled(false);
        signupButton.setText("");
    }

    @Override
    public void hideProgress() {
        progress.setVisibility(View.GONE);
        signupButton.setEnabled(true);
        // Re-enables the button and restores its label after the request ends, whatever the
        // outcome.
        signupButton.setText(R.string.signup);

    }

    @Override
    public void showNoInternet() {
        // An indefinite snackbar stays on screen until it is dismissed or replaced.
        Snackbar.make(rootView, R.string.no_internet, Snackbar.LENGTH_INDEFINITE)
                .setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                })
                .show();
    }

    @Override
    public void showSignupFailedMsg() {
        Snackbar.make(rootView, R.string.error_reg,
                Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void showAnyEmptyFailedMsg() {
        Snackbar.make(rootView, R.string.email_exist,
                Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void startNextActivity(com.galvonor.truemarkets.model.registration.signup.User user) {
        // The user is saved before the next screen starts, so that screen already sees the login
        // state. finish() removes sign-up from the back stack, so Back does not return here.
        saveUser(user);
        startActivity(new Intent(this, com.galvonor.truemarkets.ui.main.properties.buildingcategory.BuildingCategoryActivity.class));
        this.finish();


    }

    /**
     * Stores a signed-in user: login state and profile are saved first, then the user is inserted
     * locally. Login uses it too.
     */
    static void saveUser(User user) {
        PreferencesUtils.putBoolean("isLogin", true);
        PreferencesUtils.putString("UserID", user.getId());
        PreferencesUtils.putString("FullName", user.getName());
        PreferencesUtils.putString("Username", user.getUsername());
        PreferencesUtils.putString("Email", user.getEmail());
        PreferencesUtils.putString("PhoneNumber", user.getPhone());
        // The local insert goes through the application-wide database helper, after all preference
        // writes are done.
        MyApplication.getInstance().getDbHelper().insert(user);
    }

    private String getBase64(String cc) {

        // decodeFile returns null for a path that is missing, empty or not a decodable image, and
        // that case yields "".
        Bitmap bm = BitmapFactory.decodeFile(cc);
        if (bm != null) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // PNG is lossless, so the quality argument of 100 has no effect.
            bm.compress(Bitmap.CompressFormat.PNG, 100, baos); //bm is the bitmap object
            byte[] byteArrayImage = baos.toByteArray();

            // Base64.DEFAULT breaks the output into lines, so the text contains newlines.
            return Base64.encodeToString(byteArrayImage, Base64.DEFAULT);
        } else return "";
    }

    private String getImage() {
        return getBase64(mMainImage);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Calling super lets attached fragments receive their own results.
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request 100 that carries data is read.
        if (requestCode == 100 && resultCode == RESULT_OK && data != null) {
            ArrayList<Image> images = data.getParcelableArrayListExtra("ImagePickerImages");

            if (images != null) {

                // Compares the field, not the result's request code.
                if (this.requestCode == USER_IMAGES_REQUEST_CODE) {

                    // Only the first picked image is kept. An empty list would throw
                    // IndexOutOfBoundsException here.
                    mMainImage = images.get(0).getPath();
                }

            }
        }
    }
}
