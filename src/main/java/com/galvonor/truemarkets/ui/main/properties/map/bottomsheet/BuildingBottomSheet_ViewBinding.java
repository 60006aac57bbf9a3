/*
 * Fills BuildingBottomSheet's list and progress-bar fields from the dialog's view tree, and clears
 * them on unbind. unbind throws if it is called a second time.
 */
package com.galvonor.truemarkets.ui.main.properties.map.bottomsheet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvonor.truemarkets.R;

public class BuildingBottomSheet_ViewBinding implements Unbinder {
    private BuildingBottomSheet target;

    /**
     * Searches the dialog window's decor view, so the content view must already be set.
     */
    @UiThread
    public BuildingBottomSheet_ViewBinding(BuildingBottomSheet target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BuildingBottomSheet_ViewBinding(BuildingBottomSheet target, View source) {
        this.target = target;

        // Throws if the id is missing or the view is not a RecyclerView.
        target.rvViewAfterDrawing = Utils.findRequiredViewAsType(source, R.id.rvViewAfterDrawing, "field 'rvViewAfterDrawing'", RecyclerView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Nulling the field first makes a repeated unbind fail fast instead of clearing twice.
        BuildingBottomSheet target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvViewAfterDrawing = null;
        target.progressBar = null;
    }
}
