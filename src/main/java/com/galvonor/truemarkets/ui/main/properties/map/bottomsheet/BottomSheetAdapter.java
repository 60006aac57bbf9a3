/*
 * Shows a list of SearchModel items as rows in a RecyclerView. Each row has a title, location,
 * type, an optional price and a remotely loaded image. Tapping a row opens DetailsActivity with
 * that item's fields as extras. The adapter reads the list it was given and never copies it.
 * getItemCount and the click handler both index that same list, so it must stay in step with what
 * the RecyclerView shows.
 */
package com.galvonor.truemarkets.ui.main.properties.map.bottomsheet;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.galvonor.truemarkets.R;
import com.galvonor.truemarkets.common.GlideApp;
import com.galvonor.truemarkets.model.search.SearchModel;
import com.galvonor.truemarkets.ui.main.properties.details.DetailsActivity;

import java.util.List;

public class BottomSheetAdapter extends RecyclerView.Adapter<BottomSheetAdapter.ViewHolder> {

    private Context context;
    /**
     * Read on every bind and click. Changes made by the caller show up only after the adapter is
     * notified.
     */
    private List<SearchModel> detailsModelList;

    BottomSheetAdapter(Context context, List<SearchModel> detailsModelList) {
        this.context = context;
        this.detailsModelList = detailsModelList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Passing false lets the RecyclerView attach the row itself. The parent is still used to
        // resolve layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.bottom_row, viewGroup, false);
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {

        SearchModel buildingModel = detailsModelList.get(position);
        holder.tvTitle.setText(buildingModel.getTitle());
        holder.tvLocation.setText(buildingModel.getLocation());
        holder.tvType.setText(buildingModel.getType());

        // This is a substring match, so any type that contains "Other services" hides the price.
        // getType must not be null.
        if (buildingModel.getType().contains("Other services")) {
            holder.tvPrice.setVisibility(View.GONE);

        } else {
            // A recycled row may have hidden the price for an "Other services" item.
            holder.tvPrice.setVisibility(View.VISIBLE);
            // A non-empty price gets a " JD" suffix, so "1500" shows as "1500 JD". An empty price
            // clears the text. getPrice must not be null.
            if (!buildingModel.getPrice().equalsIgnoreCase(""))
                holder.tvPrice.setText(buildingModel.getPrice() + " JD");
            else
                holder.tvPrice.setText("");
        }
        // The image loads asynchronously into the row's image view. The spinner is hidden only
        // when a resource arrives.
        GlideApp.with(context)
                .load(buildingModel.getImage())
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Returning false lets Glide carry on with its default failure handling.
                        // The progress bar stays visible.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        holder.imgProgress.setVisibility(View.GONE);
                        // False lets Glide still set the drawable on the image view.
                        return false;
                    }
                }).into(holder.imgListRow);

    }

    @Override
    public int getItemCount() {
        return detailsModelList.size();
    }

    /**
     * Non-static, so clicks can reach the adapter's context and list.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.imgListRow)
        AppCompatImageView imgListRow;
        @BindView(R.id.imgProgress)
        ProgressBar imgProgress;
        @BindView(R.id.tvTitle)
        AppCompatTextView tvTitle;
        @BindView(R.id.tvLocation)
        AppCompatTextView tvLocation;
        @BindView(R.id.tvPrice)
        AppCompatTextView tvPrice;
        @BindView(R.id.tvType)
        AppCompatTextView tvType;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // The whole row is the click target.
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {

            // The position is read at tap time, not bind time, so it reflects any later changes to
            // the list.
            int position = getAdapterPosition();
            Intent intent = new Intent(context, DetailsActivity.class);
            // Tells DetailsActivity this is a building item, not a car.
            intent.putExtra("CAR", "BUILD");
            intent.putExtra("Id", detailsModelList.get(position).getId());
            intent.putExtra("Title", detailsModelList.get(position).getTitle());
            intent.putExtra("Desc", detailsModelList.get(position).getBody());
            intent.putExtra("Image", detailsModelList.get(position).getImage());
            intent.putExtra("Price", detailsModelList.get(position).getPrice());
            intent.putExtra("Location", detailsModelList.get(position).getLocation());
            intent.putExtra("Image360", detailsModelList.get(position).getImage360());
            intent.putExtra("Video360", detailsModelList.get(position).getVideo360());
            intent.putExtra("Latitude", detailsModelList.get(position).getLatitude());
            intent.putExtra("Longitude", detailsModelList.get(position).getLongitude());
            // Concatenation turns the phone value into a String extra, whatever type getPhone
            // returns.
            intent.putExtra("phone", detailsModelList.get(position).getPhone() + "");
            context.startActivity(intent);
        }
    }
}
