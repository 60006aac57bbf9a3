/*
 * Fills one list row holder's title, image, image progress bar, location, price and type fields
 * from views found by id inside the row's view. Unbind sets them all back to null. There is only a
 * constructor that takes an explicit source view. A second unbind throws IllegalStateException,
 * because the first one clears the target reference.
 */
package com.galvonor.truemarkets.ui.main.properties.list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvonor.truemarkets.R;

public class ViewAsListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ViewAsListAdapter.ViewHolder target;

    @UiThread
    public ViewAsListAdapter$ViewHolder_ViewBinding(ViewAsListAdapter.ViewHolder target, View source) {
        this.target = target;

        // Lookups run in this order; the first missing or mistyped view stops the constructor with
        // an error naming that field.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AppCompatTextView.class);
        target.imgListRow = Utils.findRequiredViewAsType(source, R.id.imgListRow, "field 'imgListRow'", AppCompatImageView.class);
        target.imgProgress = Utils.findRequiredViewAsType(source, R.id.imgProgress, "field 'imgProgress'", ProgressBar.class);
        target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tvLocation, "field 'tvLocation'", AppCompatTextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", AppCompatTextView.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", AppCompatTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ViewAsListAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.imgListRow = null;
        target.imgProgress = null;
        target.tvLocation = null;
        target.tvPrice = null;
        target.tvType = null;
    }
}
