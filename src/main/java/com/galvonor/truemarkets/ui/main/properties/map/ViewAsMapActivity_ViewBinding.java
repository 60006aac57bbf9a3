/*
 * Binds the ViewAsMapActivity layout's views to the activity's fields and routes the two drawing
 * buttons' taps to its handler methods. unbind reverses this. The constructor finds each view by
 * id under a root view, casts it, and stores it on the target. It also keeps both buttons so
 * unbind can detach their listeners. A second unbind throws, because the target is already null.
 */
package com.galvonor.truemarkets.ui.main.properties.map;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvonor.truemarkets.R;
import com.galvonor.truemarkets.common.DrawingView;

public class ViewAsMapActivity_ViewBinding implements Unbinder
{
	/**
	 * Set to null by unbind. Null marks the bindings as released.
	 */
	private ViewAsMapActivity target;
	
	/**
	 * Kept only so unbind can remove this button's click listener.
	 */
	private View view2131362299;
	private View view2131361997;
	
	/**
	 * Searches the window's decor view, so the activity's content view must already be set.
	 */
	@UiThread
	public ViewAsMapActivity_ViewBinding(ViewAsMapActivity target) { this(target, target.getWindow().getDecorView()); }
	
	@UiThread
	public ViewAsMapActivity_ViewBinding(final ViewAsMapActivity target, View source)
	{
		this.target = target;
		
		View view;
		// Throws if no view with this id exists under source. The quoted text names the field and
		// method in that error.
		view = Utils.findRequiredView(source, R.id.visibleDrawing, "field 'visibleDrawing' and method 'onBtnClickDrawing'");
		target.visibleDrawing = Utils.castView(view, R.id.visibleDrawing, "field 'visibleDrawing'", FloatingActionButton.class);
		view2131362299 = view;
		// Taps call onBtnClickDrawing. The debouncing listener ignores a repeat tap that arrives
		// before the first one is handled.
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override public void doClick(View clicked) { target.onBtnClickDrawing(); }
		});
		view = Utils.findRequiredView(source, R.id.goneDrawing, "field 'goneDrawing' and method 'onCancelClickDrawing'");
		target.goneDrawing = Utils.castView(view, R.id.goneDrawing, "field 'goneDrawing'", FloatingActionButton.class);
		view2131361997 = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override public void doClick(View clicked) { target.onCancelClickDrawing(); }
		});
		// A view of the wrong type at an id fails here, not later in the activity.
		target.simpleDrawingView = Utils.findRequiredViewAsType(source, R.id.simpleDrawingView, "field 'simpleDrawingView'", DrawingView.class);
		target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer'", DrawerLayout.class);
		target.toolbar = Utils.findRequiredViewAsType(source, R.id.all_activity_toolbar, "field 'toolbar'", Toolbar.class);
		target.navigationView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navigationView'", NavigationView.class);
		target.textViewHint = Utils.findRequiredViewAsType(source, R.id.tvHint, "field 'textViewHint'", LinearLayout.class);
		target.circle = Utils.findRequiredViewAsType(source, R.id.fouces_circle, "field 'circle'", ImageView.class);
	}
	
	@Override
	@CallSuper
	public void unbind()
	{
		// The field is cleared before the views are released, so a repeated call hits the null
		// check.
		ViewAsMapActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;
		
		target.visibleDrawing = null;
		target.goneDrawing = null;
		target.simpleDrawingView = null;
		target.drawer = null;
		target.toolbar = null;
		target.navigationView = null;
		target.textViewHint = null;
		target.circle = null;
		
		// Removing the listeners drops their references to the activity.
		view2131362299.setOnClickListener(null);
		view2131362299 = null;
		view2131361997.setOnClickListener(null);
		view2131361997 = null;
	}
}
