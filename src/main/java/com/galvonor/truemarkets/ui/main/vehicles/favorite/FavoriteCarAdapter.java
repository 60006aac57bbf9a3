/*
 * Shows a list of car records as rows of labelled text plus an image loaded with Glide. The
 * activity creates it with a context and the result list, and the adapter keeps that list by
 * reference. RecyclerView calls onCreateViewHolder to inflate a row, onBindViewHolder to fill it
 * for a position, and getItemCount to size the list. Each holder binds its views with ButterKnife
 * and listens for clicks on the whole row. A click opens the details screen with the clicked
 * record's id.
 */
package com.galvonor.truemarkets.ui.main.vehicles.favorite;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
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
import com.galvonor.truemarkets.model.car.DetailsCarModel;
import com.galvonor.truemarkets.ui.main.vehicles.details.DetailsCarActivity;

import java.util.List;

public class FavoriteCarAdapter extends RecyclerView.Adapter<FavoriteCarAdapter.ViewHolder> {
    /**
     * Held by reference, not copied. getItemCount calls size() on it, so it must not be null.
     */
    private List<DetailsCarModel> detailsModelList;
    private Context context;
    // data is passed into the constructor
    FavoriteCarAdapter(Context context, List<DetailsCarModel> list) {

        this.context = context;
        this.detailsModelList = list;
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater mInflater = LayoutInflater.from(this.context);
        // attachToRoot is false because RecyclerView adds the row to its parent itself.
        View view = mInflater.inflate(R.layout.fav_car_row, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to the text view in each row
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        DetailsCarModel carModel = detailsModelList.get(position);
        // The label already ends in a space and another " " is added, so a type of "Sedan"
        // displays as "Name:  Sedan", with two spaces.
        holder.tvTitle.setText("Name: "+" "+carModel.getType());
        holder.tvModel.setText("Model: "+" "+carModel.getModel());
        holder.tvYear.setText("YearMake: "+" "+carModel.getYearMake());
        holder.tvPrice.setText("Price: "+" "+carModel.getPrice());
        holder.tvCondition.setText("Condition: "+" "+carModel.getCondition());
        holder.tvLocation.setText("Location: "+" "+carModel.getLocation());
        holder.tvPhone.setText("Phone: "+" "+carModel.getPhone());
        holder.tvUserName.setText("Username: "+" "+carModel.getUserName());
        // Both Glide callbacks return false, so Glide still applies the image or the failure
        // drawable itself. The row's progress bar shows until the image has loaded or failed.
        holder.imgProgress.setVisibility(View.VISIBLE);
        // Calling into on a recycled holder's ImageView replaces any earlier Glide request for it,
        // so a reused row does not show the previous record's image.
        GlideApp.with(context)
                .load(carModel.getImage())
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Drawable> target, boolean b) {
                        holder.imgProgress.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                        holder.imgProgress.setVisibility(View.GONE);
                        return false;
                    }
                })
                .into(holder.imgCar);
    }

    // total number of rows
    @Override
    public int getItemCount() {
        return detailsModelList.size();
    }


    // stores and recycles views as they are scrolled off screen
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.tvTitle)
        AppCompatTextView tvTitle;
        @BindView(R.id.tvYear)
        AppCompatTextView tvYear;
        @BindView(R.id.tvCondition)
        AppCompatTextView tvCondition;
        @BindView(R.id.tvPrice)
        AppCompatTextView tvPrice;
        @BindView(R.id.tvModel)
        AppCompatTextView tvModel;
        @BindView(R.id.tvLocation)
        AppCompatTextView tvLocation;
        @BindView(R.id.tvPhone)
        AppCompatTextView tvPhone;
        @BindView(R.id.tvUserName)
        AppCompatTextView tvUserName;
        @BindView(R.id.imgCar)
        AppCompatImageView imgCar;
        @BindView(R.id.imgProgress)
        ProgressBar imgProgress;

        /**
         * Views are bound before the click listener is attached, and the listener covers the whole
         * row, not a single child view.
         */
        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition returns -1 while the holder is being removed or its data has
            // changed but not yet been laid out. Such clicks are ignored.
            int position = getAdapterPosition();
            if (position != -1) {
                Intent carDetails = new Intent(context, DetailsCarActivity.class);
                // The record's id goes under the "Id" key, the same key the vehicle dialog uses
                // for its screens.
                carDetails.putExtra("Id", detailsModelList.get(position).getId());
                context.startActivity(carDetails);
            }
        }
    }
    //interface
    private ItemClickListener mClickListener;

    /**
     * Contract for receiving a clicked row's view and its position. The activity implements it and
     * registers through setClickListener.
     */
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

}
