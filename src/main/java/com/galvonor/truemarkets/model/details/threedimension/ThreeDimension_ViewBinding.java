/*
 * Binds the toolbar and WebView fields of a ThreeDimension activity to the views with matching
 * ids, and clears those fields again on unbind. The one-argument constructor searches from the
 * activity window's decor view. The two-argument constructor searches from any given root view.
 */
package com.galvonor.truemarkets.model.details.threedimension;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvonor.truemarkets.R;

public class ThreeDimension_ViewBinding implements Unbinder {
  private ThreeDimension target;

  @UiThread
  public ThreeDimension_ViewBinding(ThreeDimension target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ThreeDimension_ViewBinding(ThreeDimension target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not found or the view is not of the given class.
    // The quoted field name appears in that error message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.all_activity_toolbar, "field 'toolbar'", Toolbar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ThreeDimension target = this.target;
    // A second call to unbind fails here instead of quietly clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling both fields drops the activity's references to its views.
    target.toolbar = null;
    target.webView = null;
  }
}
