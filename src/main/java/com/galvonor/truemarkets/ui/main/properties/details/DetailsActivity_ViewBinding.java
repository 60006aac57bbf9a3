/*
 * Connects DetailsActivity to its layout. The constructor looks up each view by id, stores it in
 * the activity's bound fields, and gives seven views click listeners that call the matching
 * activity methods. Each listener is a ButterKnife DebouncingOnClickListener, which ignores
 * further clicks on any such view until a reset posted to the main thread has run. The views that
 * got listeners are kept in private fields so unbind can remove them. unbind may run once;
 * afterwards the activity's view fields are null and these views no longer reach its handlers.
 */
package com.galvonor.truemarkets.ui.main.properties.details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvonor.truemarkets.R;

public class DetailsActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound. It is null after unbind, and that is how a second unbind is detected.
     */
    private DetailsActivity target;

    /**
     * Each view that received a click listener, kept so unbind can clear that listener.
     */
    private View view2131361859;
    private View view2131362045;
    private View view2131362029;
    private View view2131362039;
    private View view2131362038;
    private View view2131362030;
    private View view2131362043;

    @UiThread
    public DetailsActivity_ViewBinding(DetailsActivity target) {
        // Uses the window's decor view as the root, so each id is searched for in the activity's
        // whole view tree.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DetailsActivity_ViewBinding(final DetailsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is missing or the view has another type, so a
        // layout that drops or changes one of these views fails at bind time.
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
        target.imgDetails = Utils.findRequiredViewAsType(source, R.id.imgDetails, "field 'imgDetails'", AppCompatImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AppCompatTextView.class);
        target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tvLocation, "field 'tvLocation'", AppCompatTextView.class);
        target.tvBody = Utils.findRequiredViewAsType(source, R.id.tvBody, "field 'tvBody'", AppCompatTextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", AppCompatTextView.class);
        target.fragment_container = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'fragment_container'", FrameLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.all_activity_toolbar, "field 'toolbar'", Toolbar.class);
        // ivAddToFavRed is both a field and a click target, so it is found once, cast for the
        // field and kept for unbind. The description string names both uses for the error message.
        view = Utils.findRequiredView(source, R.id.ivAddToFavRed, "field 'ivAddToFavRed' and method 'ivAddToFavRed'");
        target.ivAddToFavRed = Utils.castView(view, R.id.ivAddToFavRed, "field 'ivAddToFavRed'", AppCompatImageView.class);
        view2131362039 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ivAddToFavRed();
            }
        });
        view = Utils.findRequiredView(source, R.id.ivShare, "field 'ivShare' and method 'Share'");
        target.ivShare = Utils.castView(view, R.id.ivShare, "field 'ivShare'", AppCompatImageView.class);
        view2131362043 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Share();
            }
        });
        // ivPhone gets no listener here; fillData sets one in code.
        target.ivPhone = Utils.findRequiredViewAsType(source, R.id.ivPhone, "field 'ivPhone'", AppCompatImageView.class);
        // bnComment and the views after it have no field in the activity, only a click method.
        view = Utils.findRequiredView(source, R.id.bnComment, "method 'Comment'");
        view2131361859 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Comment();
            }
        });
        view = Utils.findRequiredView(source, R.id.imgthreeD, "method 'threed'");
        view2131362029 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.threed();
            }
        });
        view = Utils.findRequiredView(source, R.id.imgyoutube, "method 'Youtube'");
        view2131362030 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Youtube();
            }
        });
        view = Utils.findRequiredView(source, R.id.ivViewOnGoogleMap, "method 'ViewOnGoogleMap'");
        view2131362045 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ViewOnGoogleMap();
            }
        });
        view = Utils.findRequiredView(source, R.id.ivAddToFav, "method 'fav'");
        view2131362038 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.fav();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // Clearing target before anything else makes a repeated unbind throw before any field is
        // touched.
        DetailsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the activity's view fields stops it from holding the views after unbind.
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
        target.ivPhone = null;

        // Removing each listener drops the anonymous class's reference to target, and nulling the
        // field releases the view.
        view2131362039.setOnClickListener(null);
        view2131362039 = null;
        view2131362043.setOnClickListener(null);
        view2131362043 = null;
        view2131361859.setOnClickListener(null);
        view2131361859 = null;
        view2131362029.setOnClickListener(null);
        view2131362029 = null;
        view2131362030.setOnClickListener(null);
        view2131362030 = null;
        view2131362045.setOnClickListener(null);
        view2131362045 = null;
        view2131362038.setOnClickListener(null);
        view2131362038 = null;
    }
}
