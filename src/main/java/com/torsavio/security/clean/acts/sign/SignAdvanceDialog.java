/*
 * Shows a non-cancelable result dialog for a sign-in reward. It displays the coin amount passed to
 * the constructor, its approximate cash value, and the current CoinManager balance with its cash
 * equivalent. All text is filled once, in the constructor, by refreshRewardText. The continue
 * button only dismisses, so callers attach a dismiss listener to react afterwards.
 */
package com.torsavio.security.clean.acts.sign;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import unnamed.CoinManager;

import com.torsavio.security.clean.R;

public class SignAdvanceDialog extends Dialog {
    /**
     * Coins awarded, fixed at construction and read only by refreshRewardText.
     */
    public final int coinReward;
    @BindView(R.id.tv_cash_delta)
    public TextView tvCashDelta;
    @BindView(R.id.tv_coin_delta)
    public TextView tvCoinDelta;
    @BindView(R.id.tv_continue)
    public TextView tvContinue;
    @BindView(R.id.tv_cur_cash)
    public TextView tvCurCash;
    @BindView(R.id.tv_cur_coin)
    public TextView tvCurCoin;

    public SignAdvanceDialog(@NonNull Context context, int coin) {
        this(context, R.style.SignDialogStyle, coin);
    }

    public SignAdvanceDialog(@NonNull Context context, int themeResId, int coin) {
        super(context, themeResId);
        this.coinReward = coin;
        // Views are bound before refreshRewardText runs, because it writes into the bound
        // TextViews.
        View view = View.inflate(context, R.layout.dialog_sign_advance, null);
        ButterKnife.bind(this, view);
        setCancelable(false);
        setContentView(view);
        // The transparent background lets the layout's own shape show, and -1 and -2 make the
        // window match the parent's width and wrap its content height.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getWindow().setLayout(-1, -2);
        refreshRewardText();
    }

    public final void refreshRewardText() {
        this.tvCoinDelta.setText("+" + this.coinReward + "\u91d1\u8c46");
        // 10000 coins are worth one yuan; small rewards are shown as at least 0.01
        float cashYuan = this.coinReward <= 100 ? 0.01f : this.coinReward / 10000.0f;
        // For 100 coins or fewer the fixed text is shown, so cashYuan is used only above 100; a
        // 2500-coin reward formats as 0.25.
        if (this.coinReward <= 100) {
            this.tvCashDelta.setText("\uff08\u22480.01\u5143\uff09");
        } else {
            this.tvCashDelta.setText(String.format("\uff08\u2248%.2f\u5143\uff09", Float.valueOf(cashYuan)));
        }
        // The balance is read while the text is built, so it shows CoinManager's value at
        // construction, not later changes.
        int coin = CoinManager.getCoins();
        this.tvCurCoin.setText("\u73b0\u91d1\u8c46\u4f59\u989d\uff1a" + coin);
        this.tvContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                SignAdvanceDialog.this.dismiss();
            }
        });
        // Unlike tvCashDelta this concatenates the unrounded float of the balance: a balance of
        // 123 coins shows 0.0123 here.
        this.tvCurCash.setText("\u4f59\u989d" + (coin / 10000.0f) + "\u5143");
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
