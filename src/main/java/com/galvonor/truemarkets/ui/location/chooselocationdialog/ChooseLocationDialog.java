/*
 * Shows the user's saved locations in a dialog and lets them pick one or open the screen for
 * adding a new one. onCreate posts the user id to LOCATIONS_URL, and onSuccess fills the list when
 * that reply arrives. Tapping a row posts that row's Id with ADD_LOCATIONS_TAG behind a progress
 * dialog. Both requests go through the same HTTP helper with this dialog as callback, and
 * onSuccess tells them apart by request tag.
 */
package com.galvonor.truemarkets.ui.location.chooselocationdialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialog;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvonor.truemarkets.R;
import com.galvonor.truemarkets.common.MyApplication;
import com.galvonor.truemarkets.data.prefs.PreferencesUtils;
import com.galvonor.truemarkets.http.Callback;
import com.galvonor.truemarkets.model.location.MyLocationModel;
import com.galvonor.truemarkets.model.location.MyLocationWrapper;
import com.galvonor.truemarkets.ui.location.addnewlocation.AddNewLocation;
import com.galvonor.truemarkets.utils.AppConstants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class ChooseLocationDialog extends AppCompatDialog implements DialogAdapter.ItemClickListener, Callback {

    /**
     * Replaced by the server's list on each LOCATIONS_TAG reply; onItemClick indexes into it with
     * the adapter position.
     */
    private List<MyLocationModel> locationModels = new ArrayList<>();
    /**
     * Null until a row is tapped; onFailure checks for that because a failed list load can arrive
     * before any tap.
     */
    private ProgressDialog dialog;
    @BindView(R.id.rvDialogLocation)
    RecyclerView rvDialogLocation;
    @BindView(R.id.progress)
    ProgressBar progressBar;
    @BindView(R.id.tvAddNewLocation)
    AppCompatTextView tvAddNewLocation;


    public ChooseLocationDialog(Context context) {
        super(context);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout is set before ButterKnife.bind, which needs the views to exist in the dialog
        // window.
        setContentView(R.layout.dialog_location);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // A grid with one column lays the rows out as a single vertical list.
        rvDialogLocation.setLayoutManager(new GridLayoutManager(getContext().getApplicationContext(), 1));

        HashMap<String, String> _map = new HashMap<>();
        // An empty user id is sent when nothing is stored under "UserID".
        _map.put("UserId", PreferencesUtils.getString("UserID", ""));

        MyApplication.getInstance().getHttpHelper().setCallback(this);
        MyApplication.getInstance().getHttpHelper().post(AppConstants.LOCATIONS_URL, AppConstants.LOCATIONS_TAG,
                MyLocationWrapper.class, _map);
    }

    @Override
    public void onSuccess(int requestCode, boolean isLoaded, Object object) {
        // LOCATIONS_TAG (Locations.aspx) fills the list and swaps the progress bar for it.
        // ADD_LOCATIONS_TAG (the tapped location) reports success and dismisses the progress dialog.
        switch (requestCode) {
            case AppConstants.LOCATIONS_TAG:
                locationModels = ((MyLocationWrapper) object).getResult();
                tvAddNewLocation.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                rvDialogLocation.setVisibility(View.VISIBLE);

                // The adapter receives the same list reference, so the position a click reports
                // maps straight to an entry in locationModels.
                DialogAdapter adapter = new DialogAdapter(getContext().getApplicationContext(), locationModels);
                adapter.setClickListener(this);
                rvDialogLocation.setAdapter(adapter);
                break;
            case AppConstants.ADD_LOCATIONS_TAG:
                Toast.makeText(getContext().getApplicationContext(),"Success",Toast.LENGTH_SHORT).show();
                dialog.dismiss();
                break;
        }

    }

    @Override
    public void onFailure(int requestCode, Call<ResponseBody> call, Throwable t) {
        if (dialog!=null){
            dialog.dismiss();
        }
        // The same message is shown for a failure of either request tag.
        Toast.makeText(getContext().getApplicationContext(),"Failed get data",Toast.LENGTH_SHORT).show();

    }

    @OnClick(R.id.tvAddNewLocation)
    void AddNewLocationDialog() {
        // Starts the activity from the dialog's context; the dialog stays open behind it.
        getContext().startActivity(new Intent(getContext(), AddNewLocation.class));
    }



    @Override
    public void onItemClick(View view, int position) {
        HashMap<String, String> _map = new HashMap<>();
        _map.put("UserId", PreferencesUtils.getString("UserID", ""));
        _map.put("Id", locationModels.get(position).getId());

        // This four-argument form makes a progress dialog the user cannot cancel; it closes only
        // in onSuccess or onFailure.
        dialog = ProgressDialog.show(getContext(), "", "Loading. Please wait...", true);
        MyApplication.getInstance().getHttpHelper().setCallback(this);
        MyApplication.getInstance().getHttpHelper().post(AppConstants.ADD_LOCATIONS_URL, AppConstants.ADD_LOCATIONS_TAG,
                MyLocationWrapper.class, _map);

    }

}
