/*
 * Shows one row per CommentModel with its body, date and user name, and forwards row taps to a
 * listener. The list is stored as given, so getItemCount and onBindViewHolder follow whatever the
 * owner does to it. Rows come from comment_row, and the ViewHolder binds its views once, when it
 * is created. Taps go through the holder's onClick to the listener set with setClickListener, if
 * one is set.
 */
package com.galvonor.truemarkets.ui.main.properties.details.comment;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvonor.truemarkets.R;
import com.galvonor.truemarkets.model.comment.CommentModel;

import java.util.List;

public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.ViewHolder> {
    private Context context;
    /**
     * The list is held by reference, not copied, and Comment passes the list from each load into a
     * new adapter.
     */
    private List<CommentModel> products;
    private ItemClickListener mClickListener;
    String postion;

    // data is passed into the constructor
    public CommentAdapter(Context context, List<CommentModel> products) {
        this.context = context;
        this.products = products;
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.comment_row, parent, false);
        return new ViewHolder(view);
    }

    private String getPostion() {
        return postion;
    }

    private void setPostion(String postion) {
        this.postion = postion;
    }

    // binds the data to the TextViews in each row
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        CommentModel chatHistoryResultItems = products.get(position);
        // All three fields are set on every bind, so a recycled holder does not keep text from the
        // row it showed before.
        holder.messageTextView.setText(chatHistoryResultItems.getBody());
        holder.tvCommentdate.setText(chatHistoryResultItems.getDate());
        holder.tvUser.setText(chatHistoryResultItems.getUserName());
    }

    // total number of rows
    @Override
    public int getItemCount() {
        return products.size();
    }

    // stores and recycles views as they are scrolled off screen
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.tvUserLetter)
        AppCompatTextView messageTextView;
        @BindView(R.id.tvCommentdate)
        AppCompatTextView tvCommentdate;
        @BindView(R.id.tvUser)
        AppCompatTextView tvUser;


        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Taps are dropped if no listener is set; otherwise the model is looked up by
            // getAdapterPosition, which gives the row's index at the moment of the tap.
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
        void onItemClick(View view, CommentModel productsItems);

    }

}
