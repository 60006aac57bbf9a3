/*
 * Connects UpdateLocation to its layout by finding the two edit texts and the tvAddNew view, and
 * routes clicks on tvAddNew to UpdateLocations. unbind undoes all of this and may run only once
 * per binding.
 */
package com.galvonor.truemarkets.ui.location.updatelocation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvonor.truemarkets.R;

public class UpdateLocation_ViewBinding implements Unbinder {
    private UpdateLocation target;

    private View view2131362248;

    /**
     * Searches the activity window's whole decor view, so the views must already be in the content
     * set by setContentView when binding happens.
     */
    @UiThread
    public UpdateLocation_ViewBinding(UpdateLocation target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UpdateLocation_ViewBinding(final UpdateLocation target, View source) {
        this.target = target;

        View view;
        target.etTitle = Utils.findRequiredViewAsType(source, R.id.etTitle, "field 'etTitle'", AppCompatEditText.class);
        target.etAddress = Utils.findRequiredViewAsType(source, R.id.etAddress, "field 'etAddress'", AppCompatEditText.class);
        // The findRequired calls throw if an id is absent from the layout, so a layout change that
        // drops one of these views fails at bind time.
        view = Utils.findRequiredView(source, R.id.tvAddNew, "method 'UpdateLocations'");
        view2131362248 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.UpdateLocations();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UpdateLocation target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etTitle = null;
        target.etAddress = null;

        view2131362248.setOnClickListener(null);
        view2131362248 = null;
    }
}
