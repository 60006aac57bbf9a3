/*
 * Fills the four @BindView fields of FavoriteActivity and clears them again. The one-argument
 * constructor searches the window's decor view, so setContentView must already have run. unbind
 * releases the activity and nulls each field; a second call throws.
 */
package com.galvonor.truemarkets.ui.main.properties.favorite;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvonor.truemarkets.R;

public class FavoriteActivity_ViewBinding implements Unbinder {
    private FavoriteActivity target;

    @UiThread
    public FavoriteActivity_ViewBinding(FavoriteActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FavoriteActivity_ViewBinding(FavoriteActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or has another view type, naming
        // the quoted field in its message.
        target.rvFavorite = Utils.findRequiredViewAsType(source, R.id.rvFavorite, "field 'rvFavorite'", RecyclerView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
        target.srLayout = Utils.findRequiredViewAsType(source, R.id.srLayout, "field 'srLayout'", SwipeRefreshLayout.class);
        // tbTitle is not bound here; FavoriteActivity looks it up inside this toolbar itself.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.all_activity_toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FavoriteActivity target = this.target;
        // Guards against a second unbind after target has already been released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvFavorite = null;
        target.progressBar = null;
        target.srLayout = null;
        target.toolbar = null;
    }
}
