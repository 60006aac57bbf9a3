/*
 * Wires the car and building images of AddNewDialog to viewCar and viewBuilding. No fields of the
 * dialog are assigned, so unbind only detaches the two listeners.
 */
package com.galvonor.truemarkets.ui.main.choosecategory;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvonor.truemarkets.R;

public class AddNewDialog_ViewBinding implements Unbinder {
    private AddNewDialog target;

    private View view2131362018;

    private View view2131362016;

    @UiThread
    public AddNewDialog_ViewBinding(AddNewDialog target) {
        // Uses the dialog window's decor view as the search root; it holds the views only after
        // setContentView, which AddNewDialog.onCreate calls before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddNewDialog_ViewBinding(final AddNewDialog target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.imgCar, "method 'viewCar'");
        view2131362018 = view;
        // The debouncing listener suppresses a rapid repeat tap, so a quick double tap does not
        // start the screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewCar();
            }
        });
        view = Utils.findRequiredView(source, R.id.imgBuilding, "method 'viewBuilding'");
        view2131362016 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewBuilding();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        view2131362018.setOnClickListener(null);
        view2131362018 = null;
        view2131362016.setOnClickListener(null);
        view2131362016 = null;
    }
}
