/*
 * Fills Term's toolbar field from a view tree and clears it again on unbind; the one-argument
 * constructor searches the activity's whole decor view.
 */
package com.galvonor.truemarkets.ui.term;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvonor.truemarkets.R;

public class Term_ViewBinding implements Unbinder {
  private Term target;

  @UiThread
  public Term_ViewBinding(Term target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Term_ViewBinding(Term target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.all_activity_toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Term target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
