/*
 * Connects the views of a SignDialog's layout to that dialog's fields and routes two of them to
 * its click handler. The single-argument constructor uses the window's decor view as the root, and
 * the second constructor then looks up each id under that root. Each lookup is required and
 * type-checked, and the per-day views are gathered into three parallel arrays. Click listeners go
 * on the two sign buttons, and both call the same viewClick method. Calling unbind once clears
 * every field and listener, and a second call throws.
 */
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

import com.torsavio.security.clean.R;

public class SignDialog_ViewBinding implements Unbinder {
   /**
    * The bound dialog, held until unbind; a null value marks bindings as already cleared, which is
    * how unbind detects a repeat call.
    */
   public SignDialog target;
   /**
    * Kept here, separate from the dialog's typed field, so unbind can still detach the click
    * listener after clearing that field.
    */
   public View advanceSignView;
   public View generalSignView;

   @UiThread
   public SignDialog_ViewBinding(final SignDialog activity) {
      // The decor view is the top of the window's hierarchy, so every id in the dialog's content
      // can be found beneath it.
      this(activity, activity.getWindow().getDecorView());
   }

   @UiThread
   public SignDialog_ViewBinding(SignDialog activity, View view) {
      this.target = activity;
      View advanceView;
      View generalView;
      // A required lookup fails with an error naming this field and method if the id is absent,
      // rather than leaving a null field that would surface later.
      advanceView = Utils.findRequiredView(view, R.id.advance_sign_tv, "field 'advanceSignTv' and method 'viewClick'");
      // Checks that the found view really is a TextView before assigning it, again naming the
      // field in any error.
      activity.advanceSignTv = Utils.castView(advanceView, R.id.advance_sign_tv, "field 'advanceSignTv'", TextView.class);
      this.advanceSignView = advanceView;
      // The debouncing listener filters rapid repeated clicks, so a fast double tap does not run
      // viewClick twice in a row.
      advanceView.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clicked) {
            // Both sign buttons reach this same handler, so viewClick must tell them apart by the
            // clicked view, for example by its id.
            activity.viewClick(clicked);
         }
      });
      // The tip text is bound for display only and gets no listener.
      activity.advanceSignTipTv = Utils.findRequiredViewAsType(view, R.id.advance_sign_tip_tv, "field 'advanceSignTipTv'", TextView.class);
      generalView = Utils.findRequiredView(view, R.id.general_sign_tv, "field 'generalSignTv' and method 'viewClick'");
      activity.generalSignTv = Utils.castView(generalView, R.id.general_sign_tv, "field 'generalSignTv'", TextView.class);
      this.generalSignView = generalView;
      generalView.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clicked) {
            activity.viewClick(clicked);
         }
      });
      activity.titleTv = Utils.findRequiredViewAsType(view, R.id.title_tv, "field 'titleTv'", TextView.class);
      activity.handIv = Utils.findRequiredViewAsType(view, R.id.hand_iv, "field 'handIv'", ImageView.class);
      activity.bottomAdContainer = Utils.findRequiredViewAsType(view, R.id.bottom_ad_container, "field 'bottomAdContainer'", ViewGroup.class);
      activity.signCountTv = Utils.findRequiredViewAsType(view, R.id.sign_count_tv, "field 'signCountTv'", TextView.class);
      // Day 1 lands at index 0 and day 7 at index 6, and the three arrays use the same order, so
      // index i in each refers to the same day.
      activity.hasSignArray = Utils.<ImageView>arrayFilteringNull(Utils.<ImageView>findRequiredViewAsType(view, R.id.sign_day1_check, "field 'hasSignArray'", ImageView.class), Utils.<ImageView>findRequiredViewAsType(view, R.id.sign_day2_check, "field 'hasSignArray'", ImageView.class), Utils.<ImageView>findRequiredViewAsType(view, R.id.sign_day3_check, "field 'hasSignArray'", ImageView.class), Utils.<ImageView>findRequiredViewAsType(view, R.id.sign_day4_check, "field 'hasSignArray'", ImageView.class), Utils.<ImageView>findRequiredViewAsType(view, R.id.sign_day5_check, "field 'hasSignArray'", ImageView.class), Utils.<ImageView>findRequiredViewAsType(view, R.id.sign_day6_check, "field 'hasSignArray'", ImageView.class), Utils.<ImageView>findRequiredViewAsType(view, R.id.sign_day7_check, "field 'hasSignArray'", ImageView.class));
      activity.dayTvArray = Utils.<TextView>arrayFilteringNull(Utils.<TextView>findRequiredViewAsType(view, R.id.sign_day1_text, "field 'dayTvArray'", TextView.class), Utils.<TextView>findRequiredViewAsType(view, R.id.sign_day2_text, "field 'dayTvArray'", TextView.class), Utils.<TextView>findRequiredViewAsType(view, R.id.sign_day3_text, "field 'dayTvArray'", TextView.class), Utils.<TextView>findRequiredViewAsType(view, R.id.sign_day4_text, "field 'dayTvArray'", TextView.class), Utils.<TextView>findRequiredViewAsType(view, R.id.sign_day5_text, "field 'dayTvArray'", TextView.class), Utils.<TextView>findRequiredViewAsType(view, R.id.sign_day6_text, "field 'dayTvArray'", TextView.class), Utils.<TextView>findRequiredViewAsType(view, R.id.sign_day7_text, "field 'dayTvArray'", TextView.class));
      activity.coinArray = Utils.<ImageView>arrayFilteringNull(Utils.<ImageView>findRequiredViewAsType(view, R.id.sign_day1_coin, "field 'coinArray'", ImageView.class), Utils.<ImageView>findRequiredViewAsType(view, R.id.sign_day2_coin, "field 'coinArray'", ImageView.class), Utils.<ImageView>findRequiredViewAsType(view, R.id.sign_day3_coin, "field 'coinArray'", ImageView.class), Utils.<ImageView>findRequiredViewAsType(view, R.id.sign_day4_coin, "field 'coinArray'", ImageView.class), Utils.<ImageView>findRequiredViewAsType(view, R.id.sign_day5_coin, "field 'coinArray'", ImageView.class), Utils.<ImageView>findRequiredViewAsType(view, R.id.sign_day6_coin, "field 'coinArray'", ImageView.class), Utils.<ImageView>findRequiredViewAsType(view, R.id.sign_day7_coin, "field 'coinArray'", ImageView.class));
   }

   /**
    * Subclasses that override unbind must call this version so that these fields and listeners are
    * still released.
    */
   @CallSuper
   @Override
   public void unbind() {
      SignDialog activity = this.target;
      if (activity == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         // The target is cleared first, so any later call fails the check above instead of
         // clearing fields a second time.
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
         // Removing the listeners drops the anonymous classes that hold the dialog, so the views
         // no longer keep it reachable.
         this.advanceSignView.setOnClickListener(null);
         this.advanceSignView = null;
         this.generalSignView.setOnClickListener(null);
         this.generalSignView = null;
      }
   }
}
