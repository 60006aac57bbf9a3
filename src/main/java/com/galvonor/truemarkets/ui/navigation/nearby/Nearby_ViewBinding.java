/*
 * Looks up the recycler view, progress bar and toolbar of a Nearby target in a source view and
 * stores them in the target's fields, and unbind sets those fields back to null. Each lookup is
 * required, so binding fails if the layout lacks one of the ids, and a binding can be cleared only
 * once.
 */
package com.galvonor.truemarkets.ui.navigation.nearby;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvonor.truemarkets.R;

public class Nearby_ViewBinding implements Unbinder {
  private Nearby target;

  @UiThread
  public Nearby_ViewBinding(Nearby target) {
    // With no source given, the whole window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Nearby_ViewBinding(Nearby target, View source) {
    this.target = target;

    target.rvSubCate = Utils.findRequiredViewAsType(source, R.id.rvSubCate, "field 'rvSubCate'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.all_activity_toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Nearby target = this.target;
    // A cleared binding has a null target, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSubCate = null;
    target.progressBar = null;
    target.toolbar = null;
  }
}
