/*
 * Fills the @BindView fields of one FavoriteAdapter row holder from that row's inflated view, and
 * clears them again. ViewHolder's constructor reaches it through ButterKnife.bind(this, itemView).
 * Unlike the activity bindings there is no decor-view constructor, because each row is searched
 * separately within its own view.
 */
package com.galvonor.truemarkets.ui.main.properties.favorite;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvonor.truemarkets.R;

public class FavoriteAdapter$ViewHolder_ViewBinding implements Unbinder {
    private FavoriteAdapter.ViewHolder target;

    @UiThread
    public FavoriteAdapter$ViewHolder_ViewBinding(FavoriteAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the row layout lacks the id or holds another view type, naming the
        // quoted field in the message.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AppCompatTextView.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", AppCompatTextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", AppCompatTextView.class);
        target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tvLocation, "field 'tvLocation'", AppCompatTextView.class);
        // imgListRow is bound from the id imgCar; the field and id names differ.
        target.imgListRow = Utils.findRequiredViewAsType(source, R.id.imgCar, "field 'imgListRow'", AppCompatImageView.class);
        target.ivAddToFavRed = Utils.findRequiredViewAsType(source, R.id.ivAddToFavRed, "field 'ivAddToFavRed'", AppCompatImageView.class);
        target.ivAddToFav = Utils.findRequiredViewAsType(source, R.id.ivAddToFav, "field 'ivAddToFav'", AppCompatImageView.class);
        target.imgProgress = Utils.findRequiredViewAsType(source, R.id.imgProgress, "field 'imgProgress'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FavoriteAdapter.ViewHolder target = this.target;
        // A second unbind fails here instead of silently nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The holder is released before its fields are cleared.
        this.target = null;

        target.tvTitle = null;
        target.tvType = null;
        target.tvPrice = null;
        target.tvLocation = null;
        target.imgListRow = null;
        target.ivAddToFavRed = null;
        target.ivAddToFav = null;
        target.imgProgress = null;
    }
}
