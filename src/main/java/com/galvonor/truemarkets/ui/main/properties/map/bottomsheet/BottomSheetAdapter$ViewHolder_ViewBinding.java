/*
 * Fills a bottom-sheet row holder's six view fields by looking up ids under the row view, and
 * clears them on unbind. Any id missing from the row layout, or any view of the wrong type, throws
 * during construction. unbind may run only once.
 */
package com.galvonor.truemarkets.ui.main.properties.map.bottomsheet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvonor.truemarkets.R;

public class BottomSheetAdapter$ViewHolder_ViewBinding implements Unbinder
{
	private BottomSheetAdapter.ViewHolder target;
	
	/**
	 * source is the inflated row view. Each lookup is scoped to it, so rows never share views.
	 */
	@UiThread
	public BottomSheetAdapter$ViewHolder_ViewBinding(BottomSheetAdapter.ViewHolder target, View source)
	{
		this.target = target;
		
		target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AppCompatTextView.class);
		target.imgListRow = Utils.findRequiredViewAsType(source, R.id.imgListRow, "field 'imgListRow'", AppCompatImageView.class);
		target.imgProgress = Utils.findRequiredViewAsType(source, R.id.imgProgress, "field 'imgProgress'", ProgressBar.class);
		target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tvLocation, "field 'tvLocation'", AppCompatTextView.class);
		target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", AppCompatTextView.class);
		target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", AppCompatTextView.class);
	}
	
	@Override
	@CallSuper
	public void unbind()
	{
		// The local copy lets the field be nulled first. A second call then sees null and throws
		// IllegalStateException.
		BottomSheetAdapter.ViewHolder target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;
		
		// Only the holder's fields are cleared. The row views stay attached to the list.
		target.tvTitle = null;
		target.imgListRow = null;
		target.imgProgress = null;
		target.tvLocation = null;
		target.tvPrice = null;
		target.tvType = null;
	}
}
