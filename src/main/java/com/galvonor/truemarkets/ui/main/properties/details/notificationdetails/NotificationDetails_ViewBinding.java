/*
 * Fills the @BindView fields of NotificationDetails and clears them again. ButterKnife.bind in
 * that activity reaches the one-argument constructor, which searches the window's decor view. The
 * two-argument constructor takes any root view and assigns each field from the matching view id.
 * unbind releases the activity and nulls every field, so the binding can be used only once.
 */
package com.galvonor.truemarkets.ui.main.properties.details.notificationdetails;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvonor.truemarkets.R;

public class NotificationDetails_ViewBinding implements Unbinder {
    private NotificationDetails target;

    @UiThread
    public NotificationDetails_ViewBinding(NotificationDetails target) {
        // The decor view is the root of the whole window, so the lookups work only after
        // setContentView has inflated the layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NotificationDetails_ViewBinding(NotificationDetails target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent or the view has another type. The
        // quoted field name is used in that error message.
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
        target.imgDetails = Utils.findRequiredViewAsType(source, R.id.imgDetails, "field 'imgDetails'", AppCompatImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AppCompatTextView.class);
        target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tvLocation, "field 'tvLocation'", AppCompatTextView.class);
        target.tvBody = Utils.findRequiredViewAsType(source, R.id.tvBody, "field 'tvBody'", AppCompatTextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", AppCompatTextView.class);
        target.fragment_container = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'fragment_container'", FrameLayout.class);
        // The toolbar field is bound from the id all_activity_toolbar, not from an id matching its
        // name.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.all_activity_toolbar, "field 'toolbar'", Toolbar.class);
        target.ivAddToFavRed = Utils.findRequiredViewAsType(source, R.id.ivAddToFavRed, "field 'ivAddToFavRed'", AppCompatImageView.class);
        target.ivShare = Utils.findRequiredViewAsType(source, R.id.ivShare, "field 'ivShare'", AppCompatImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NotificationDetails target = this.target;
        // A second unbind call fails here rather than nulling the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so the activity is no longer referenced even if a
        // later step throws.
        this.target = null;

        target.scrollView = null;
        target.imgDetails = null;
        target.tvTitle = null;
        target.tvLocation = null;
        target.tvBody = null;
        target.tvPrice = null;
        target.fragment_container = null;
        target.toolbar = null;
        target.ivAddToFavRed = null;
        target.ivShare = null;
    }
}
