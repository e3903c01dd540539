/*
 * Opens a feedback screen whose main row starts a Udesk support chat. The static start()
 * initializes the Udesk SDK once per process with the given domain, token key and token, then
 * launches the activity. Tapping the row builds chat parameters from the app label, the current
 * user's id and an SDK token; the back icon closes the screen.
 */
package com.torsavio.security.clean.earnmoney.act;

import com.torsavio.security.clean.R;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.torsavio.optads.base._BaseActivity;

import java.util.HashMap;
import java.util.Map;

import unnamed.ChatConfig;
import unnamed.CoinManager;
import unnamed.SdkTokenProvider;
import unnamed.UdeskSDKManager;
import unnamed.UserModel;

public class UdeskFeedbackActivity extends _BaseActivity implements View.OnClickListener {
    public LinearLayout feedbackLayout;
    public ImageView backIv;
    /**
     * Process-wide flag: after the first start() call, later calls skip initApiKey, so a different
     * domain, key or token passed later is not applied.
     */
    public static boolean initialized = false;

    public static void start(Context context, String udeskDomain, String udeskTokenKey, String token) {
        if (!initialized) {
            initialized = true;
            UdeskSDKManager.getInstance().initApiKey(context.getApplicationContext(), udeskDomain, token, udeskTokenKey);
        }
        context.startActivity(new Intent(context, UdeskFeedbackActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout._udesk_feedback_layout);
        initViews();
    }

    public final void initViews() {
        backIv = findViewById(R.id.udesk_feedback_back_iv);
        feedbackLayout = findViewById(R.id.udesk_feedback_layout);
        backIv.setOnClickListener(this);
        feedbackLayout.setOnClickListener(this);
    }


    /**
     * The nick name is the app label, an underscore and the user id: label "App" and userId 42
     * give "App_42", and if getAppName() fails it becomes "_42". The same sdkToken goes into the
     * params map and is also passed as the third startChat argument.
     */
    public final void startFeedback() {
        UserModel userModel = CoinManager.getUserModel();
        String sdkToken = SdkTokenProvider.getToken(this);
        String  nickName = getAppName() + "_" + userModel.userId;
        Map<String, String> map = new HashMap<>();
        map.put("sdk_token", sdkToken);
        map.put("nick_name", nickName);
        ChatConfig.Builder builder = new ChatConfig.Builder();
        builder.setParams(map);
        builder.setShowAvatar(false);
        builder.setShowTitle(false);
        UdeskSDKManager.getInstance().startChat(this.getApplicationContext(), builder.build(), sdkToken);
    }

    @Override
    public void onClick(View v) {
        // Views are told apart by id, so the back icon and the feedback row must have different
        // ids.
        if (v.getId() == backIv.getId()) {
            finish();
        } else if (v.getId() == feedbackLayout.getId()) {
            startFeedback();
        }
    }

    /**
     * Reads the label resource id from this package's ApplicationInfo. Any failure, such as a
     * labelRes of 0 that getString cannot resolve, is printed and yields "".
     */
    public String getAppName() {
        try {
            PackageManager packageManager = this.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(
                    this.getPackageName(), 0);
            int labelRes = packageInfo.applicationInfo.labelRes;
            return getResources().getString(labelRes);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }
}
