/*
 * Lists the signed-in user's favourites in a single-column RecyclerView. onCreate binds the views
 * and sets up the toolbar. Without a stored UserID it only shows a login dialog; otherwise
 * Connection posts the favourites request, both at start and on every swipe to refresh. onSuccess
 * handles replies carrying FAVOURITES_TAG by building a new FavoriteAdapter from the reply's
 * result list, and onFailure reports errors. Removal of single rows happens in FavoriteAdapter,
 * which posts to the same endpoint.
 */
package com.galvonor.truemarkets.ui.main.properties.favorite;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvonor.truemarkets.R;
import com.galvonor.truemarkets.common.MyApplication;
import com.galvonor.truemarkets.data.prefs.PreferencesUtils;
import com.galvonor.truemarkets.http.Callback;
import com.galvonor.truemarkets.model.viewaslist.ViewAsListWrapper;
import com.galvonor.truemarkets.ui.registration.activities.Login;
import com.galvonor.truemarkets.utils.AppConstants;
import com.galvonor.truemarkets.utils.BasicActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class FavoriteActivity extends BasicActivity implements Callback {

    @BindView(R.id.srLayout)
    SwipeRefreshLayout srLayout;
    @BindView(R.id.rvFavorite)
    RecyclerView rvFavorite;
    @BindView(R.id.all_activity_toolbar)
    Toolbar toolbar;
    @BindView(R.id.progress)
    ProgressBar progressBar;

    /**
     * Not bound by ButterKnife; it is looked up inside the toolbar in onCreate.
     */
    AppCompatTextView tbTitle;

    /**
     * Cleared on each successful favourites reply. The adapter is built from the reply's own list.
     */
    List<ViewAsListWrapper> list = new ArrayList<>();
    FavoriteAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite);
        ButterKnife.bind(this);

        // Must come before getSupportActionBar, which returns the action bar set here.
        setSupportActionBar(toolbar);
        tbTitle = toolbar.findViewById(R.id.all_activity_title);
        tbTitle.setText(R.string.favorite);
        // The built-in title is hidden because tbTitle shows the text instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        fixToolBarBack(toolbar);

        // Favourites need a logged-in user; otherwise offer to log in or leave
        if (PreferencesUtils.getString("UserID", "").equals("")){
            // The dialog cannot be cancelled, so the user must pick login or leave. On this path
            // no layout manager, request or refresh listener is set up until the screen is
            // created again on its return.
            askedToLogIn = true;
            new AlertDialog.Builder(this)
                    .setTitle(getString(R.string.please_login))
                    .setMessage(getString(R.string.try_again))
                    .setCancelable(false)
                    .setNegativeButton(getString(R.string.login), (dialogInterface, i) -> {
                        // This activity is not finished, so it stays beneath the login screen. The
                        // "back" extra is handed to Login.
                        Intent intent = new Intent(this , Login.class).putExtra("back", true);
                        startActivity(intent);
                    })
                    .setPositiveButton("OK" , (dialogInterface, i) -> finish())
                    .show();
        } else {

        // A grid with a span count of 1 lays the rows out in one column.
        rvFavorite.setLayoutManager(new GridLayoutManager(this, 1));
        Connection();
        // Pull to refresh repeats the same request. The spinner is stopped in onSuccess or
        // onFailure.
        srLayout.setOnRefreshListener(this::Connection);}
    }

    public void Connection()
    {
        Map<String, String> map = new HashMap<>();
        // An empty string is sent if UserID is missing, although onCreate calls this only when one
        // is stored.
        map.put("UserId", PreferencesUtils.getString("UserID",""));
        map.put("lang", "english");

        // Registering this activity again on every call also takes the callback back after
        // FavoriteAdapter has set its own for a removal.
        MyApplication.getInstance().getHttpHelper().setCallback(this);
        MyApplication.getInstance().getHttpHelper().post(AppConstants.FAVOURITES_URL, AppConstants.FAVOURITES_TAG,
                ViewAsListWrapper.class, map);

    }

    @Override
    public void onSuccess(int requestCode, boolean success, Object response) {

        // Only replies carrying FAVOURITES_TAG are handled; any other request code is ignored. The
        // success flag is not checked.
        if (requestCode == AppConstants.FAVOURITES_TAG) {
            ViewAsListWrapper viewAsListWrapper = (ViewAsListWrapper) response;

            if (list != null) {
                list.clear();
            }

            if (srLayout.isRefreshing())
                srLayout.setRefreshing(false);

            progressBar.setVisibility(View.GONE);
            rvFavorite.setVisibility(View.VISIBLE);

            // A fresh adapter on every reply discards rows removed locally and shows the server's
            // current list instead.
            adapter = new FavoriteAdapter(this, viewAsListWrapper.getResult());
            rvFavorite.setAdapter(adapter);

        }
    }

    @Override
    public void onFailure(int requestCode, Call<ResponseBody> call, Throwable t) {
        // A failure shows a toast and stops the progress bar and the refresh spinner.
        Toast toast = Toast.makeText(this, "Error Internet Connection", Toast.LENGTH_SHORT);
        toast.show();
        srLayout.setRefreshing(false);
        progressBar.setVisibility(View.GONE);
    }
}
