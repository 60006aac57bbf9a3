/*
 * Lets a logged-in user request a service by entering a name, phone, email, note, date and time,
 * then posting them to the server. Views are bound with Butter Knife in onCreate, and the time
 * picker and the framework date dialog write their choices as text into tvTime and tvDate.
 * Pressing send runs the Saripaar validator over the four @NotEmpty edit texts. Only on success
 * are the values posted through the application's HTTP helper, with this activity as its callback.
 * The reply then arrives in onSuccess or onFailure, which close the progress dialog and report the
 * result.
 */
package com.galvonor.truemarkets.ui.navigation.requestourservice;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.DatePicker;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.galvonor.truemarkets.R;
import com.galvonor.truemarkets.common.MyApplication;
import com.galvonor.truemarkets.data.prefs.PreferencesUtils;
import com.galvonor.truemarkets.http.Callback;
import com.galvonor.truemarkets.model.requestourservice.RequestOurServiceWrapper;
import com.galvonor.truemarkets.ui.registration.activities.Login;
import com.galvonor.truemarkets.utils.AppConstants;
import com.galvonor.truemarkets.utils.BasicActivity;
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class RequestOurService extends BasicActivity
        implements TimePickerDialog.OnTimeSetListener, Validator.ValidationListener, Callback {

    /**
     * Id passed to showDialog and matched in onCreateDialog for the date picker.
     */
    static final int DIALOG_ID =0;
    /**
     * Replaced in onCreate, but the currentyear, currentmonth and currentday initializers below
     * read this first instance, since field initializers run in declaration order when the
     * activity is constructed.
     */
    Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
    TimePickerDialog timePickerDialog;
    @BindView(R.id.all_activity_toolbar)
    Toolbar toolbar;
    AppCompatTextView mTitle;

    View rootView;

    private Validator validator;

    /**
     * Last picked time in 24-hour form, used to reopen the time picker where it was left.
     */
    int hourOfDay, minute;

    /**
     * The "AM" or "PM" suffix of the time last shown.
     */
    String time;

    @BindView(R.id.tvDate) AppCompatTextView tvDate;
    @BindView(R.id.tvTime)
    AppCompatTextView tvTime;
    @BindView(R.id.etName)
    @NotEmpty(trim = true, messageResId = R.string.nameempty)
    AppCompatEditText etName;
    @BindView(R.id.etPhoneNum)
    @NotEmpty(trim = true, messageResId = R.string.phone_wrong)
    AppCompatEditText etPhoneNum;
    @BindView(R.id.etEmailAddress)
    @NotEmpty(trim = true, messageResId = R.string.email_empty_msg)
    AppCompatEditText etEmailAddress;
    @BindView(R.id.etNote)
    @NotEmpty(trim = true, messageResId = R.string.noteempty)
    AppCompatEditText etNote;

    /**
     * Not cancelable, so once shown it closes only when a result callback or a failed validation
     * dismisses it.
     */
    ProgressDialog progressDialog;

    private DatePickerDialog.OnDateSetListener dtPicker;

    /**
     * selectedMonth is 1-based after a date is picked, but holds the 0-based current month when
     * reset just before the dialog opens.
     */
    private int selectedYear, selectedMonth, selectedDay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.request_our_service);
        ButterKnife.bind(this);

        calendar=Calendar.getInstance();
        validator = new Validator(this);
        // Results of validate() come back to onValidationSucceeded or onValidationFailed on this
        // activity.
        validator.setValidationListener(this);
        progressDialog=new ProgressDialog(this);
        progressDialog.setMessage("Please Wait..");
        progressDialog.setCancelable(false);
        // With no stored user ID, only the login prompt is shown. The toolbar and the date picker
        // are set up only when the screen is created again on its return, and the dialog cannot be
        // dismissed without choosing an action.
        if (PreferencesUtils.getString("UserID", "").equals("")){
            askedToLogIn = true;
            new AlertDialog.Builder(this)
                    .setTitle(getString(R.string.please_login))
                    .setMessage(getString(R.string.try_again))
                    .setCancelable(false)
                    .setNegativeButton(getString(R.string.login),
                            (dialog, which) -> startActivity(new Intent(this, Login.class).putExtra("back",true)))
                    .setPositiveButton("OK", (dialog, which) -> finish())
                    .show();
        }else {
            setSupportActionBar(toolbar);
            // The built-in title is hidden and the title view inside the toolbar shows the screen
            // name instead.
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            mTitle = toolbar.findViewById(R.id.all_activity_title);//add title

            fixToolBarBack(toolbar);

            mTitle.setText(R.string.request);

            // Only wires the click listener on tvDate; no dialog is shown here.
            ShowDatePickerDialog();
        }

    }

    /**
     * Opens the picker, in 12-hour mode as the time is shown, at the last chosen time. Both values
     * are 0 until a time has been set.
     */
    @OnClick(R.id.tvTime)
    public void Time() {
        timePickerDialog = TimePickerDialog.newInstance(
                RequestOurService.this, hourOfDay, minute,
                false);
        timePickerDialog.setThemeDark(false);
        timePickerDialog.setTitle("Select Appointment Time");
        timePickerDialog.show(getFragmentManager(), "TimePickerDialog");
    }

    @Override
    public void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute, int second) {
        // The 24-hour values are stored before the local hourOfDay is converted, so the picker
        // reopens at the time actually chosen.
        this.minute = minute;
        this.hourOfDay = hourOfDay;
        // Converts to 12-hour form: 0 becomes 12 AM, 12 stays 12 PM, and 14:05 becomes 2:05 PM.
        if(hourOfDay>=12){
            if(hourOfDay>12){
                hourOfDay= hourOfDay-12;
            }
            time="PM";
        }else{
            time="AM";
            if(hourOfDay==00){
                hourOfDay= 12;
            }
        }
            // Only the minute is zero-padded: 21:05 shows as 9:05 PM and 9:30 as 9:30 AM.
            tvTime.setText(hourOfDay + ":" + String.format(Locale.ENGLISH, "%02d", minute) + " " + time);

    }

    @OnClick(R.id.bnSend)
    public void Send() {
        // Runs the @NotEmpty checks on the four edit texts and calls back one of the two
        // validation methods below; nothing is sent from here.
        validator.validate();

    }



    @Override
    public void onValidationSucceeded() {
        // Stays up until onSuccess or onFailure dismisses it.
        progressDialog.show();
                HashMap<String, String> params = new HashMap<>();
                params.put("UserId", PreferencesUtils.getString("UserID",""));
                params.put("Name", etName.getText().toString());
                params.put("Email", etEmailAddress.getText().toString());
                params.put("Mobile", etPhoneNum.getText().toString());
                // Date and time go out as one value: the tvDate text in year/month/day form, a
                // space, then the tvTime text such as 2:05 PM. Neither view is checked by the
                // validator, so the value holds whatever text they show.
                params.put("Date",tvDate.getText() + " " + tvTime.getText());
                params.put("Brief",etNote.getText().toString());
                // The callback is set before posting, so this request's result reaches onSuccess
                // or onFailure here.
                MyApplication.getInstance().getHttpHelper().setCallback(this);
                MyApplication.getInstance().getHttpHelper()
                        .post(AppConstants.REQUEST_OUR_SERVICE, AppConstants.REQUEST_OUR_SERVICE_TAG,
                                RequestOurServiceWrapper.class, params);

    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        // Each failing edit text gets its collated message as an inline error, and any other
        // failing view produces a snackbar instead.
        for (ValidationError error : errors) {
            progressDialog.dismiss();
            View view = error.getView();
            if (view instanceof AppCompatEditText) {
                ((AppCompatEditText) error.getView()).setError(error.getCollatedErrorMessage(this));
                progressDialog.dismiss();
            }else {
                progressDialog.dismiss();
                Snackbar.make(rootView,R.string.ur_tcannot_be_empty,Snackbar.LENGTH_SHORT).show();
            }

        }
    }


    @Override
    public void onSuccess(int requestCode, boolean fromCache, Object response) {
        progressDialog.dismiss();
        RequestOurServiceWrapper myresponse = (RequestOurServiceWrapper)response;
        // The server's flag is a string compared case-insensitively, so "true" and "TRUE" also
        // count as success.
        if (myresponse.getSucces().equalsIgnoreCase("True")) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                    this);
            alertDialogBuilder.setMessage("Request is sent ");
            alertDialogBuilder.setCancelable(true);
            // Pressing OK closes the screen, while cancelling the dialog leaves the form open.
            alertDialogBuilder.setPositiveButton(
                    "OK",(dialog, which) -> finish());
            alertDialogBuilder.create().show();
        } else {
            Toast.makeText(this,"Something went wrong try again later",Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(int requestCode, Call<ResponseBody> call, Throwable t) {
        // Dismisses the progress dialog and shows the same message for every failure.
        progressDialog.dismiss();    Toast.makeText(this,"No Internet Connection",Toast.LENGTH_SHORT).show();

    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // Called by showDialog the first time DIALOG_ID is used; later calls reuse that dialog, so
        // its starting date comes from the selected fields as they stood at creation.
        if (id == DIALOG_ID) {
                DatePickerDialog dp = new DatePickerDialog(this,
                        dtPicker, selectedYear, selectedMonth,
                        selectedDay);
                return dp;
        }

        else
            return null;
    }

    /**
     * The date at construction time, with the month 0-based as Calendar returns it, used as the
     * date picker's start.
     */
    int currentyear = calendar.get(Calendar.YEAR);
    int currentmonth = calendar.get(Calendar.MONTH);
    int currentday = calendar.get(Calendar.DAY_OF_MONTH);

    public void ShowDatePickerDialog() {
        // Stores the picked date with a 1-based month, so a picked month index of 0 is shown as 1
        // in the year/month/day text.
        dtPicker = new DatePickerDialog.OnDateSetListener() {
                @Override
                @SuppressLint("SetTextI18n")
                public void onDateSet(DatePicker view, int year, int monthOfYear,int dayOfMonth) {
                        selectedYear = year;
                        selectedMonth = monthOfYear + 1;
                        selectedDay = dayOfMonth;
                        tvDate.setText(selectedYear + "/"
                                + selectedMonth
                                + "/" + selectedDay);
                    }
                };

        tvDate.setOnClickListener(view -> {
                // Resets the selection to the current date with its 0-based month, the form
                // DatePickerDialog expects, just before the dialog may be created.
                selectedYear = currentyear;
                selectedMonth = currentmonth;
                selectedDay = currentday;
                showDialog(DIALOG_ID);
            });
    }
}
