package com.torsavio.security.clean.acts.sign;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds SignDialog's view fields and click handlers to its layout; unbind() undoes this and may be
 * called only once.
 */
public class SignDialog_ViewBinding implements Unbinder {
   public SignDialog target;
   public View advanceSignView;
   public View generalSignView;

   @UiThread
   public SignDialog_ViewBinding(final SignDialog activity) {
      // Uses the window's decor view as the root, so the dialog's layout must already be set
      // before this constructor runs.
      this(activity, activity.getWindow().getDecorView());
   }

   @UiThread
   public SignDialog_ViewBinding(SignDialog activity, View view) {
      this.target = activity;
      View advanceView;
      View generalView;
      // findRequiredView throws if the id is absent under the root view, so every id bound here
      // must exist in the layout. The view is kept so unbind() can detach its listener.
      advanceView = Utils.findRequiredView(view, 2131361924, "field 'advanceSignTv' and method 'viewClick'");
      activity.advanceSignTv = Utils.castView(advanceView, 2131361924, "field 'advanceSignTv'", TextView.class);
      this.advanceSignView = advanceView;
      // The debouncing listener suppresses rapid repeat clicks. Both buttons call the same
      // viewClick, which must tell them apart by the clicked view.
      advanceView.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clicked) {
            activity.viewClick(clicked);
         }
      });
      activity.advanceSignTipTv = Utils.findRequiredViewAsType(view, 2131361923, "field 'advanceSignTipTv'", TextView.class);
      generalView = Utils.findRequiredView(view, 2131362301, "field 'generalSignTv' and method 'viewClick'");
      activity.generalSignTv = Utils.castView(generalView, 2131362301, "field 'generalSignTv'", TextView.class);
      this.generalSignView = generalView;
      generalView.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clicked) {
            activity.viewClick(clicked);
         }
      });
      activity.titleTv = Utils.findRequiredViewAsType(view, 2131363535, "field 'titleTv'", TextView.class);
      activity.handIv = Utils.findRequiredViewAsType(view, 2131362324, "field 'handIv'", ImageView.class);
      activity.bottomAdContainer = Utils.findRequiredViewAsType(view, 2131362032, "field 'bottomAdContainer'", ViewGroup.class);
      activity.signCountTv = Utils.findRequiredViewAsType(view, 2131363389, "field 'signCountTv'", TextView.class);
      // Each array keeps the order of its arguments, so reordering ids changes which slot an index
      // reaches. findRequiredViewAsType never yields null here, so the filter always leaves seven
      // entries.
      activity.hasSignArray = Utils.<ImageView>arrayFilteringNull(Utils.<ImageView>findRequiredViewAsType(view, 2131361823, "field 'hasSignArray'", ImageView.class), Utils.<ImageView>findRequiredViewAsType(view, 2131361826, "field 'hasSignArray'", ImageView.class), Utils.<ImageView>findRequiredViewAsType(view, 2131361829, "field 'hasSignArray'", ImageView.class), Utils.<ImageView>findRequiredViewAsType(view, 2131361833, "field 'hasSignArray'", ImageView.class), Utils.<ImageView>findRequiredViewAsType(view, 2131361836, "field 'hasSignArray'", ImageView.class), Utils.<ImageView>findRequiredViewAsType(view, 2131361839, "field 'hasSignArray'", ImageView.class), Utils.<ImageView>findRequiredViewAsType(view, 2131361842, "field 'hasSignArray'", ImageView.class));
      activity.dayTvArray = Utils.<TextView>arrayFilteringNull(Utils.<TextView>findRequiredViewAsType(view, 2131361822, "field 'dayTvArray'", TextView.class), Utils.<TextView>findRequiredViewAsType(view, 2131361825, "field 'dayTvArray'", TextView.class), Utils.<TextView>findRequiredViewAsType(view, 2131361828, "field 'dayTvArray'", TextView.class), Utils.<TextView>findRequiredViewAsType(view, 2131361832, "field 'dayTvArray'", TextView.class), Utils.<TextView>findRequiredViewAsType(view, 2131361835, "field 'dayTvArray'", TextView.class), Utils.<TextView>findRequiredViewAsType(view, 2131361838, "field 'dayTvArray'", TextView.class), Utils.<TextView>findRequiredViewAsType(view, 2131361841, "field 'dayTvArray'", TextView.class));
      activity.coinArray = Utils.<ImageView>arrayFilteringNull(Utils.<ImageView>findRequiredViewAsType(view, 2131361821, "field 'coinArray'", ImageView.class), Utils.<ImageView>findRequiredViewAsType(view, 2131361824, "field 'coinArray'", ImageView.class), Utils.<ImageView>findRequiredViewAsType(view, 2131361827, "field 'coinArray'", ImageView.class), Utils.<ImageView>findRequiredViewAsType(view, 2131361831, "field 'coinArray'", ImageView.class), Utils.<ImageView>findRequiredViewAsType(view, 2131361834, "field 'coinArray'", ImageView.class), Utils.<ImageView>findRequiredViewAsType(view, 2131361837, "field 'coinArray'", ImageView.class), Utils.<ImageView>findRequiredViewAsType(view, 2131361840, "field 'coinArray'", ImageView.class));
   }

   /**
    * Subclasses that override this must call it.
    */
   @CallSuper
   @Override
   public void unbind() {
      SignDialog activity = this.target;
      // A second call throws rather than silently doing nothing.
      if (activity == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         // Nulling the dialog's fields stops it from holding views after the binding ends.
         this.target = null;
         activity.advanceSignTv = null;
         activity.advanceSignTipTv = null;
         activity.generalSignTv = null;
         activity.titleTv = null;
         activity.handIv = null;
         activity.bottomAdContainer = null;
         activity.signCountTv = null;
         activity.hasSignArray = null;
         activity.dayTvArray = null;
         activity.coinArray = null;
         // The anonymous listeners capture the dialog, so they are detached to drop that
         // reference.
         this.advanceSignView.setOnClickListener(null);
         this.advanceSignView = null;
         this.generalSignView.setOnClickListener(null);
         this.generalSignView = null;
      }
   }
}
