package com.galvonor.truemarkets.ui.main.properties.details.comment.AddComment;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvonor.truemarkets.R;
import com.galvonor.truemarkets.model.insertcomment.InsertCommentWrapper;

import java.util.List;

/**
 * Adapter that shows the body of each InsertCommentWrapper in a row from add_comment_row.
 */
public class AddCommentAdapter extends RecyclerView.Adapter<AddCommentAdapter.ViewHolder> {
    private Context context;
    private List<InsertCommentWrapper> products;
    private ItemClickListener mClickListener;
    String postion;

    // data is passed into the constructor
    public AddCommentAdapter(Context context, List<InsertCommentWrapper> products) {
        this.context = context;
        // The list is kept by reference, so later changes to it show after a notify call.
        this.products = products;
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = inflater.inflate(R.layout.add_comment_row, parent, false);
        return new ViewHolder(view);
    }

    private String getPostion() {
        return postion;
    }

    private void setPostion(String postion) {
        this.postion = postion;
    }

    // binds the data to the TextView in each row
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        InsertCommentWrapper chatHistoryResultItems = products.get(position);
        // Only the body text is set per row, and userchatimg keeps what the layout gives it.
        holder.messageTextView.setText(chatHistoryResultItems.getBody());
    }

    // total number of rows
    @Override
    public int getItemCount() {
        // products must not be null here. An empty list shows no rows.
        return products.size();
    }

    // stores and recycles views as they are scrolled off screen
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.tvUserLetter)
        AppCompatTextView messageTextView;
        @BindView(R.id.userchatimg)
        AppCompatImageView userchatimg;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The whole row is clickable.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Reports the item at the holder's current adapter position. With no listener set, the
            // click does nothing.
            if (mClickListener != null)
                mClickListener.onItemClick(view, products.get(getAdapterPosition()));
        }
    }

    // allows clicks events to be caught
    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    // parent activity will implement this method to respond to click events
    public interface ItemClickListener {
        void onItemClick(View view, InsertCommentWrapper productsItems);

    }

}
