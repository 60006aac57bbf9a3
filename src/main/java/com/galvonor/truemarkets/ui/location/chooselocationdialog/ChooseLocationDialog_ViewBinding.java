/*
 * Binds ChooseLocationDialog's list, progress bar and add-location text to the views of its
 * window, and wires that text's click to AddNewLocationDialog; unbind clears them again. The
 * single-argument constructor looks in the dialog window's decor view, so it must run after the
 * layout has been set.
 */
package com.galvonor.truemarkets.ui.location.chooselocationdialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvonor.truemarkets.R;

public class ChooseLocationDialog_ViewBinding implements Unbinder {
  private ChooseLocationDialog target;

  private View tvAddNewLocationView;

  @UiThread
  public ChooseLocationDialog_ViewBinding(ChooseLocationDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseLocationDialog_ViewBinding(final ChooseLocationDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException with the quoted description if the id is absent
    // from the layout or belongs to a view of another type.
    target.rvDialogLocation = Utils.findRequiredViewAsType(source, R.id.rvDialogLocation, "field 'rvDialogLocation'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
    // One view serves as both a field and a click target, so it is found once and then cast for
    // the field.
    view = Utils.findRequiredView(source, R.id.tvAddNewLocation, "field 'tvAddNewLocation' and method 'AddNewLocationDialog'");
    target.tvAddNewLocation = Utils.castView(view, R.id.tvAddNewLocation, "field 'tvAddNewLocation'", AppCompatTextView.class);
    // Kept so that unbind can remove the click listener after the target's fields are cleared.
    tvAddNewLocationView = view;
    // The debouncing listener ignores clicks until the previous one has been handled, guarding
    // against a rapid double tap opening the add screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.AddNewLocationDialog();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseLocationDialog target = this.target;
    // A second unbind throws because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDialogLocation = null;
    target.progressBar = null;
    target.tvAddNewLocation = null;

    tvAddNewLocationView.setOnClickListener(null);
    tvAddNewLocationView = null;
  }
}
