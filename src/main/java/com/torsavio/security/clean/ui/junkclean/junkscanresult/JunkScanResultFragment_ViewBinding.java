/*
 * Looks up the views of the scan result layout, stores them in the fields of
 * JunkScanResultFragment, and wires the clean button to onCleanClick; unbind clears all of this
 * again. Each lookup is a required one, so a layout that lacks one of these ids fails while this
 * object is being built rather than later.
 */
package com.torsavio.security.clean.ui.junkclean.junkscanresult;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.torsavio.security.clean.R;

public class JunkScanResultFragment_ViewBinding implements Unbinder {
  public JunkScanResultFragment target;

  /**
   * Kept here so that unbind can still remove the click listener after the fragment's own button
   * field has been cleared.
   */
  public View cleanButtonView;

  @UiThread
  public JunkScanResultFragment_ViewBinding(final JunkScanResultFragment fragment,
      View view) {
    this.target = fragment;

    fragment.mJunkSizeTextView = Utils.findRequiredViewAsType(view, R.id.junk_result_size, "field 'mJunkSizeTextView'", TextView.class);
    fragment.mJunkSizeUnitTextView = Utils.findRequiredViewAsType(view, R.id.junk_result_size_unit, "field 'mJunkSizeUnitTextView'", TextView.class);
    fragment.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    View cleanButton = Utils.findRequiredView(view, R.id.junk_clean_btn, "field 'mJunkCleanBtn' and method 'onCleanClick'");
    fragment.mJunkCleanBtn = Utils.castView(cleanButton, R.id.junk_clean_btn, "field 'mJunkCleanBtn'", TextView.class);
    cleanButtonView = cleanButton;
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap leads to a single
    // onCleanClick.
    cleanButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onCleanClick(clickedView);
      }
    });
    fragment.mHeaderContainer = Utils.findRequiredViewAsType(view, R.id.junk_header, "field 'mHeaderContainer'", RelativeLayout.class);
    fragment.mCleanAnim = Utils.findRequiredViewAsType(view, R.id.clean_anim, "field 'mCleanAnim'", LottieAnimationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JunkScanResultFragment fragment = this.target;
    // unbind may run only once; target is nulled on the first call, so a second call throws.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    fragment.mJunkSizeTextView = null;
    fragment.mJunkSizeUnitTextView = null;
    fragment.mRecyclerView = null;
    fragment.mJunkCleanBtn = null;
    fragment.mHeaderContainer = null;
    fragment.mCleanAnim = null;
    // Removing the listener drops the button's reference to the fragment, held through the
    // anonymous listener.
    cleanButtonView.setOnClickListener(null);
    cleanButtonView = null;
  }
}
