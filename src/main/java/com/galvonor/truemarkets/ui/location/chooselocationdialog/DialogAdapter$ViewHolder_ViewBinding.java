/*
 * Fills a DialogAdapter.ViewHolder's four text fields from the row view passed in, and clears them
 * in unbind. Unlike the screen bindings it wires no clicks, since the ViewHolder sets its own
 * listener on the whole row.
 */
package com.galvonor.truemarkets.ui.location.chooselocationdialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvonor.truemarkets.R;

public class DialogAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DialogAdapter.ViewHolder target;

  @UiThread
  public DialogAdapter$ViewHolder_ViewBinding(DialogAdapter.ViewHolder target, View source) {
    this.target = target;

    // The source is the inflated dialog_row item view; a missing id or a view of the wrong type
    // throws IllegalStateException naming the field.
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", AppCompatTextView.class);
    target.tvCountry = Utils.findRequiredViewAsType(source, R.id.tvCountry, "field 'tvCountry'", AppCompatTextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tvCity, "field 'tvCity'", AppCompatTextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogAdapter.ViewHolder target = this.target;
    // Throws on a second unbind, because target is nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAddress = null;
    target.tvCountry = null;
    target.tvCity = null;
    target.tvTitle = null;
  }
}
