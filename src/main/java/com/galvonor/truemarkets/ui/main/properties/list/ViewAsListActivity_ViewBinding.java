/*
 * Assigns the activity's list, progress bar, drawer, navigation view, toolbar and search box
 * fields from views found by id, and nulls the same fields on unbind. The one-argument constructor
 * searches the activity window's decor view; the two-argument one searches any given source view.
 * Unbind drops the target, so a second call throws IllegalStateException instead of clearing
 * twice.
 */
package com.galvonor.truemarkets.ui.main.properties.list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvonor.truemarkets.R;

public class ViewAsListActivity_ViewBinding implements Unbinder {
    private ViewAsListActivity target;

    @UiThread
    public ViewAsListActivity_ViewBinding(ViewAsListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ViewAsListActivity_ViewBinding(ViewAsListActivity target, View source) {
        this.target = target;

        // Each lookup fails if the id is missing from the source or the view has another type; the
        // quoted field name labels that error.
        target.rvInfo = Utils.findRequiredViewAsType(source, R.id.rvInfo, "field 'rvInfo'", RecyclerView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
        target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer'", DrawerLayout.class);
        target.navigationView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navigationView'", NavigationView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.all_activity_toolbar, "field 'toolbar'", Toolbar.class);
        target.searchTxt = Utils.findRequiredViewAsType(source, R.id.search_edit_text, "field 'searchTxt'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ViewAsListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvInfo = null;
        target.progressBar = null;
        target.drawer = null;
        target.navigationView = null;
        target.toolbar = null;
        target.searchTxt = null;
    }
}
