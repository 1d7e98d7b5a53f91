/*
 * Connects HomeInsFragment3's annotated fields and click handler to the views of an inflated
 * layout, and disconnects them again. The constructor finds each view by id, stores it in the
 * fragment's field and attaches a debouncing click listener to the four slot containers. unbind
 * clears those fields and listeners. It may be called only once per instance.
 */
package com.welvalia.android.page.newmian.home;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvalia.android.R;

public class HomeInsFragment3_ViewBinding implements Unbinder
{
	private HomeInsFragment3 target;

	/**
	 * These keep each slot container so unbind can remove its click listener after the fragment's
	 * fields have been nulled.
	 */
	private View view7f0a0222;
	private View view7f0a0223;
	private View view7f0a0224;
	private View view7f0a0225;

	public HomeInsFragment3_ViewBinding(final HomeInsFragment3 target, View source)
	{
		this.target = target;

		View view;
		// findRequiredViewAsType fails at once if the id is missing from the layout or has another
		// type, instead of leaving a null field.
		target.tvName1 = Utils.findRequiredViewAsType(source, R.id.tv_name1, "field 'tvName1'", TextView.class);
		target.tvCotent1 = Utils.findRequiredViewAsType(source, R.id.tv_cotent1, "field 'tvCotent1'", TextView.class);
		target.tvTime1 = Utils.findRequiredViewAsType(source, R.id.tv_time1, "field 'tvTime1'", TextView.class);
		view = Utils.findRequiredView(source, R.id.ll_ins1, "field 'llIns1' and method 'onClick'");
		target.llIns1 = Utils.castView(view, R.id.ll_ins1, "field 'llIns1'", LinearLayoutCompat.class);
		view7f0a0222 = view;
		// The debouncing listener drops taps that arrive in quick succession, then forwards the
		// tapped view to the fragment's onClick, which switches on its id.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked)
			{
				target.onClick(clicked);
			}
		});
		target.tvName2 = Utils.findRequiredViewAsType(source, R.id.tv_name2, "field 'tvName2'", TextView.class);
		target.tvContent2 = Utils.findRequiredViewAsType(source, R.id.tv_content2, "field 'tvContent2'", TextView.class);
		target.tvTime2 = Utils.findRequiredViewAsType(source, R.id.tv_time2, "field 'tvTime2'", TextView.class);
		view = Utils.findRequiredView(source, R.id.ll_ins2, "field 'llIns2' and method 'onClick'");
		target.llIns2 = Utils.castView(view, R.id.ll_ins2, "field 'llIns2'", LinearLayoutCompat.class);
		view7f0a0223 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked)
			{
				target.onClick(clicked);
			}
		});
		target.tvName3 = Utils.findRequiredViewAsType(source, R.id.tv_name3, "field 'tvName3'", TextView.class);
		target.tvCotent3 = Utils.findRequiredViewAsType(source, R.id.tv_cotent3, "field 'tvCotent3'", TextView.class);
		target.tvTime3 = Utils.findRequiredViewAsType(source, R.id.tv_time3, "field 'tvTime3'", TextView.class);
		// Slots three and four get the same listener, although the fragment's onClick handles only
		// the first two ids.
		view = Utils.findRequiredView(source, R.id.ll_ins3, "field 'llIns3' and method 'onClick'");
		target.llIns3 = Utils.castView(view, R.id.ll_ins3, "field 'llIns3'", LinearLayoutCompat.class);
		view7f0a0224 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked)
			{
				target.onClick(clicked);
			}
		});
		target.tvName4 = Utils.findRequiredViewAsType(source, R.id.tv_name4, "field 'tvName4'", TextView.class);
		target.tvContent4 = Utils.findRequiredViewAsType(source, R.id.tv_content4, "field 'tvContent4'", TextView.class);
		target.tvTime4 = Utils.findRequiredViewAsType(source, R.id.tv_time4, "field 'tvTime4'", TextView.class);
		view = Utils.findRequiredView(source, R.id.ll_ins4, "field 'llIns4' and method 'onClick'");
		target.llIns4 = Utils.castView(view, R.id.ll_ins4, "field 'llIns4'", LinearLayoutCompat.class);
		view7f0a0225 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked)
			{
				target.onClick(clicked);
			}
		});
	}

	@Override
	public void unbind()
	{
		HomeInsFragment3 target = this.target;
		// A second unbind throws, because target is set to null on the first call.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Nulling the fragment's fields lets the views be released, and makes the fragment's null
		// checks skip them after this point.
		target.tvName1 = null;
		target.tvCotent1 = null;
		target.tvTime1 = null;
		target.llIns1 = null;
		target.tvName2 = null;
		target.tvContent2 = null;
		target.tvTime2 = null;
		target.llIns2 = null;
		target.tvName3 = null;
		target.tvCotent3 = null;
		target.tvTime3 = null;
		target.llIns3 = null;
		target.tvName4 = null;
		target.tvContent4 = null;
		target.tvTime4 = null;
		target.llIns4 = null;

		// Removing each listener drops the anonymous class's reference to the fragment held by the
		// view.
		view7f0a0222.setOnClickListener(null);
		view7f0a0222 = null;
		view7f0a0223.setOnClickListener(null);
		view7f0a0223 = null;
		view7f0a0224.setOnClickListener(null);
		view7f0a0224 = null;
		view7f0a0225.setOnClickListener(null);
		view7f0a0225 = null;
	}
}
