/*
 * Inflates the floating-coin layout and hands its four coin image views to the static
 * FloatCoinManager, which receives their clicks and is asked to set up and refresh them.
 */
package com.torsavio.security.clean.earnmoney.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.fragment.app.Fragment;
import com.torsavio.security.clean.R;
import unnamed.FloatCoinManager;

/** The four floating coins of the coin home, run by FloatCoinManager. */
public class FloatCoinFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_float_coin, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ImageView[] coins = {view.findViewById(R.id.coin1), view.findViewById(R.id.coin2), view.findViewById(R.id.coin3), view.findViewById(R.id.coin4)};
        for (ImageView coin : coins) {
            // All four coins share one static handler, which receives the clicked view as its
            // argument.
            coin.setOnClickListener(FloatCoinManager::onCoinViewClick);
        }
        FloatCoinManager.setCoinViews(getContext(), coins);
        FloatCoinManager.onDailyInit(getContext());
        FloatCoinManager.refreshCoinVisibility();
    }
}
