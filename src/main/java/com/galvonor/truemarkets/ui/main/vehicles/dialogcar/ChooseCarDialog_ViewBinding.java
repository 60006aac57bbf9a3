/*
 * Connects the dialog's two image views and their click handlers. The constructor finds each
 * required view under the given root, stores it in the dialog's field and keeps its own reference.
 * It then attaches a debouncing listener that calls the matching dialog method. unbind undoes all
 * of this and may run only once per binding.
 */
package com.galvonor.truemarkets.ui.main.vehicles.dialogcar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvonor.truemarkets.R;

public class ChooseCarDialog_ViewBinding implements Unbinder {
  private ChooseCarDialog target;

  private View imgMapView;

  private View imgListView;

  @UiThread
  public ChooseCarDialog_ViewBinding(ChooseCarDialog target) {
    // The window's decor view is used as the root, so the dialog's content view must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseCarDialog_ViewBinding(final ChooseCarDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.imgMap, "field 'imgMap' and method 'NextToMap'");
    target.imgMap = Utils.castView(view, R.id.imgMap, "field 'imgMap'", AppCompatImageView.class);
    // The view reference is kept so unbind can remove the listener after the dialog's field has
    // been cleared.
    imgMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.NextToMap();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgList, "field 'imgList' and method 'NextToList'");
    target.imgList = Utils.castView(view, R.id.imgList, "field 'imgList'", AppCompatImageView.class);
    imgListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.NextToList();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseCarDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before anything else, so a second unbind fails at the null check above
    // instead of clearing twice.
    this.target = null;

    target.imgMap = null;
    target.imgList = null;

    imgMapView.setOnClickListener(null);
    imgMapView = null;
    imgListView.setOnClickListener(null);
    imgListView = null;
  }
}
