/*
 * Wires a RequestOurService activity to its layout by finding each required view in the source
 * view and casting it into the matching field. Clicks on tvTime and bnSend are forwarded to Time()
 * and Send(). unbind nulls the fields and removes both click listeners, and may run only once.
 */
package com.galvonor.truemarkets.ui.navigation.requestourservice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvonor.truemarkets.R;

public class RequestOurService_ViewBinding implements Unbinder {
  private RequestOurService target;

  private View tvTimeView;

  private View bnSendView;

  @UiThread
  public RequestOurService_ViewBinding(RequestOurService target) {
    // Searches the activity's whole decor view when no source is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RequestOurService_ViewBinding(final RequestOurService target, View source) {
    this.target = target;

    View view;
    // A missing view makes this lookup throw, with the description naming the field and method
    // that needed it.
    view = Utils.findRequiredView(source, R.id.tvTime, "field 'tvTime' and method 'Time'");
    target.tvTime = Utils.castView(view, R.id.tvTime, "field 'tvTime'", AppCompatTextView.class);
    // Kept so unbind can detach the listener later.
    tvTimeView = view;
    // The debouncing listener drops a click that follows another too closely, so a quick double
    // tap calls Time() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Time();
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", AppCompatEditText.class);
    target.etPhoneNum = Utils.findRequiredViewAsType(source, R.id.etPhoneNum, "field 'etPhoneNum'", AppCompatEditText.class);
    target.etEmailAddress = Utils.findRequiredViewAsType(source, R.id.etEmailAddress, "field 'etEmailAddress'", AppCompatEditText.class);
    target.etNote = Utils.findRequiredViewAsType(source, R.id.etNote, "field 'etNote'", AppCompatEditText.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", AppCompatTextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.all_activity_toolbar, "field 'toolbar'", Toolbar.class);
    // The send button has no field in the activity; only its click is bound.
    view = Utils.findRequiredView(source, R.id.bnSend, "method 'Send'");
    bnSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Send();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RequestOurService target = this.target;
    // A cleared binding has a null target, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.etName = null;
    target.etPhoneNum = null;
    target.etEmailAddress = null;
    target.etNote = null;
    target.tvDate = null;
    target.toolbar = null;

    // Removing the listeners stops them from calling into the activity once it is unbound.
    tvTimeView.setOnClickListener(null);
    tvTimeView = null;
    bnSendView.setOnClickListener(null);
    bnSendView = null;
  }
}
