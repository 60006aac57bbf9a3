/*
 * Binds ConfirmPhoneNumber's code field and confirm text to layout views and sends confirm taps to
 * CodeConfirm(). mTitle is not handled here, because the activity looks it up itself. The
 * one-argument constructor searches from the window's decor view. unbind() clears the bound fields
 * and the listener, and a second call throws.
 */
package com.galvonor.truemarkets.ui.registration.confirmphonenumber;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvonor.truemarkets.R;

public class ConfirmPhoneNumber_ViewBinding implements Unbinder {
  private ConfirmPhoneNumber target;

  private View tvCodeConfirmView;

  @UiThread
  public ConfirmPhoneNumber_ViewBinding(ConfirmPhoneNumber target) {
    // Uses the decor view as the search root, so views anywhere in the window are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmPhoneNumber_ViewBinding(final ConfirmPhoneNumber target, View source) {
    this.target = target;

    View view;
    target.etCodeConfirm = Utils.findRequiredViewAsType(source, R.id.etCodeConfirm, "field 'etCodeConfirm'", AppCompatEditText.class);
    // Fails fast with an exception if the layout has no such id. The view becomes both the field
    // and the click target.
    view = Utils.findRequiredView(source, R.id.tvCodeConfirm, "field 'tvCodeConfirm' and method 'CodeConfirm'");
    target.tvCodeConfirm = Utils.castView(view, R.id.tvCodeConfirm, "field 'tvCodeConfirm'", AppCompatTextView.class);
    tvCodeConfirmView = view;
    // Debouncing ignores extra taps that come before the first one is handled, so two screens are
    // not started.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.CodeConfirm();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmPhoneNumber target = this.target;
    // A second unbind is reported as an error instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCodeConfirm = null;
    target.tvCodeConfirm = null;

    // Removes the listener so the view no longer holds a reference to the finished activity.
    tvCodeConfirmView.setOnClickListener(null);
    tvCodeConfirmView = null;
  }
}
