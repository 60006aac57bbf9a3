/*
 * Wires a Gallery's toolbar and RecyclerView fields to views found by id in a source view, and
 * sets them back to null on unbind. The one-argument constructor searches the activity window's
 * decor view. Unbind works once: it drops the target, so a second call throws
 * IllegalStateException.
 */
package com.galvonor.truemarkets.ui.main.properties.gallery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvonor.truemarkets.R;

public class Gallery_ViewBinding implements Unbinder {
    private Gallery target;

    @UiThread
    public Gallery_ViewBinding(Gallery target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public Gallery_ViewBinding(Gallery target, View source) {
        this.target = target;

        // Each lookup fails if the id is missing or the view has another type; the quoted field
        // name labels that error.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.all_activity_toolbar, "field 'toolbar'", Toolbar.class);
        target.rvGallery = Utils.findRequiredViewAsType(source, R.id.rvGallery, "field 'rvGallery'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        Gallery target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.rvGallery = null;
    }
}
