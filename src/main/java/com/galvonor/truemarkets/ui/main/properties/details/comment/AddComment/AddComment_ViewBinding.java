/*
 * Looks up AddComment's views under a single root view and stores them in its fields, and nulls
 * those fields on unbind, throwing if unbind is called a second time.
 */
package com.galvonor.truemarkets.ui.main.properties.details.comment.AddComment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvonor.truemarkets.R;

/**
 * Binds AddComment's five views, and bnInsertChat's click to Connect.
 */
public class AddComment_ViewBinding implements Unbinder {
  private AddComment target;

  @UiThread
  public AddComment_ViewBinding(AddComment target) {
    // The window's decor view is the root of the whole activity layout, so every id below is
    // searched from the top.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddComment_ViewBinding(final AddComment target, View source) {
    this.target = target;

    target.etInsertChat = Utils.findRequiredViewAsType(source, R.id.etInsertChat, "field 'etInsertChat'", AppCompatEditText.class);
    target.bnInsertChat = Utils.findRequiredViewAsType(source, R.id.bnInsertChat, "field 'bnInsertChat'", AppCompatButton.class);
    // A DebouncingOnClickListener drops clicks that arrive before the main thread's next turn, so
    // a fast double tap calls Connect once.
    target.bnInsertChat.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Connect();
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.all_activity_toolbar, "field 'toolbar'", Toolbar.class);
    target.pbMessagesbody = Utils.findRequiredViewAsType(source, R.id.pbMessagesbody, "field 'pbMessagesbody'", ProgressBar.class);
    target.rvmessagebody = Utils.findRequiredViewAsType(source, R.id.rvmessagebody, "field 'rvmessagebody'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddComment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Only the five fields are set to null here; the button's click listener stays attached.
    this.target = null;

    target.etInsertChat = null;
    target.bnInsertChat = null;
    target.toolbar = null;
    target.pbMessagesbody = null;
    target.rvmessagebody = null;
  }
}
