/*
 * Binds ChooseDialog's map and list images both as fields and as click targets, sending taps to
 * NextToMap and NextToList. Each image is found once, cast to AppCompatImageView and kept, so
 * unbind can later detach its listener.
 */
package com.galvonor.truemarkets.ui.main.choosecategory;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvonor.truemarkets.R;

public class ChooseDialog_ViewBinding implements Unbinder {
    private ChooseDialog target;

    private View view2131362025;

    private View view2131362022;

    @UiThread
    public ChooseDialog_ViewBinding(ChooseDialog target) {
        // The decor view of the dialog's window is the search root, so it must already hold the
        // views of choose_dialog.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChooseDialog_ViewBinding(final ChooseDialog target, View source) {
        this.target = target;

        View view;
        // Throws if imgMap is absent from the layout; the message names both the field and the
        // method that depend on it.
        view = Utils.findRequiredView(source, R.id.imgMap, "field 'imgMap' and method 'NextToMap'");
        target.imgMap = Utils.castView(view, R.id.imgMap, "field 'imgMap'", AppCompatImageView.class);
        view2131362025 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.NextToMap();
            }
        });
        view = Utils.findRequiredView(source, R.id.imgList, "field 'imgList' and method 'NextToList'");
        target.imgList = Utils.castView(view, R.id.imgList, "field 'imgList'", AppCompatImageView.class);
        view2131362022 = view;
        // Debouncing suppresses a rapid repeat tap, so a quick double tap does not open the list
        // screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.NextToList();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ChooseDialog target = this.target;
        // Calling unbind twice throws; the fields are cleared through the local copy.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgMap = null;
        target.imgList = null;

        view2131362025.setOnClickListener(null);
        view2131362025 = null;
        view2131362022.setOnClickListener(null);
        view2131362022 = null;
    }
}
