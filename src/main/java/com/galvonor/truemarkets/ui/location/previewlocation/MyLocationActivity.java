package com.galvonor.truemarkets.ui.location.previewlocation;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvonor.truemarkets.R;
import com.galvonor.truemarkets.common.MyApplication;
import com.galvonor.truemarkets.data.prefs.PreferencesUtils;
import com.galvonor.truemarkets.http.Callback;
import com.galvonor.truemarkets.model.location.MyLocationWrapper;
import com.galvonor.truemarkets.ui.location.addnewlocation.AddNewLocation;
import com.galvonor.truemarkets.ui.registration.activities.Login;
import com.galvonor.truemarkets.utils.AppConstants;
import com.galvonor.truemarkets.utils.BasicActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * Lists the current user's saved locations. Each reply to LOCATIONS_TAG ("Locations.aspx") replaces
 * the whole list with a new adapter.
 */
public class MyLocationActivity extends BasicActivity  implements Callback, MyLocationAdapter.ItemClickListener {

    @BindView(R.id.rvAddLocation)
    RecyclerView rvAddLocation;
    List<MyLocationWrapper> list=new ArrayList<>();
    MyLocationAdapter adapter;
    @BindView(R.id.progress)
    ProgressBar progressBar;
    @BindView(R.id.srLayout)
    SwipeRefreshLayout srLayout;
    AppCompatTextView mTitle;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.my_location_activity);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // An empty stored user id means nobody is logged in. Setup stops after showing the dialog,
        // so no toolbar, list or request is set up until the screen is created again on its
        // return. The dialog can't be cancelled, so the user must pick Login or OK (which closes
        // the screen).
        if(PreferencesUtils.getString("UserID","").equals(""))
        {
            askedToLogIn = true;
            new android.support.v7.app.AlertDialog.Builder(this)
                    .setTitle(getString(R.string.please_login))
                    .setMessage(getString(R.string.try_again))
                    .setCancelable(false)
                    .setNegativeButton(getString(R.string.login), (di, ii) -> {
                        startActivity(new Intent(this, Login.class).putExtra("back",true));
                    })
                    .setPositiveButton("OK",(di,ii)->{finish();}).show();
            return;
        }

        Toolbar toolbar = findViewById(R.id.all_activity_toolbar);
        setSupportActionBar(toolbar);
        mTitle = toolbar.findViewById(R.id.all_activity_title);

        mTitle.setText(R.string.my_location);

        // The title is shown through the custom mTitle view, so the built-in title is hidden to
        // avoid showing it twice.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        fixToolBarBack(toolbar);

        // A grid with one column lays rows out as a plain vertical list.
        rvAddLocation.setLayoutManager(new GridLayoutManager(this, 1));
        // Pull-to-refresh repeats the same request. onSuccess stops the spinner.
        srLayout.setOnRefreshListener(this::Connection);
        Connection();
    }
        @Override
        public boolean onCreateOptionsMenu (Menu menu){
            getMenuInflater().inflate(R.menu.add_location, menu);
            return true;
        }

        @Override
        public boolean onOptionsItemSelected (MenuItem item){
            if (item.getItemId() == R.id.action_location) {
                startActivity(new Intent(this, AddNewLocation.class));
                return true;
            }
            return super.onOptionsItemSelected(item);
        }
    public void Connection()
    {
        HashMap<String,String> map=new HashMap<>();
        map.put("UserId",PreferencesUtils.getString("UserID",""));
        // The callback is set right before every post, so this activity gets the reply again even
        // after the adapter has set its own callback for a delete.
        MyApplication.getInstance().getHttpHelper().setCallback(this);
        MyApplication.getInstance().getHttpHelper().post(AppConstants.LOCATIONS_URL,AppConstants.LOCATIONS_TAG,
                MyLocationWrapper.class,map);

    }

    @Override
    public void onSuccess(int requestCode, boolean isSuccess, Object response) {
       // Only LOCATIONS_TAG is handled here; delete replies (DEL_LOCATIONS_TAG) go to the
       // adapter's callback.
       // isSuccess is not checked before the response is cast.
       if(requestCode==AppConstants.LOCATIONS_TAG)
       {
           MyLocationWrapper wrapper=(MyLocationWrapper)response;
           if(list != null)
           {
               list.clear();
           }
           if(srLayout.isRefreshing())
           {
                   srLayout.setRefreshing(false);
           }
           progressBar.setVisibility(View.GONE);
           rvAddLocation.setVisibility(View.VISIBLE);
           // The adapter keeps wrapper.getResult() itself, so deletes made in the adapter change
           // that list.
           adapter=new MyLocationAdapter(this,wrapper.getResult());
           adapter.setClickListener(this);
           rvAddLocation.setAdapter(adapter);

       }
    }

    @Override
    public void onFailure(int requestCode, Call<ResponseBody> call, Throwable t) {
        // Every failure shows the same toast and stops the refresh spinner and the progress bar.
        Toast.makeText(this,"Error Internet Connection",Toast.LENGTH_SHORT).show();
        srLayout.setRefreshing(false);
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onItemClick(View view, int position) {

    }
}
