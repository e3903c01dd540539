/*
 * Holder for an ad card in a list that exposes its ad container, close control and card. Each
 * subclass decides what onClickView does when the close control is clicked.
 */
package com.torsavio.security.clean.ui.cleanresult;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torsavio.security.clean.R;

public abstract class FeatureAdViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.ll_ad_container)
    public LinearLayout mAdContainer;
    @BindView(R.id.ad_close)
    public View adClose;
    @BindView(R.id.card_view)
    public View cardView;

    @OnClick(R.id.ad_close)
    public abstract void onClickView(View view);

    protected FeatureAdViewHolder(View itemView) {
        super(itemView);
    }
}
