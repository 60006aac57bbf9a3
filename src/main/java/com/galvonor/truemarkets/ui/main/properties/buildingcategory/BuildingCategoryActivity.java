/*
 * Lists the child categories of a root fetched from the server. onCreate posts the root id, and
 * the reply tagged HOME_PAGE_TAG becomes a CategoryAdapter whose rows pass taps to
 * onCategoryClick. The progress bar shows until the first reply or failure. Subclasses change the
 * root, title and tap action by overriding getRootId, getTitleRes and onCategoryClick.
 */
package com.galvonor.truemarkets.ui.main.properties.buildingcategory;

import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.galvonor.truemarkets.R;
import com.galvonor.truemarkets.common.MyApplication;
import com.galvonor.truemarkets.http.Callback;
import com.galvonor.truemarkets.model.category.ChooseModel;
import com.galvonor.truemarkets.model.category.ChooseWrapper;
import com.galvonor.truemarkets.ui.main.choosecategory.AddNewDialog;
import com.galvonor.truemarkets.ui.main.choosecategory.ChooseDialog;
import com.galvonor.truemarkets.utils.AppConstants;
import com.galvonor.truemarkets.utils.BasicActivity;

import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * Home screen: the child categories of one root (properties by default) with their ad counts.
 * Tapping a category offers map or list; "Add new" offers a car or an apartment ad.
 */
public class BuildingCategoryActivity extends BasicActivity implements Callback {

    RecyclerView rvCategories;
    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_building_category);
        rvCategories = findViewById(R.id.rvCategories);
        progressBar = findViewById(R.id.progress);

        Toolbar toolbar = findViewById(R.id.all_activity_toolbar);
        setSupportActionBar(toolbar);
        AppCompatTextView tbTitle = toolbar.findViewById(R.id.all_activity_title);
        tbTitle.setText(getTitleRes());
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        fixToolBarBack(toolbar);

        findViewById(R.id.tvAddNew).setOnClickListener(v -> new AddNewDialog(this).show());
        // Set before the request so the list can draw as soon as an adapter is assigned.
        rvCategories.setLayoutManager(new LinearLayoutManager(this));

        HashMap<String, String> map = new HashMap<>();
        map.put("Id", getRootId());
        // The callback goes on the app-wide HttpHelper, so replies arriving after this point come
        // here until another screen sets its own.
        MyApplication.getInstance().getHttpHelper().setCallback(this);
        MyApplication.getInstance().getHttpHelper().post(AppConstants.HOME_PAGE, AppConstants.HOME_PAGE_TAG,
                ChooseWrapper.class, map);
    }

    /**
     * The category whose children are listed; 128 is the properties root.
     */
    protected String getRootId() {
        return "128";
    }

    @StringRes
    protected int getTitleRes() {
        return R.string.properties;
    }

    protected void onCategoryClick(String id) {
        new ChooseDialog(this, id).show();
    }

    @Override
    public void onSuccess(int requestCode, boolean success, Object response) {
        if (requestCode == AppConstants.HOME_PAGE_TAG) {
            // Hidden on any reply to this request, successful or not; a non-success reply just
            // leaves the list empty.
            progressBar.setVisibility(View.GONE);
            if (success && response != null) {
                // A fresh adapter is built for each reply rather than an existing one being
                // updated.
                rvCategories.setAdapter(new CategoryAdapter(((ChooseWrapper) response).getResult()));
            }
        }
    }

    @Override
    public void onFailure(int requestCode, Call<ResponseBody> call, Throwable t) {
        // Also reached when a reply cannot be parsed, since HttpHelper routes parse errors here.
        progressBar.setVisibility(View.GONE);
        Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show();
    }

    /**
     * One row per category: its title and its number of ads.
     */
    class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * The reply's list as given; the adapter never changes it, so getItemCount matches the
         * rows it binds.
         */
        private final List<ChooseModel> categories;

        CategoryAdapter(List<ChooseModel> categories) {
            this.categories = categories;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_row, parent, false);
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the row
            // view.
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Views are looked up on every bind, since the plain holder caches none of them.
            ChooseModel category = categories.get(position);
            ((AppCompatTextView) holder.itemView.findViewById(R.id.tvTitle)).setText(category.getTitle());
            ((AppCompatTextView) holder.itemView.findViewById(R.id.tvCounts)).setText(category.getCounts());
            // Replaced on each bind, so a recycled row always passes on the id of the category it
            // now shows.
            holder.itemView.setOnClickListener(v -> onCategoryClick(category.getId()));
        }

        @Override
        public int getItemCount() {
            return categories.size();
        }
    }
}
