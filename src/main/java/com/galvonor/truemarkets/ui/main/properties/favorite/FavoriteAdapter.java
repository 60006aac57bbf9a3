/*
 * Renders favourite items as rows and lets the user remove one or open its details.
 * FavoriteActivity creates it with its own context and the reply's result list. onBindViewHolder
 * fills the texts, loads the image with Glide and wires the red heart to post a toggle request.
 * The request's own callback then removes the item from the shared list. ViewHolder turns a row
 * tap into an intent for DetailsActivity, reading from the same list, so positions and removals
 * stay consistent between both paths.
 */
package com.galvonor.truemarkets.ui.main.properties.favorite;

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
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.galvonor.truemarkets.R;
import com.galvonor.truemarkets.common.GlideApp;
import com.galvonor.truemarkets.common.MyApplication;
import com.galvonor.truemarkets.data.prefs.PreferencesUtils;
import com.galvonor.truemarkets.http.Callback;
import com.galvonor.truemarkets.model.viewaslist.ViewAsListModel;
import com.galvonor.truemarkets.model.viewaslist.ViewAsListWrapper;
import com.galvonor.truemarkets.ui.main.properties.details.DetailsActivity;
import com.galvonor.truemarkets.utils.AppConstants;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class FavoriteAdapter extends RecyclerView.Adapter<FavoriteAdapter.ViewHolder> {

    /**
     * FavoriteActivity passes itself, so startActivity in ViewHolder runs from an activity
     * context.
     */
    Context context;
    /**
     * Held by reference: removals below change the list FavoriteActivity received from the reply.
     */
    List<ViewAsListModel> detailsModelList;

    public FavoriteAdapter(Context context, List<ViewAsListModel> detailsModelList) {
        this.context = context;
        this.detailsModelList = detailsModelList;
    }

    @NonNull
    @Override
    public FavoriteAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating against parent without attaching takes the RecyclerView's layout params and
        // leaves attaching to RecyclerView.
        View view = inflater.inflate(R.layout.fav_row, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull FavoriteAdapter.ViewHolder holder, int position) {

        ViewAsListModel model = detailsModelList.get(position);

        // The two-space prefixes matter, because the "Other services" check below matches the
        // combined text. For example, type "Other services" gives "Type:  Other services", which
        // hides the price.
        holder.tvTitle.setText("Title:  " + model.getTitle());
        holder.tvLocation.setText("Location:  " + model.getLocation());
        holder.tvType.setText("Type:  " + model.getType());
        // A recycled row may still show the add icon of a row removed before.
        holder.ivAddToFav.setVisibility(View.GONE);
        // "Other services" entries have no price to show
        if (holder.tvType.getText().toString().contains("Type:  Other services")){
            holder.tvPrice.setVisibility(View.GONE);
        } else {
            holder.tvPrice.setVisibility(View.VISIBLE);
            // For a price of 150 this shows "150 JD".
            holder.tvPrice.setText(model.getPrice() + " JD");
        }


        GlideApp.with(context)
                .load(model.getAdImage())
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target,
                                                boolean isFirstResource) {
                        holder.imgProgress.setVisibility(View.GONE);
                        // Returning false lets Glide go on with its normal error handling for the
                        // target.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                                   DataSource dataSource, boolean isFirstResource) {

                        // The row spinner is hidden once the load ends, loaded or failed.
                        holder.imgProgress.setVisibility(View.GONE);
                        // Returning false lets Glide still set the drawable into imgListRow.
                        return false;
                    }
                })
                .into(holder.imgListRow);

        // Tapping the red heart posts Type "Add" for this item, which the server toggles off. A
        // successful reply then drops the row from the list.
        holder.ivAddToFavRed.setOnClickListener(view -> {

            // model is the item bound at tap time. The lookup in the reply uses it rather than the
            // holder's position.
            Map<String, String> map = new HashMap<>();
            map.put("UserId", PreferencesUtils.getString("UserID",""));
            map.put("ArtId",model.getId());
            map.put("Type", "Add");
            map.put("lang", "english");

            // Set just before posting, as FavoriteActivity.Connection does, so that this reply
            // reaches the anonymous callback.
            MyApplication.getInstance().getHttpHelper().setCallback(new Callback() {
                @Override
                public void onSuccess(int requestCode, boolean success, Object response) {
                    // A refused request keeps the row, as a failed one does.
                    if (!success) {
                        onFailure(requestCode, null, null);
                        return;
                    }
                    // The item is looked up again at reply time, because rows may have moved or
                    // been removed since the tap, and this holder may show another item. -1 means
                    // it is no longer shown.
                    int pos = detailsModelList.indexOf(model);
                    if (pos != -1) {
                        detailsModelList.remove(pos);
                        // notifyItemRemoved, rather than a full refresh, keeps the positions of
                        // the other rows valid and animates only this one.
                        notifyItemRemoved(pos);
                    }

                    holder.ivAddToFav.setVisibility(View.VISIBLE);
                }

                @Override
                public void onFailure(int requestCode, Call<ResponseBody> call, Throwable t) {
                    Toast toast = Toast.makeText(context, "Error Internet Connection", Toast.LENGTH_SHORT);
                    toast.show();
                }
            });

            // Uses the same FAVOURITES_TAG as FavoriteActivity's list request. Only the success
            // flag is inspected, not the response.
            MyApplication.getInstance().getHttpHelper().post(AppConstants.FAVOURITES_URL, AppConstants.FAVOURITES_TAG,
                    ViewAsListWrapper.class, map);
        });

    }


    @Override
    public int getItemCount() {
        // Falls as rows are removed, because it reads the same list.
        return detailsModelList.size();
    }

    /**
     * Binds its views through FavoriteAdapter$ViewHolder_ViewBinding and acts as its own row click
     * listener.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.tvTitle)
        AppCompatTextView tvTitle;
        @BindView(R.id.tvType)
        AppCompatTextView tvType;
        @BindView(R.id.tvPrice)
        AppCompatTextView tvPrice;
        @BindView(R.id.tvLocation)
        AppCompatTextView tvLocation;
        @BindView(R.id.imgCar)
        AppCompatImageView imgListRow;
        @BindView(R.id.ivAddToFavRed)
        AppCompatImageView ivAddToFavRed;
        @BindView(R.id.ivAddToFav)
        AppCompatImageView ivAddToFav;
        @BindView(R.id.imgProgress)
        ProgressBar imgProgress;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

            // NO_POSITION is returned while the row is being removed or is not yet laid out, and
            // the tap is then ignored.
            int pos = getAdapterPosition();
            if (pos != RecyclerView.NO_POSITION) {
                Intent intent = new Intent(context, DetailsActivity.class);
                // Every row opens DetailsActivity with the fixed pair "CAR" = "BUILD".
                intent.putExtra("CAR", "BUILD");
                intent.putExtra("Id", detailsModelList.get(pos).getId());
                intent.putExtra("Title", detailsModelList.get(pos).getTitle());
                intent.putExtra("Desc", detailsModelList.get(pos).getBody());
                intent.putExtra("Image", detailsModelList.get(pos).getAdImage());
                intent.putExtra("Price", detailsModelList.get(pos).getPrice());
                intent.putExtra("Location", detailsModelList.get(pos).getLocation());
                intent.putExtra("Image360", detailsModelList.get(pos).getImage360());
                intent.putExtra("Video360", detailsModelList.get(pos).getVideo360());
                intent.putExtra("Latitude", detailsModelList.get(pos).getLatitude());
                intent.putExtra("Longitude", detailsModelList.get(pos).getLongitude());
                // Concatenating with "" always yields a String extra; a null phone becomes the
                // text "null".
                intent.putExtra("phone", detailsModelList.get(pos).getPhone() + "");
                context.startActivity(intent);
            }

        }
    }

}
