/*
 * Binds ClipboardDetailActivity's toolbar and detail text, routes taps on the delete button to
 * onDeleteClick, and undoes all of this in unbind. The one-argument constructor searches the
 * window's decor view, so setContentView must have run first.
 */
package com.torsavio.security.clean.ui.clipboardmanager;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsavio.security.clean.R;

public class ClipboardDetailActivity_ViewBinding implements Unbinder {
	public ClipboardDetailActivity target;

	public View deleteView;

	@UiThread
	public ClipboardDetailActivity_ViewBinding(ClipboardDetailActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public ClipboardDetailActivity_ViewBinding(final ClipboardDetailActivity activity, View source) {
		this.target = activity;

		activity.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
		activity.tv_detail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tv_detail'", TextView.class);
		View view = Utils.findRequiredView(source, R.id.btn_delete, "method 'onDeleteClick'");
		deleteView = view;
		// The debouncing listener collapses rapid repeat taps into one call, so the activity is
		// not asked to finish twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				activity.onDeleteClick();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		ClipboardDetailActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.toolbar = null;
		target.tv_detail = null;

		// The listener is removed from the button too, because clearing only the fields would
		// leave the button holding a listener that captures the activity.
		deleteView.setOnClickListener(null);
		deleteView = null;
	}
}
