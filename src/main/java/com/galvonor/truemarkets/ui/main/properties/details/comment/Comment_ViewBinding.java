/*
 * Binds Comment's toolbar, input field, progress bar and list, wires the insert button to
 * InsertChat, and undoes both on unbind.
 */
package com.galvonor.truemarkets.ui.main.properties.details.comment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvonor.truemarkets.R;

public class Comment_ViewBinding implements Unbinder {
  private Comment target;

  /**
   * The button has no field on Comment, so the binding keeps the view itself in order to detach
   * its listener in unbind.
   */
  private View bnInsertChatView;

  @UiThread
  public Comment_ViewBinding(Comment target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Comment_ViewBinding(final Comment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.all_activity_toolbar, "field 'toolbar'", Toolbar.class);
    target.etInsertComment = Utils.findRequiredViewAsType(source, R.id.etInsertComment, "field 'etInsertComment'", AppCompatEditText.class);
    target.pbMessages = Utils.findRequiredViewAsType(source, R.id.pbMessages, "field 'pbMessages'", ProgressBar.class);
    target.rvusersChat = Utils.findRequiredViewAsType(source, R.id.rvusersChat, "field 'rvusersChat'", RecyclerView.class);
    View view;
    // The quoted text names the method in the error raised if the layout has no bnInsertChat view.
    view = Utils.findRequiredView(source, R.id.bnInsertChat, "method 'InsertChat'");
    bnInsertChatView = view;
    // The listener is debounced, so clicks arriving before the main thread's next turn are dropped
    // and a double tap does not post twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.InsertChat();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Comment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.etInsertComment = null;
    target.pbMessages = null;
    target.rvusersChat = null;

    // Detaching the listener stops a later tap from calling InsertChat on an activity whose views
    // are unbound.
    bnInsertChatView.setOnClickListener(null);
    bnInsertChatView = null;
  }
}
