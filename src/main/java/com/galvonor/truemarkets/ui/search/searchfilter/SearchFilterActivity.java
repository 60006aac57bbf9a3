/*
 * Collects a keyword, a price range and a sort choice, posts them as a search-filter request and
 * opens FilterResults with the returned list. onCreate binds the views, sets up the toolbar, the
 * sort spinner and the Saripaar validator, and reads the category id from the intent. The filter
 * button calls callFilterAPI, which shows the inherited dialog, turns the spinner position into
 * one sort key and posts through the shared HTTP helper with this activity as callback. onSuccess
 * dispatches on the request tag. onValidationSucceeded posts a similar request with some fixed
 * values.
 */
package com.galvonor.truemarkets.ui.search.searchfilter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.galvonor.truemarkets.R;
import com.galvonor.truemarkets.common.MyApplication;
import com.galvonor.truemarkets.model.category.ChooseModel;
import com.galvonor.truemarkets.model.category.ChooseWrapper;
import com.galvonor.truemarkets.model.filter.FilterWrapper;
import com.galvonor.truemarkets.ui.search.searchfilter.filterresults.FilterResults;
import com.galvonor.truemarkets.utils.AppConstants;
import com.galvonor.truemarkets.utils.AppUtils;
import com.galvonor.truemarkets.utils.BasicActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * Implements the HTTP Callback so it can receive the helper's replies itself, and
 * ValidationListener so it can receive the validator's results.
 */
public class SearchFilterActivity extends BasicActivity implements com.galvonor.truemarkets.http.Callback,
        Validator.ValidationListener {

    /**
     * This is the window's content root, used as the Snackbar anchor for validation errors on
     * views that are not edit texts.
     */
    @BindView(android.R.id.content)
    View v;

    /**
     * Created in onCreate with this activity as listener; its outcomes arrive in
     * onValidationSucceeded and onValidationFailed.
     */
    Validator validator;

    @BindView(R.id.etKeyword)
    AppCompatEditText etKeyword;
    @BindView(R.id.spType)
    AppCompatSpinner spTypes;
    @BindView(R.id.btnFilter)
    AppCompatButton btnFilter;
    @BindView(R.id.all_activity_toolbar)
    Toolbar toolbar;
    /**
     * ButterKnife does not bind this one; onCreate looks it up inside the toolbar.
     */
    AppCompatTextView tbTitle;

    @BindView(R.id.etFromprice)
    AppCompatEditText etFromprice;
    @BindView(R.id.etToprice)
    AppCompatEditText etToprice;
    /**
     * Entries accumulate across HOME_PAGE_TAG replies, because the list is never cleared.
     */
    private List<ChooseModel> types = new ArrayList<>();

    /**
     * The category id sent as Type by callFilterAPI. It stays empty unless the launching intent
     * supplied an "Id" extra.
     */
    private String type = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_filter);
        ButterKnife.bind(this);


        setSupportActionBar(toolbar);
        // The toolbar's own title view carries the screen title, and the default action bar title
        // is hidden.
        tbTitle = toolbar.findViewById(R.id.all_activity_title);
        tbTitle.setText(R.string.search_filter);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        fixToolBarBack(toolbar);


        HashMap<String, String> body = new HashMap<>();
        body.put("Id", "128");

        // The sort choices come from sort_array, and callFilterAPI relies on their order at
        // positions 0 to 5 to pick the sort key.
        ArrayAdapter adapter = ArrayAdapter.createFromResource(this,
                R.array.sort_array, R.layout.spinner_signup);

        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spTypes.setAdapter(adapter);
        // Starting at position 0 means an untouched spinner sorts by date ascending.
        spTypes.setSelection(0);

        validator = new Validator(this);
        validator.setValidationListener(this);

        try {
            // With no extras, getExtras() returns null and the exception is caught, leaving type
            // empty. With extras but no "Id" key, getString returns null, and that null is later
            // sent as Type.
            type = getIntent().getExtras().getString("Id");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.btnFilter)
    void onFilterClicked() {
        callFilterAPI();
    }

    public void callFilterAPI() {
        // The dialog is inherited from BasicActivity. onSuccess and onFailure each dismiss it.
        dialog.show();
        // These stripped item texts survive only for a position outside 0 to 5, because every case
        // below overwrites them.
        String sortPrice = "" + spTypes.getSelectedItem().toString();
        sortPrice = sortPrice.replaceAll("Price: ", "");
        String sortDis = "" + spTypes.getSelectedItem().toString();
        sortDis = sortDis.replaceAll("Distance: ", "");

        String sortDate = "";


        // Exactly one sort key is set per position, and the others are empty. Positions 0 and 1
        // sort by date, 2 and 3 by distance, and 4 and 5 by price; even positions sort ascending
        // and odd ones descending. For example, position 3 sends SortDis "desc" with SortPrice and
        // SortDate empty.
        switch (spTypes.getSelectedItemPosition()) {
            case 0:
                sortPrice = "";
                sortDis = "";
                sortDate = "asc";

                break;
            case 1:
                sortPrice = "";
                sortDis = "";

                sortDate = "desc";


                break;
            case 2:
                sortPrice = "";
                sortDis = "asc";
                sortDate = "";


                break;
            case 3:
                sortPrice = "";
                sortDis = "desc";
                sortDate = "";

                break;
            case 4:
                sortPrice = "asc";
                sortDis = "";
                sortDate = "";

                break;
            case 5:
                sortPrice = "desc";
                sortDis = "";
                sortDate = "";


                break;

        }
        Map<String, String> body = new HashMap<>();
        // Empty price or keyword boxes are sent as empty strings, not left out of the body.
        body.put("FromPrice", "" + etFromprice.getText().toString());
        body.put("ToPrice", "" + etToprice.getText().toString());
        body.put("Keyword", "" + etKeyword.getText().toString());
        body.put("Type", type);
        AppUtils.getLangauge();
        // Field1 to Field6 are sent empty.
        body.put("Field1", "");
        body.put("Field2", "");
        body.put("Field3", "");
        body.put("Field4", "");
        body.put("Field5", "");
        body.put("Field6", "");
        // WithImage, DisSize and FromDis are fixed values; only the three sort keys vary with the
        // spinner.
        body.put("WithImage", "" + "true");
        body.put("SortPrice", "" + sortPrice);
        body.put("DisSize", "" + "0");
        body.put("FromDis", "" + "31.9663200378418,35.8877182006836");
        body.put("SortDate", "" + sortDate);
        body.put("SortDis", "" + sortDis);

        MyApplication.getInstance().getHttpHelper().setCallback(this);
        // SEARCH_FILTER_TAG is what onSuccess matches to open the results screen.
        MyApplication.getInstance().getHttpHelper().post(AppConstants.SEARCH_FILTER_URL, AppConstants.SEARCH_FILTER_TAG,
                FilterWrapper.class, body);
    }

    @Override
    public void onSuccess(int requestId, boolean success, Object response) {
        // The dialog is dismissed before the tag switch, so a reply with any tag clears it.
        dialog.dismiss();
        switch (requestId) {
            case AppConstants.SEARCH_FILTER_TAG:
                // The cast to ArrayList, needed by putParcelableArrayListExtra, requires getResult
                // to hold an ArrayList of Parcelable items at run time.
                FilterWrapper filterWrapper = (FilterWrapper) response;
                Intent intent = new Intent(SearchFilterActivity.this, FilterResults.class);
                intent.putParcelableArrayListExtra("Results",
                        (ArrayList<? extends Parcelable>) filterWrapper.getResult());
                startActivity(intent);
                break;

            // HOME_PAGE_TAG appends the server types to the list and replaces the sort adapter with them.
            case AppConstants.HOME_PAGE_TAG:
                ChooseWrapper chooseWrapper = (ChooseWrapper) response;
                types.addAll(chooseWrapper.getResult());

                ArrayAdapter adapter = new ArrayAdapter<ChooseModel>(this,
                        R.layout.spinner_signup, types);

                spTypes.setAdapter(adapter);
                break;
        }
    }

    @Override
    public void onFailure(int requestId, Call<ResponseBody> call, Throwable t) {
        // Any transport failure closes the dialog and shows a short "Failed" toast, whatever the
        // tag.
        dialog.dismiss();
        Toast.makeText(this, "Failed", Toast.LENGTH_SHORT).show();

    }

    /**
     * Posts like callFilterAPI but with Type fixed, DisSize "2" and no SortDate. SortPrice and
     * SortDis are both taken from the selected item text with the "Price: " or "Distance: " prefix
     * removed. For example, an item "Price: asc" sends SortPrice "asc" and SortDis "Price: asc".
     */
    @Override
    public void onValidationSucceeded() {
        String sortPrice = "" + spTypes.getSelectedItem().toString();
        sortPrice = sortPrice.replaceAll("Price: ", "");
        String sortDis = "" + spTypes.getSelectedItem().toString();
        sortDis = sortDis.replaceAll("Distance: ", "");

        Map<String, String> body = new HashMap<>();
        body.put("FromPrice", etFromprice.getText().toString());
        body.put("ToPrice", etToprice.getText().toString());
        body.put("Keyword", etKeyword.getText().toString());
        body.put("Type", "" + "224");
        body.put("Field1", "");
        body.put("Field2", "");
        body.put("Field3", "");
        body.put("Field4", "");
        body.put("Field5", "");
        body.put("Field6", "");
        body.put("WithImage", "" + "true");
        body.put("SortPrice", "" + sortPrice);
        body.put("DisSize", "" + "2");
        body.put("FromDis", "" + "31.9663200378418,35.8877182006836");
        body.put("FromDis", "" + "31.9663200378418,35.8877182006836");
        body.put("SortDis", "" + sortDis);

        MyApplication.getInstance().getHttpHelper().setCallback(this);
        MyApplication.getInstance().getHttpHelper().post(AppConstants.SEARCH_FILTER_URL, AppConstants.SEARCH_FILTER_TAG,
                FilterWrapper.class, body);

    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        // Each error is handled on its own, so two failing views that are not edit texts show the
        // Snackbar twice.
        for (ValidationError error : errors) {
            View view = error.getView();
            if (view instanceof AppCompatEditText) {
                AppCompatEditText editText = (AppCompatEditText) view;
                // getCollatedErrorMessage joins every rule message for that view into one string.
                editText.setError(error.getCollatedErrorMessage(this));
            } else {
                Snackbar.make(v, R.string.ur_tcannot_be_empty, Snackbar.LENGTH_SHORT).show();
            }
        }
    }
}
