/*
 * Connects SettingsActivity to its layout. The constructor finds each view by id, stores it in the
 * matching activity field and attaches click listeners that call Profile and Term. The clicked
 * views are kept in fields so unbind can detach their listeners. unbind clears all of these and
 * can run once; a second call throws IllegalStateException.
 */
package com.galvonor.truemarkets.ui.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatSeekBar;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvonor.truemarkets.R;

public class SettingsActivity_ViewBinding implements Unbinder {
  private SettingsActivity target;

  private View view2131362274;

  private View view2131362278;

  @UiThread
  public SettingsActivity_ViewBinding(SettingsActivity target) {
    // The one-argument form searches the window's decor view, so the activity must already have
    // set its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws with the field name when the id is missing or the view has another
    // type, instead of leaving the field null.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.all_activity_toolbar, "field 'toolbar'", Toolbar.class);
    target.sbFromDistance = Utils.findRequiredViewAsType(source, R.id.sbFromDistance, "field 'sbFromDistance'", AppCompatSeekBar.class);
    target.tvFromDistance = Utils.findRequiredViewAsType(source, R.id.tvFromDistance, "field 'tvFromDistance'", AppCompatTextView.class);
    target.langValue = Utils.findRequiredViewAsType(source, R.id.language_value_textview_setting_layout, "field 'langValue'", AppCompatTextView.class);
    target.changelangauge = Utils.findRequiredViewAsType(source, R.id.tvChangeLang, "field 'changelangauge'", AppCompatTextView.class);
    target.swNearby = Utils.findRequiredViewAsType(source, R.id.swNearby, "field 'swNearby'", SwitchCompat.class);
    view = Utils.findRequiredView(source, R.id.tvProfile, "method 'Profile'");
    view2131362274 = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap opens the profile screen
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Profile();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTerm, "method 'Term'");
    view2131362278 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Term();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsActivity target = this.target;
    // target also serves as the bound flag and is nulled right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.sbFromDistance = null;
    target.tvFromDistance = null;
    target.langValue = null;
    target.changelangauge = null;
    target.swNearby = null;

    view2131362274.setOnClickListener(null);
    view2131362274 = null;
    view2131362278.setOnClickListener(null);
    view2131362278 = null;
  }
}
