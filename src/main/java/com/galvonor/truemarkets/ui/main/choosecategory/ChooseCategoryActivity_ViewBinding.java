/*
 * Binds ChooseCategoryActivity's toolbar, drawer, navigation view, car image and root content
 * view, and sends clicks on the car and apartment images to their handlers. imgCar is both a field
 * and a click target, so it is found once and then cast; imgApartment is only a click target and
 * gets no field. unbind clears the fields and detaches both listeners.
 */
package com.galvonor.truemarkets.ui.main.choosecategory;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvonor.truemarkets.R;

public class ChooseCategoryActivity_ViewBinding implements Unbinder {
    private ChooseCategoryActivity target;

    private View view2131362018;

    private View view2131362015;

    @UiThread
    public ChooseCategoryActivity_ViewBinding(ChooseCategoryActivity target) {
        // Searches the window's decor view, which holds the content that onCreate sets just before
        // ButterKnife.bind.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChooseCategoryActivity_ViewBinding(final ChooseCategoryActivity target, View source) {
        this.target = target;

        View view;
        target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer'", DrawerLayout.class);
        view = Utils.findRequiredView(source, R.id.imgCar, "field 'imgCar' and method 'CarNextToMapOrList'");
        // castView fails, naming the field in its message, if the view under imgCar is not an
        // AppCompatImageView.
        target.imgCar = Utils.castView(view, R.id.imgCar, "field 'imgCar'", AppCompatImageView.class);
        view2131362018 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.CarNextToMapOrList();
            }
        });
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.all_activity_toolbar, "field 'toolbar'", Toolbar.class);
        target.navigationView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navigationView'", NavigationView.class);
        // android.R.id.content is the framework's root content frame, so v is the container that
        // holds the activity's layout.
        target.v = Utils.findRequiredView(source, android.R.id.content, "field 'v'");
        view = Utils.findRequiredView(source, R.id.imgApartment, "method 'ApartmentNextToMapOrList'");
        view2131362015 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ApartmentNextToMapOrList();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ChooseCategoryActivity target = this.target;
        // A second call throws; the local copy lets the fields be cleared after this.target is set
        // to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.drawer = null;
        target.imgCar = null;
        target.toolbar = null;
        target.navigationView = null;
        target.v = null;

        view2131362018.setOnClickListener(null);
        view2131362018 = null;
        view2131362015.setOnClickListener(null);
        view2131362015 = null;
    }
}
