/*
 * Shows the signed-in user's favourite cars in a one-column list. onCreate binds the views, sets a
 * toolbar with a fixed title and then checks the stored user id. If the id is empty, a dialog that
 * can't be dismissed shows, and its button closes the screen. Otherwise the favourites request is
 * posted and pull-to-refresh repeats it. The shared HTTP helper reports back through onSuccess or
 * onFailure, keyed by request code. A success builds a new adapter over the result and sets it on
 * the list.
 */
package com.galvonor.truemarkets.ui.main.vehicles.favorite;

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
import com.galvonor.truemarkets.model.car.DetailsCarWrapper;
import com.galvonor.truemarkets.utils.AppConstants;
import com.galvonor.truemarkets.utils.BasicActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class FavoriteCarActivity extends BasicActivity implements Callback,FavoriteCarAdapter.ItemClickListener {
    @BindView(R.id.rvFavorite)
    RecyclerView rvFavorite;
    @BindView(R.id.progress)
    ProgressBar progressBar;
    @BindView(R.id. srLayout)
    SwipeRefreshLayout srLayout;
    /**
     * Replaced by a new instance on every successful response rather than updated in place.
     */
    FavoriteCarAdapter adapter;
    List<DetailsCarWrapper> list=new ArrayList<>();
    /**
     * The toolbar's custom title view. The text is set once and never changes.
     */
    AppCompatTextView tbTitle;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite);
        ButterKnife.bind(this);
        Toolbar toolbar = findViewById(R.id.all_activity_toolbar);
        setSupportActionBar(toolbar);
        //static text title
        tbTitle = toolbar.findViewById(R.id.all_activity_title);
        tbTitle.setText(R.string.fav);
        // Hides the action bar's own title so that only the custom title view shows text.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        //change image default back in toolbar to my back
        fixToolBarBack(toolbar);
        // With an empty default, a missing user id and an empty stored id are both treated as not
        // signed in.
        if (PreferencesUtils.getString("UserID","").equals("")){
            new AlertDialog.Builder(FavoriteCarActivity.this)
                    .setTitle(getString(R.string.please_login))
                    .setMessage(getString(R.string.try_again))
                    .setCancelable(false)
                    .setPositiveButton(
                            getString(R.string.ok), (dialog, which) -> finish())
                    .show();
        }else {
            // A span count of 1 makes the grid a single column.
            rvFavorite.setLayoutManager(new GridLayoutManager(this,1));
            Connection();
            // Each pull-to-refresh gesture calls Connection again, which repeats the whole
            // request.
            srLayout.setOnRefreshListener(this::Connection);
        }
    }
    /**
     * Sends the stored user id with FAVOURITES_TAG, which onSuccess switches on, so the two must
     * change together. This activity is set as the helper's callback before each post.
     */
    public void Connection(){
        Map<String,String> map=new HashMap<>();
        map.put("UserId", PreferencesUtils.getString("UserID",""));
        map.put("lang","english");
        MyApplication.getInstance().getHttpHelper().setCallback(this);
        MyApplication.getInstance().getHttpHelper().post(AppConstants.FAVOURITES_URL, AppConstants.FAVOURITES_TAG,
                DetailsCarWrapper.class,map);
    }

    @Override
    public void onSuccess(int requestCode, boolean status, Object obj) {
        // Only the favourites request code is handled here. Responses with any other code are
        // ignored.
        switch (requestCode) {
            case AppConstants.FAVOURITES_TAG:
                // The cast depends on the helper having parsed the response into the
                // DetailsCarWrapper class that Connection passes to post.
                DetailsCarWrapper model = (DetailsCarWrapper) obj;
                if (list != null) {
                    list.clear();
                }
                // The spinner is only active when the user pulled to refresh, so it is only
                // stopped in that case.
                if (srLayout.isRefreshing()) {
                    srLayout.setRefreshing(false);
                }
                // Swaps the initial progress bar for the list once data has arrived.
                progressBar.setVisibility(View.GONE);
                rvFavorite.setVisibility(View.VISIBLE);

                // The adapter receives model.getResult() directly, so the rows show exactly that
                // list.
                adapter = new FavoriteCarAdapter(this, model.getResult());
                adapter.setClickListener(this);
                rvFavorite.setAdapter(adapter);
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, Call<ResponseBody> call, Throwable t) {
        // A failed request shows a toast and stops the refresh spinner and the progress bar.
        Toast.makeText(this, "Error Internet Connection", Toast.LENGTH_SHORT).show();
        srLayout.setRefreshing(false);
        progressBar.setVisibility(View.GONE);
    }


    /**
     * Left empty. Row taps are handled inside the adapter's ViewHolder, which opens the details
     * screen itself.
     */
    @Override
    public void onItemClick(View view, int position) {

    }
}
