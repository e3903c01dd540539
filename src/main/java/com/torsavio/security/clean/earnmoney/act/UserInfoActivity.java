/*
 * Shows the current user's avatar and name from CoinManager and offers back and logout actions.
 * The data is reloaded in every onResume, so changes made elsewhere appear when the screen comes
 * back to the front. Logout records an analytics event and opens LogoutDialog.
 */
package com.torsavio.security.clean.earnmoney.act;

import com.torsavio.security.clean.R;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torsavio.optads.base._BaseActivity;

import unnamed.AnalyticsTracker;
import unnamed.CoinManager;
import unnamed.ImageRequestManager;
import com.torsavio.security.clean.ui.main.dialog.LogoutDialog;
import unnamed.UserModel;

/**
 * 个人信息界面
 */
@SuppressWarnings("unused")
public class UserInfoActivity extends _BaseActivity {

    @BindView(R.id.info_avatar_img)
    public ImageView infoAvatarImg;
    @BindView(R.id.info_username_tv)
    public TextView infoUserNameTv;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar();
        setContentView(R.layout._userinfo_content_layout);
        // Binding after setContentView fills infoAvatarImg and infoUserNameTv, which
        // refreshUserInfo() needs; onResume always runs after onCreate.
        ButterKnife.bind(this);
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, UserInfoActivity.class));
    }

    /**
     * 设置状态栏颜色
     */
    public final void initStatusBar() {
        if (Build.VERSION.SDK_INT >= 19) {
            // 0xFF7170FF is ARGB: fully opaque, with RGB 0x7170FF.
            getWindow().setStatusBarColor(0xFF7170FF);
        }
    }

    public final void refreshUserInfo() {
        UserModel userInfo = CoinManager.getUserModel();
        // The avatar loads only when the user, its accountInfo and a non-empty avatarUrl are all
        // present; otherwise the image view keeps what it showed before. The name is set whenever
        // a user exists, even when userName is null.
        if (userInfo != null && userInfo.accountInfo != null && !TextUtils.isEmpty(userInfo.avatarUrl)) {
            ImageRequestManager.with(this).load(userInfo.avatarUrl).into(infoAvatarImg);
        }
        if (userInfo != null) {
            infoUserNameTv.setText(userInfo.userName);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshUserInfo();
    }

    @OnClick(R.id.userinfo_back_iv)
    public void onViewClicked() {
        finish();
    }

    @OnClick(R.id.info_logout_tv)
    public void onLoginOutClicked() {
        AnalyticsTracker.getInstance().trackEvent("unsubsribe_click");
        LogoutDialog dialog = new LogoutDialog(this);
        dialog.show();
    }
}
