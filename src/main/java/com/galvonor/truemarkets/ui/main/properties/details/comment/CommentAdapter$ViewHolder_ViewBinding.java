/*
 * Sets a CommentAdapter.ViewHolder's three text views from its row view and sets them back to null
 * on unbind.
 */
package com.galvonor.truemarkets.ui.main.properties.details.comment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvonor.truemarkets.R;

public class CommentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CommentAdapter.ViewHolder target;

  @UiThread
  public CommentAdapter$ViewHolder_ViewBinding(CommentAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails at once if comment_row lacks the id or the view there is not an
    // AppCompatTextView.
    target.messageTextView = Utils.findRequiredViewAsType(source, R.id.tvUserLetter, "field 'messageTextView'", AppCompatTextView.class);
    target.tvCommentdate = Utils.findRequiredViewAsType(source, R.id.tvCommentdate, "field 'tvCommentdate'", AppCompatTextView.class);
    target.tvUser = Utils.findRequiredViewAsType(source, R.id.tvUser, "field 'tvUser'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentAdapter.ViewHolder target = this.target;
    // A target that is already cleared means unbind ran before, and this is reported as an error
    // rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageTextView = null;
    target.tvCommentdate = null;
    target.tvUser = null;
  }
}
