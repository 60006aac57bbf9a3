/*
 * Fills the ten view fields of a favourites row holder from that row's view and sets them back to
 * null on unbind. A holder has no window, so the source view must be passed in. The holder's
 * constructor does this through ButterKnife with its item view. Every lookup is required and
 * typed, so a row layout that lacks any of these ids, or uses another view type for one, fails
 * when the holder is created, not later during binding.
 */
package com.galvonor.truemarkets.ui.main.vehicles.favorite;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvonor.truemarkets.R;

public class FavoriteCarAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FavoriteCarAdapter.ViewHolder target;

  @UiThread
  public FavoriteCarAdapter$ViewHolder_ViewBinding(FavoriteCarAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType looks the id up and casts it in one step. The quoted field name is
    // used only in the error message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AppCompatTextView.class);
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tvYear, "field 'tvYear'", AppCompatTextView.class);
    target.tvCondition = Utils.findRequiredViewAsType(source, R.id.tvCondition, "field 'tvCondition'", AppCompatTextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", AppCompatTextView.class);
    target.tvModel = Utils.findRequiredViewAsType(source, R.id.tvModel, "field 'tvModel'", AppCompatTextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tvLocation, "field 'tvLocation'", AppCompatTextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", AppCompatTextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", AppCompatTextView.class);
    target.imgCar = Utils.findRequiredViewAsType(source, R.id.imgCar, "field 'imgCar'", AppCompatImageView.class);
    // imgProgress is a ProgressBar, unlike the text and image fields above it, so the row layout
    // must declare it as one.
    target.imgProgress = Utils.findRequiredViewAsType(source, R.id.imgProgress, "field 'imgProgress'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FavoriteCarAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields means a repeated unbind throws and does not touch the
    // holder again.
    this.target = null;

    target.tvTitle = null;
    target.tvYear = null;
    target.tvCondition = null;
    target.tvPrice = null;
    target.tvModel = null;
    target.tvLocation = null;
    target.tvPhone = null;
    target.tvUserName = null;
    target.imgCar = null;
    target.imgProgress = null;
  }
}
