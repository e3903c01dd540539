package com.torsavio.security.clean.ui.cleanresult;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * Base holder for an ad card. Subclasses decide what tapping the close view does.
 */
public abstract class FeatureAdViewHolder extends RecyclerView.ViewHolder {

    @BindView(2131362686)
    public LinearLayout mAdContainer;
    @BindView(2131361908)
    public View adClose;
    @BindView(2131362094)
    public View cardView;

    @OnClick(2131361908)
    public abstract void onClickView(View view);

    protected FeatureAdViewHolder() {
        super(null);
    }
}
