/*
 * Connects SearchFilterActivity's view fields and click handler to its layout, and undoes that on
 * unbind. The constructor looks up each required view by id, casts it to the field's type and
 * assigns it straight onto the activity. It also routes btnFilter clicks to onFilterClicked.
 * unbind nulls the same fields and detaches the listener, and it can run only once per binding.
 */
package com.galvonor.truemarkets.ui.search.searchfilter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvonor.truemarkets.R;

public class SearchFilterActivity_ViewBinding implements Unbinder {
  private SearchFilterActivity target;

  private View btnFilterView;

  @UiThread
  public SearchFilterActivity_ViewBinding(SearchFilterActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set, as
    // onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchFilterActivity_ViewBinding(final SearchFilterActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout, and the quoted text names
    // the field in that error.
    target.v = Utils.findRequiredView(source, android.R.id.content, "field 'v'");
    target.etKeyword = Utils.findRequiredViewAsType(source, R.id.etKeyword, "field 'etKeyword'", AppCompatEditText.class);
    target.spTypes = Utils.findRequiredViewAsType(source, R.id.spType, "field 'spTypes'", AppCompatSpinner.class);
    view = Utils.findRequiredView(source, R.id.btnFilter, "field 'btnFilter' and method 'onFilterClicked'");
    target.btnFilter = Utils.castView(view, R.id.btnFilter, "field 'btnFilter'", AppCompatButton.class);
    // The button view is kept so unbind can detach its listener.
    btnFilterView = view;
    // DebouncingOnClickListener drops clicks that arrive too quickly after one another, so a fast
    // double tap calls onFilterClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFilterClicked();
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.all_activity_toolbar, "field 'toolbar'", Toolbar.class);
    target.etFromprice = Utils.findRequiredViewAsType(source, R.id.etFromprice, "field 'etFromprice'", AppCompatEditText.class);
    target.etToprice = Utils.findRequiredViewAsType(source, R.id.etToprice, "field 'etToprice'", AppCompatEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchFilterActivity target = this.target;
    // Clearing target first makes a second unbind fail with this exception instead of touching
    // released fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.v = null;
    target.etKeyword = null;
    target.spTypes = null;
    target.btnFilter = null;
    target.toolbar = null;
    target.etFromprice = null;
    target.etToprice = null;

    // The listener captures target, so removing it stops the button from holding on to the
    // activity.
    btnFilterView.setOnClickListener(null);
    btnFilterView = null;
  }
}
