/*
 * Fills in the FilterResults screen's view fields by finding each view by id, either under a given
 * root or under the whole window. Each lookup requires the view to exist and match the field's
 * type. unbind sets the fields back to null and may run only once.
 */
package com.galvonor.truemarkets.ui.search.searchfilter.filterresults;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvonor.truemarkets.R;

public class FilterResults_ViewBinding implements Unbinder {
  private FilterResults target;

  @UiThread
  public FilterResults_ViewBinding(FilterResults target) {
    // The window's decor view holds the entire content layout, including the toolbar, so every id
    // can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FilterResults_ViewBinding(FilterResults target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not of the given class, naming the field in the
    // message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.all_activity_toolbar, "field 'toolbar'", Toolbar.class);
    target.layoutNoresults = Utils.findRequiredViewAsType(source, R.id.layoutNoresults, "field 'layoutNoresults'", LinearLayout.class);
    target.foundResults = Utils.findRequiredViewAsType(source, R.id.foundResults, "field 'foundResults'", RelativeLayout.class);
    target.rvInfo = Utils.findRequiredViewAsType(source, R.id.rvInfo, "field 'rvInfo'", RecyclerView.class);
    target.searchTxt = Utils.findRequiredViewAsType(source, R.id.search_edit_text, "field 'searchTxt'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterResults target = this.target;
    // The target is nulled first, so calling unbind again throws instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.layoutNoresults = null;
    target.foundResults = null;
    target.rvInfo = null;
    target.searchTxt = null;
  }
}
