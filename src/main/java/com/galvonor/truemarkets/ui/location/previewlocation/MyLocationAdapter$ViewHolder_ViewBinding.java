/*
 * Fills a row holder's address text, title text, delete icon and edit section from the row view it
 * is built with, and nulls them again on unbind. The holder binds once per inflated row, so a
 * recycled row keeps these same views while the adapter only changes their content and listeners.
 */
package com.galvonor.truemarkets.ui.location.previewlocation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvonor.truemarkets.R;

public class MyLocationAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyLocationAdapter.ViewHolder target;

  @UiThread
  public MyLocationAdapter$ViewHolder_ViewBinding(MyLocationAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup searches only source, the single row, so the same ids in other rows do not
    // clash.
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", AppCompatTextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AppCompatTextView.class);
    target.imgDel = Utils.findRequiredViewAsType(source, R.id.imgDel, "field 'imgDel'", AppCompatImageView.class);
    target.secEdit = Utils.findRequiredViewAsType(source, R.id.secEdit, "field 'secEdit'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyLocationAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAddress = null;
    target.tvTitle = null;
    target.imgDel = null;
    target.secEdit = null;
  }
}
