/*
 * Turns a list of location models into dialog_row rows in a RecyclerView and forwards row taps to
 * a listener. onCreateViewHolder inflates a row and binds its text views, and onBindViewHolder
 * copies a model's city, title, country and address into them. Each ViewHolder reports its adapter
 * position to the listener set through setClickListener.
 */
package com.galvonor.truemarkets.ui.location.chooselocationdialog;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvonor.truemarkets.R;
import com.galvonor.truemarkets.model.location.MyLocationModel;

import java.util.List;

public class DialogAdapter extends RecyclerView.Adapter<DialogAdapter.ViewHolder>{

    private Context context;
    private List<MyLocationModel> myLocationModels;
    private ItemClickListener mClickListener;
    ChooseLocationDialog ChooseLocationDialog;
    /**
     * The list is stored by reference, so the caller and the adapter share it; getItemCount and
     * onBindViewHolder read it directly.
     */
    DialogAdapter(Context _context,List<MyLocationModel> _myLocationModels){
        this.context = _context;
        this.myLocationModels = _myLocationModels;
    }

    @Override
    public DialogAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the row's layout params are resolved against it.
        View view = inflater.inflate(R.layout.dialog_row, parent, false);

        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(final DialogAdapter.ViewHolder holder, int position) {

        MyLocationModel myLocationModel = myLocationModels.get(position);
        holder.tvCity.setText(myLocationModel.getCity());
        holder.tvTitle.setText(myLocationModel.getTitle());
        holder.tvCountry.setText(myLocationModel.getCountry());
        holder.tvAddress.setText(myLocationModel.getAddress());

    }

    @Override
    public int getItemCount() {
        return myLocationModels.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.tvAddress)
        AppCompatTextView tvAddress;
        @BindView(R.id.tvCountry)
        AppCompatTextView tvCountry;
        @BindView(R.id.tvCity)
        AppCompatTextView tvCity;
        @BindView(R.id.tvTitle)
        AppCompatTextView tvTitle;

       ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The holder acts as its own click listener for the whole row, set once at creation
            // and kept when the holder is rebound to other positions.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Taps made before setClickListener is called are ignored. The position is read at
            // click time, so it reflects the row's current place in the adapter rather than the
            // one it was first bound at.
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());
        }
    }

    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

}
