/*
 * Assigns the activity's list, progress bar and refresh layout from the given root. Each lookup
 * throws if the view is missing or has the wrong type. unbind sets the three fields back to null
 * and can be called only once.
 */
package com.galvonor.truemarkets.ui.main.vehicles.favorite;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvonor.truemarkets.R;

public class FavoriteCarActivity_ViewBinding implements Unbinder {
  private FavoriteCarActivity target;

  @UiThread
  public FavoriteCarActivity_ViewBinding(FavoriteCarActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FavoriteCarActivity_ViewBinding(FavoriteCarActivity target, View source) {
    this.target = target;

    target.rvFavorite = Utils.findRequiredViewAsType(source, R.id.rvFavorite, "field 'rvFavorite'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
    // The description string only appears in the error message that is thrown when this view can't
    // be found or cast.
    target.srLayout = Utils.findRequiredViewAsType(source, R.id. srLayout, "field 'srLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FavoriteCarActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind call throw at the check above.
    this.target = null;

    target.rvFavorite = null;
    target.progressBar = null;
    target.srLayout = null;
  }
}
