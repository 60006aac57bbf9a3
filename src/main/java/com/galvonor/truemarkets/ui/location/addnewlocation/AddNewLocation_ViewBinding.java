/*
 * Connects AddNewLocation's annotated fields and its click handler to the views in its layout, and
 * undoes that in unbind. The single-argument constructor searches the activity's decor view, and
 * the button's listener calls AddNewLocations.
 */
package com.galvonor.truemarkets.ui.location.addnewlocation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvonor.truemarkets.R;

public class AddNewLocation_ViewBinding implements Unbinder {
  private AddNewLocation target;

  private View tvAddNewView;

  @UiThread
  public AddNewLocation_ViewBinding(AddNewLocation target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddNewLocation_ViewBinding(final AddNewLocation target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is missing
    // or the view has another type.
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.etTitle, "field 'etTitle'", AppCompatEditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.etAddress, "field 'etAddress'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.tvAddNew, "method 'AddNewLocations'");
    tvAddNewView = view;
    // The debouncing listener ignores further clicks until the current one has been handled on the
    // main thread, which guards against a rapid double tap posting twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.AddNewLocations();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddNewLocation target = this.target;
    // unbind may run once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etTitle = null;
    target.etAddress = null;

    tvAddNewView.setOnClickListener(null);
    tvAddNewView = null;
  }
}
