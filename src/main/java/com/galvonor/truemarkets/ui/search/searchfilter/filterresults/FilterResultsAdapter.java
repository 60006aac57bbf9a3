/*
 * Turns FilterModel items into rows of the as_list_row layout, showing title, location, type, a
 * conditional price and an image loaded through Glide. Tapping a row starts DetailsActivity with
 * that item's fields as extras, then calls an optional click listener. updateList swaps the
 * backing list, which is how the screen's search filter changes what is shown. Holders are marked
 * non-recyclable, so each row's view changes stay with that row.
 */
package com.galvonor.truemarkets.ui.search.searchfilter.filterresults;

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
import com.galvonor.truemarkets.model.filter.FilterModel;
import com.galvonor.truemarkets.ui.main.properties.details.DetailsActivity;
import com.galvonor.truemarkets.ui.main.properties.list.ViewAsListAdapter;

import java.util.List;

public class FilterResultsAdapter extends RecyclerView.Adapter<FilterResultsAdapter.ViewHolder> {

    /**
     * Holds the caller's list reference as given, so the screen's full result list and this
     * adapter start out as the same object.
     */
    private List<FilterModel> detailsModelList;
    private Context context;
    private ViewAsListAdapter.ItemClickListener mClickListener;

    public FilterResultsAdapter(Context context, List<FilterModel> detailsModelList) {
        this.context = context;
        this.detailsModelList = detailsModelList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with false uses its layout params without attaching the view;
        // RecyclerView attaches it itself.
        View view = LayoutInflater.from(context).inflate(R.layout.as_list_row, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        FilterModel filterModel = detailsModelList.get(position);

        holder.tvTitle.setText(filterModel.getTitle());
        holder.tvLocation.setText(filterModel.getLocation());
        holder.tvType.setText(filterModel.getType());

        // The check reads the type text just set on the view. "Other services" hides the price, a
        // price like "15000" becomes "15000 JD", and an empty price leaves the layout's text
        // unchanged.
        if (holder.tvType.getText().toString().contains("Other services")) {
            holder.tvPrice.setVisibility(View.GONE);
        } else if (!filterModel.getPrice().equalsIgnoreCase("")) {
            holder.tvPrice.setText(filterModel.getPrice() + " JD");
        }

        // Both callbacks hide the spinner, so it disappears whether the image loads or fails.
        // Returning false lets Glide go on and put the result or the error into the target as
        // usual.
        GlideApp.with(context)
                .load(filterModel.getImage())
                .listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                holder.imgProgress.setVisibility(View.GONE);
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                holder.imgProgress.setVisibility(View.GONE);
                return false;
            }
        }).into(holder.imgListRow);

        // The holder is kept out of the recycle pool, so a hidden price or a finished spinner is
        // never carried over to another item. New rows are inflated as they scroll in.
        holder.setIsRecyclable(false);
    }

    @Override
    public int getItemCount() {
        return detailsModelList.size();
    }

    public void setClickListener(ViewAsListAdapter.ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    /**
     * Replaces the reference and redraws every row, with no per-item change tracking.
     */
    public void updateList(List<FilterModel> list) {
        detailsModelList = list;
        notifyDataSetChanged();
    }

    /**
     * The whole row view is the click target.
     */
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

        ViewHolder(View itemView) {
            super(itemView);
            // Binding here fills the view fields before onBindViewHolder reads them.
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Returns NO_POSITION when the item has been removed or a layout update is still
            // pending, in which case the tap is ignored.
            int position = getAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                Intent intent = new Intent(context, DetailsActivity.class);
                // The same fixed key and value pair is sent with every launch from this list.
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
                intent.putExtra("Type", detailsModelList.get(position).getType());
                // Appending an empty string sends the phone as a String, whatever type the getter
                // returns.
                intent.putExtra("phone", detailsModelList.get(position).getPhone() + "");
                context.startActivity(intent);

                // Runs only after the details screen has been started, and reads the position
                // again at that point.
                if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());
            }
        }
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

}
