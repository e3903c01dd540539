/*
 * Connects ClipboardManagerActivity to its layout, wires the select-all icon and the delete button
 * to their click handlers, and takes both apart in unbind. Views that are both fields and click
 * targets are looked up once, cast into the field and kept in selectAllView or deleteView, so
 * unbind can remove their listeners. The one-argument constructor searches the window's decor
 * view, so it needs the content view to be set first.
 */
package com.torsavio.security.clean.ui.clipboardmanager;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsavio.security.clean.R;

public class ClipboardManagerActivity_ViewBinding implements Unbinder {
	public ClipboardManagerActivity target;

	public View selectAllView;
	public View deleteView;

	@UiThread
	public ClipboardManagerActivity_ViewBinding(ClipboardManagerActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public ClipboardManagerActivity_ViewBinding(final ClipboardManagerActivity activity, View source) {
		this.target = activity;

		activity.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
		activity.dataHeader = Utils.findRequiredViewAsType(source, R.id.dataHeader, "field 'dataHeader'", LinearLayout.class);
		// The description names both the field and the method, so an error for a missing view says
		// which binding needed it.
		View view = Utils.findRequiredView(source, R.id.iv_selectAll, "field 'iv_selectAll' and method 'onSelectAllClick'");
		// castView throws if the view is not an ImageView, so the field always holds the declared
		// type.
		activity.iv_selectAll = Utils.castView(view, R.id.iv_selectAll, "field 'iv_selectAll'", ImageView.class);
		selectAllView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				activity.onSelectAllClick(p0);
			}
		});
		activity.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
		view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btn_delete' and method 'onDeleteClick'");
		activity.btn_delete = Utils.castView(view, R.id.btn_delete, "field 'btn_delete'", Button.class);
		deleteView = view;
		// Setting this listener makes the button clickable, which is why the activity updates the
		// delete button only after binding.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				activity.onDeleteClick(p0);
			}
		});
		activity.emptyContainer = Utils.findRequiredViewAsType(source, R.id.emptyContainer, "field 'emptyContainer'", LinearLayout.class);
		activity.tv_clipboard_empty = Utils.findRequiredViewAsType(source, R.id.tv_clipboard_empty, "field 'tv_clipboard_empty'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		ClipboardManagerActivity target = this.target;
		// A second unbind throws rather than clearing twice, since the first call sets target to
		// null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.toolbar = null;
		target.dataHeader = null;
		target.iv_selectAll = null;
		target.recyclerView = null;
		target.btn_delete = null;
		target.emptyContainer = null;
		target.tv_clipboard_empty = null;

		selectAllView.setOnClickListener(null);
		selectAllView = null;
		deleteView.setOnClickListener(null);
		deleteView = null;
	}
}
