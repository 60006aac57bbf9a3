/*
 * Connects DetailsCarActivity's annotated fields and click methods to its layout views. The
 * constructor looks up each view by id, checks its type and stores it in the activity's field. It
 * also sets click listeners that call DialPad, ViewOnMap, ViewOnGoogleMap, Share and AddToFav. The
 * views that get listeners are also kept in this object's own fields so that unbind can detach
 * them later. unbind nulls every bound field and removes every listener, and it can succeed only
 * once per binding. The lookups need the layout already set, which is why the activity binds after
 * setContentView.
 */
package com.galvonor.truemarkets.ui.main.vehicles.details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvonor.truemarkets.R;

public class DetailsCarActivity_ViewBinding implements Unbinder {

    /**
     * Holds the activity until unbind. A null value marks the bindings as already cleared.
     */
    private DetailsCarActivity target;

    /**
     * The five clickable views, kept only so that unbind can remove their listeners.
     */
    private View view2131362038;
    private View view2131362046;
    private View view2131362045;
    private View view2131362272;
    private View view2131362043;

    @UiThread
    public DetailsCarActivity_ViewBinding(DetailsCarActivity target) {
        // Uses the window's decor view as the search root, so any view in the activity's content
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DetailsCarActivity_ViewBinding(
            final DetailsCarActivity target,
            View source
    ) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is missing or the view has a different type.
        // The quoted text names the field in that error.
        target.tvTitle = Utils.findRequiredViewAsType(
                source,
                R.id.tvTitle,
                "field 'tvTitle'",
                AppCompatTextView.class
        );
        target.tvYear = Utils.findRequiredViewAsType(
                source,
                R.id.tvYear,
                "field 'tvYear'",
                AppCompatTextView.class
        );
        target.tvTransmission = Utils.findRequiredViewAsType(
                source,
                R.id.tvTransmission,
                "field 'tvTransmission'",
                AppCompatTextView.class
        );
        target.tvPrice = Utils.findRequiredViewAsType(
                source,
                R.id.tvPrice,
                "field 'tvPrice'",
                AppCompatTextView.class
        );
        target.tvCondition = Utils.findRequiredViewAsType(
                source,
                R.id.tvCondition,
                "field 'tvCondition'",
                AppCompatTextView.class
        );
        target.tvModel = Utils.findRequiredViewAsType(
                source,
                R.id.tvModel,
                "field 'tvModel'",
                AppCompatTextView.class
        );
        target.tvFuel = Utils.findRequiredViewAsType(
                source,
                R.id.tvFuel,
                "field 'tvFuel'",
                AppCompatTextView.class
        );
        target.tvColor = Utils.findRequiredViewAsType(
                source,
                R.id.tvColor,
                "field 'tvColor'",
                AppCompatTextView.class
        );
        target.tvAmenities = Utils.findRequiredViewAsType(
                source,
                R.id.tvAmenities,
                "field 'tvAmenities'",
                AppCompatTextView.class
        );
        // tvPhone is both a field and a click target. It is looked up once with findRequiredView
        // and then cast, and the same view gets the DialPad listener.
        view = Utils.findRequiredView(
                source,
                R.id.tvPhone,
                "field 'tvPhone' and method 'DialPad'"
        );
        target.tvPhone = Utils.castView(
                view,
                R.id.tvPhone,
                "field 'tvPhone'",
                AppCompatTextView.class
        );
        view2131362272 = view;
        // DebouncingOnClickListener ignores a second click that arrives before clicks are
        // re-enabled after the first, so a quick double tap opens only one dialer.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.DialPad();
                    }
                }
        );
        target.tvLocation = Utils.findRequiredViewAsType(
                source,
                R.id.tvLocation,
                "field 'tvLocation'",
                AppCompatTextView.class
        );
        target.tvBody = Utils.findRequiredViewAsType(
                source,
                R.id.tvBody,
                "field 'tvBody'",
                AppCompatTextView.class
        );
        target.tvUserName = Utils.findRequiredViewAsType(
                source,
                R.id.tvUserName,
                "field 'tvUserName'",
                AppCompatTextView.class
        );
        target.imgCar = Utils.findRequiredViewAsType(
                source,
                R.id.imgCar,
                "field 'imgCar'",
                AppCompatImageView.class
        );
        target.imgProgress = Utils.findRequiredViewAsType(
                source,
                R.id.imgProgress,
                "field 'imgProgress'",
                ProgressBar.class
        );
        target.progress = Utils.findRequiredViewAsType(
                source,
                R.id.progress,
                "field 'progress'",
                ProgressBar.class
        );
        target.ivUser = Utils.findRequiredViewAsType(
                source,
                R.id.ivUser,
                "field 'ivUser'",
                AppCompatImageView.class
        );
        target.scrollView = Utils.findRequiredViewAsType(
                source,
                R.id.scrollView,
                "field 'scrollView'",
                ScrollView.class
        );
        target.toolbar = Utils.findRequiredViewAsType(
                source,
                R.id.all_activity_toolbar,
                "field 'toolbar'",
                Toolbar.class
        );
        view = Utils.findRequiredView(source, R.id.ivViewOnMap, "method 'ViewOnMap'");
        view2131362046 = view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.ViewOnMap();
                    }
                }
        );
        view = Utils.findRequiredView(source, R.id.ivViewOnGoogleMap, "method 'ViewOnGoogleMap'");
        view2131362045 = view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.ViewOnGoogleMap();
                    }
                }
        );
        view = Utils.findRequiredView(source, R.id.ivShare, "method 'Share'");
        view2131362043 = view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.Share();
                    }
                }
        );
        // Debouncing matters most here, since each AddToFav click posts a new favourites request.
        view = Utils.findRequiredView(source, R.id.ivAddToFav, "method 'AddToFav'");
        view2131362038 = view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.AddToFav();
                    }
                }
        );
    }

    /**
     * Any subclass that overrides unbind must call this method so these fields and listeners still
     * get cleared.
     */
    @CallSuper
    @Override
    public void unbind() {
        // Copying target into a local variable lets the method clear this.target first and still
        // null the activity's fields through the copy.
        DetailsCarActivity target = this.target;
        // A second call finds target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fields stops the activity from holding its views after unbinding.
        target.tvTitle = null;
        target.tvYear = null;
        target.tvTransmission = null;
        target.tvPrice = null;
        target.tvCondition = null;
        target.tvModel = null;
        target.tvFuel = null;
        target.tvColor = null;
        target.tvAmenities = null;
        target.tvPhone = null;
        target.tvLocation = null;
        target.tvBody = null;
        target.tvUserName = null;
        target.imgCar = null;
        target.imgProgress = null;
        target.progress = null;
        target.ivUser = null;
        target.scrollView = null;
        target.toolbar = null;

        // Removing each listener breaks the link from that view back to the activity, which the
        // anonymous listener holds through target.
        view2131362272.setOnClickListener(null);
        view2131362272 = null;
        view2131362046.setOnClickListener(null);
        view2131362046 = null;
        view2131362045.setOnClickListener(null);
        view2131362045 = null;
        view2131362043.setOnClickListener(null);
        view2131362043 = null;
        view2131362038.setOnClickListener(null);
        view2131362038 = null;
    }
}
