/*
 * Shows list entries as rows of title, location, type, price and a loaded image, and opens the
 * details screen when a row is tapped. The activity creates it with the loaded list, may set a
 * click listener, and swaps in filtered lists through updateList. Binding, counting and tap
 * handling all read whichever list is current. A tap passes the row's fields to the details screen
 * as intent extras and then notifies the listener, if one is set.
 */
package com.galvonor.truemarkets.ui.main.properties.list;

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
import com.galvonor.truemarkets.model.viewaslist.ViewAsListModel;
import com.galvonor.truemarkets.ui.main.properties.details.DetailsActivity;

import java.util.List;

public class ViewAsListAdapter extends RecyclerView.Adapter<ViewAsListAdapter.ViewHolder> {
    private Context context;
    /**
     * The list shown right now; updateList replaces it, so positions always refer to the latest
     * list.
     */
    private List<ViewAsListModel> detailsModelList;
    private ItemClickListener mClickListener;

    public ViewAsListAdapter(Context context, List<ViewAsListModel> detailsModelList){
        this.context = context;
        this.detailsModelList = detailsModelList;
    }

    @Override
    public ViewAsListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.as_list_row, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        ViewAsListModel getViewAsListModel = detailsModelList.get(position);
        holder.tvTitle.setText(getViewAsListModel.getTitle());
        holder.tvLocation.setText(getViewAsListModel.getLocation());
        holder.tvType.setText(getViewAsListModel.getType());

        // A type containing "Other services" hides the price and frees its space.
        if (holder.tvType.getText().toString().contains("Other services")) {
            holder.tvPrice.setVisibility(View.GONE);
        } else {
            // A price that is empty, a single space or "0" is hidden but keeps its space; for
            // example "250" shows as "250 JD". A null price throws here.
            if (!getViewAsListModel.getPrice().equalsIgnoreCase("") &&
                    !getViewAsListModel.getPrice().equalsIgnoreCase(" ")
                    && !getViewAsListModel.getPrice().equalsIgnoreCase("0")) {
                holder.tvPrice.setText(getViewAsListModel.getPrice() + " JD");
            } else {
                holder.tvPrice.setVisibility(View.INVISIBLE);
            }
        }

        // Glide loads the ad image into the row; both listener methods hide the row's spinner once
        // loading ends, whether it failed or succeeded.
        GlideApp.with(context)
                .load(getViewAsListModel.getAdImage())
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        holder.imgProgress.setVisibility(View.GONE);
                        // Returning false lets Glide go on to set the error or loaded drawable on
                        // the target itself.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        holder.imgProgress.setVisibility(View.GONE);
                        return false;
                    }
                })
                .into(holder.imgListRow);

        // A holder marked not recyclable is not reused for another position.
        holder.setIsRecyclable(false);
    }

    @Override
    public int getItemCount() {
        return detailsModelList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.tvTitle)
        AppCompatTextView tvTitle;
        @BindView(R.id.imgListRow)
        AppCompatImageView imgListRow;
        @BindView(R.id.imgProgress)
        ProgressBar imgProgress;
        @BindView(R.id.tvLocation)
        AppCompatTextView tvLocation;
        @BindView(R.id.tvPrice)
        AppCompatTextView tvPrice;
        @BindView(R.id.tvType)
        AppCompatTextView tvType;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition gives NO_POSITION while the data is being changed; such taps are
            // ignored.
            int pos = this.getAdapterPosition();

            if (pos != RecyclerView.NO_POSITION) {
                Intent intent = new Intent(context, DetailsActivity.class);
                // The details screen receives each field of the tapped entry under these keys.
                intent.putExtra("CAR", "BUILD");
                intent.putExtra("Id", detailsModelList.get(pos).getId());
                intent.putExtra("Title", detailsModelList.get(pos).getTitle());
                intent.putExtra("Desc", detailsModelList.get(pos).getBody());
                intent.putExtra("Image", detailsModelList.get(pos).getAdImage());
                intent.putExtra("Price", detailsModelList.get(pos).getPrice());
                intent.putExtra("Location", detailsModelList.get(pos).getLocation());
                intent.putExtra("Image360",detailsModelList.get(pos).getImage360());
                intent.putExtra("Video360",detailsModelList.get(pos).getVideo360());
                intent.putExtra("Latitude",detailsModelList.get(pos).getLatitude());
                intent.putExtra("Longitude",detailsModelList.get(pos).getLongitude());
                intent.putExtra("Type", detailsModelList.get(pos).getType());
                // Appending "" turns the phone value into a string, so a null phone arrives as
                // "null".
                intent.putExtra("phone", detailsModelList.get(pos).getPhone() + "");
                context.startActivity(intent);

                // The listener is told after the details screen starts; without one, the tap only
                // opens details.
                if (mClickListener != null) {
                    mClickListener.onItemClick(view, getAdapterPosition());
                }
            }
        }
    }

    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    /**
     * Callback for row taps, given the tapped view and its adapter position.
     */
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Keeps the given list itself, not a copy, and redraws every row; filter in the activity calls
     * this.
     */
    public void updateList(List<ViewAsListModel> list) {
        detailsModelList = list;
        notifyDataSetChanged();
    }
}
