/*
 * Fills an AddCommentAdapter.ViewHolder's two view fields from its row view and clears them again
 * on unbind, throwing if unbind runs twice.
 */
package com.galvonor.truemarkets.ui.main.properties.details.comment.AddComment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvonor.truemarkets.R;

public class AddCommentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AddCommentAdapter.ViewHolder target;

  @UiThread
  public AddCommentAdapter$ViewHolder_ViewBinding(AddCommentAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time if the row lacks the id or holds a view of another
    // type, and the quoted name goes into that error.
    target.userchatimg = Utils.findRequiredViewAsType(source, R.id.userchatimg, "field 'userchatimg'", AppCompatImageView.class);
    target.messageTextView = Utils.findRequiredViewAsType(source, R.id.tvUserLetter, "field 'messageTextView'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddCommentAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a second unbind call hits the null check above.
    this.target = null;

    target.userchatimg = null;
    target.messageTextView = null;
  }
}
