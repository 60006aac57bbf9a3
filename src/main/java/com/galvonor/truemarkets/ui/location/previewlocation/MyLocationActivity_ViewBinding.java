/*
 * Fills MyLocationActivity's list, progress bar and swipe-refresh fields with views looked up by
 * id under a root view, and sets them back to null on unbind. The lookups only succeed once
 * setContentView has inflated a layout that holds these ids, which is why the activity calls
 * setContentView before binding.
 */
package com.galvonor.truemarkets.ui.location.previewlocation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvonor.truemarkets.R;

public class MyLocationActivity_ViewBinding implements Unbinder {
  private MyLocationActivity target;

  @UiThread
  public MyLocationActivity_ViewBinding(MyLocationActivity target) {
    // Uses the window's decor view as the root, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyLocationActivity_ViewBinding(MyLocationActivity target, View source) {
    this.target = target;

    target.rvAddLocation = Utils.findRequiredViewAsType(source, R.id.rvAddLocation, "field 'rvAddLocation'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
    target.srLayout = Utils.findRequiredViewAsType(source, R.id.srLayout, "field 'srLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyLocationActivity target = this.target;
    // Because target is cleared before the fields, a second unbind throws rather than doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvAddLocation = null;
    target.progressBar = null;
    target.srLayout = null;
  }
}
