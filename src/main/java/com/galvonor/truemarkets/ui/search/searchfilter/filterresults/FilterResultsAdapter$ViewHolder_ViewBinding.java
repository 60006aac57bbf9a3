/*
 * Fills in a FilterResultsAdapter row holder's view fields by looking each one up by id inside the
 * inflated row view. It fails as soon as a view is missing or has the wrong type. unbind sets the
 * same fields to null and may run only once per binding.
 */
package com.galvonor.truemarkets.ui.search.searchfilter.filterresults;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvonor.truemarkets.R;

public class FilterResultsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FilterResultsAdapter.ViewHolder target;

  @UiThread
  public FilterResultsAdapter$ViewHolder_ViewBinding(FilterResultsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if the id is absent from the row or the view is not of the given class; the quoted
    // field name appears in that error message.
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
    FilterResultsAdapter.ViewHolder target = this.target;
    // The target is cleared before the fields, so a second unbind call finds null and throws
    // instead of clearing twice.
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
