/*
 * Connects SignUp's bound fields to views in its layout and routes taps on the register view to
 * signup(). The one-argument constructor uses the window's decor view as the root for the lookups.
 * unbind() reverses every assignment and drops the click listener.
 */
package com.galvonor.truemarkets.ui.registration.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvonor.truemarkets.R;

public class SignUp_ViewBinding implements Unbinder {
  private SignUp target;

  private View signupView;

  @UiThread
  public SignUp_ViewBinding(SignUp target) {
    // The decor view contains the whole content, so every id below can be found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignUp_ViewBinding(final SignUp target, View source) {
    this.target = target;

    View view;
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    // A required lookup throws if the id is absent from the layout. The same view serves as both
    // the button field and the click target.
    view = Utils.findRequiredView(source, R.id.etRegister, "field 'signupButton' and method 'signup'");
    target.signupButton = Utils.castView(view, R.id.etRegister, "field 'signupButton'", AppCompatTextView.class);
    signupView = view;
    // The debouncing listener drops extra taps that arrive before the first one has been handled,
    // so signup() is not run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signup();
      }
    });
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.etUserName, "field 'etUserName'", AppCompatEditText.class);
    target.etFullName = Utils.findRequiredViewAsType(source, R.id.etFullName, "field 'etFullName'", AppCompatEditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", AppCompatEditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", AppCompatEditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", AppCompatEditText.class);
    // The content frame is the parent that the snackbars in SignUp attach to.
    target.rootView = Utils.findRequiredView(source, android.R.id.content, "field 'rootView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SignUp target = this.target;
    // A second unbind() throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progress = null;
    target.signupButton = null;
    target.etUserName = null;
    target.etFullName = null;
    target.etEmail = null;
    target.etPhone = null;
    target.etPassword = null;
    target.rootView = null;

    // The listener is cleared so the view no longer holds a reference back to the activity.
    signupView.setOnClickListener(null);
    signupView = null;
  }
}
