/*
 * Builds, without showing, a bottom-anchored, non-cancelable dialog asking the user to authorize a
 * set of permission ids for a mini app. It parses app info from infoJson, starts each requested id
 * as selected in a shared map, fills the header with icon, title and an optional privacy area, and
 * themes both buttons from ThemeConfig. A single id gets a dedicated user-info, phone,
 * facial-verify or generic view; any other count gets a ListView backed by PermissionListAdapter.
 * The selection map, priDescMap, dialog and a forwarding callback go to the allow and cancel
 * listeners.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tt.miniapp.component.nativeview.game.RoundedImageView;
import com.tt.miniapphost.entity.AppInfoEntity;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Set;

import org.json.JSONObject;

/**
 * auth 弹窗
 */
@Deprecated
public class PermissionDialog implements PermissionDialogProvider {

    @Override
    @Nullable
    public Dialog createDialog(@NonNull Activity ctx,
                               @NonNull JSONObject infoJson,
                               @NonNull Set<Integer> priIds,
                               @NonNull LinkedHashMap<Integer, String> priDescMap,
                               @NonNull final PermissionDialogProvider.ClickCallback callback,
                               @NonNull HashMap<String, String> authUserInfo) {
        // The parsed appName feeds the title line, and the parsed privacyPolicy decides whether
        // the privacy area is shown.
        final AppInfoEntity appInfo = AppInfoParser.parse(infoJson);
        final String appName = appInfo.appName;

        //key 是权限id value是选中或者未选中 默认都是选中
        final LinkedHashMap<Integer, Boolean> priIdsMap = new LinkedHashMap<>();
        //初始化
        for(int priId : priIds){
            priIdsMap.put(priId, true);
        }

        LayoutInflater inflater = LayoutInflater.from(ctx);
        View root = inflater.inflate(LayoutResIds.microapp_m_appbrand_permission_dialog, null);

        RoundedImageView ivIcon = root.findViewById(AppResourceIds.iv_miniapp_icon);
        TextView tvName = root.findViewById(AppResourceIds.tv_miniapp_name);
        FrameLayout fl_pris_container = root.findViewById(AppResourceIds.fl_permission_desc_container);
        TextView btnDisagree = root.findViewById(AppResourceIds.tv_cancel);
        TextView btnAgree = root.findViewById(AppResourceIds.tv_allow);
        final View microapp_m_permission_privacy_policy = root.findViewById(AppResourceIds.microapp_m_permission_privacy_policy);

        // The float cast keeps the ratio fractional: resources of 4 and 3 give 1.333 instead of 1.
        float heightFactor = ctx.getResources().getInteger(IntegerResIds.microapp_m_permission_dialog_base_max_height)
                / (float) ctx.getResources().getInteger(IntegerResIds.microapp_m_permission_dialog_base_max_width);
        // post queues the adjuster on the UI thread, so it runs once the view is attached and laid
        // out rather than during this call.
        root.post(new DialogHeightAdjuster(this, ctx, root, heightFactor));

        ivIcon.setBorderColor(Color.WHITE);
        // 2 dp in pixels plus 0.5; at density 3 that is a 6.5 px border.
        ivIcon.setBorderWidth(2 * (ctx.getResources().getDisplayMetrics().density) + 0.5f);
        // Radius is icon height times the theme ratio, e.g. 120 px times 0.2 gives 24 px; a ratio
        // of exactly 0.5 is drawn as an oval instead.
        final int roundedRadius = (int) (ivIcon.getLayoutParams().height * ThemeConfig.getInstance().getIconCornerRatio());
        final boolean isCircle = ThemeConfig.getInstance().getIconCornerRatio() == 0.5;
        if (isCircle) {
            //是圆形
            ivIcon.setOval(true);
        } else {
            ivIcon.setCornerRadius(roundedRadius);
        }

        // runOnUiThread runs the loader at once when already on the UI thread, and otherwise posts
        // it there.
        ctx.runOnUiThread(new AppIconLoader(this, appInfo, ctx, ivIcon));


        // Two spaces separate the app name from the request text that follows.
        String prefixName = appName + "  ";
        // True only for ad-site apps whose request includes id 16; it switches both the title
        // string and the privacy area content.
        final boolean callPhone = appInfo.isAdSite() && priIdsMap.keySet().contains(16);

        if (callPhone) {
            //电话号码
            tvName.setText(prefixName + ctx.getResources().getString(StringResIds.microapp_m_miniapp_request_permission) + ":");
        } else {
            tvName.setText(prefixName + ctx.getResources().getString(StringResIds.microapp_m_miniapp_request_your_permission) + ":");
        }
        // In the callPhone case the hint view shows the phone-number hint; otherwise the app-name
        // view shows the app name.
        if (!TextUtils.isEmpty(appInfo.privacyPolicy) || callPhone) {
            DimensionUtils.setVisibility(microapp_m_permission_privacy_policy, View.VISIBLE);
            TextView tv_privacy_policy_app_name =
                    callPhone ? microapp_m_permission_privacy_policy.findViewById(AppResourceIds.microapp_m_tv_privacy_policy_hint)
                              : microapp_m_permission_privacy_policy.findViewById(AppResourceIds.microapp_m_tv_privacy_policy_app_name);
            String tv_privacy_policy_app_name_txt =
                    callPhone ? ctx.getResources().getString(StringResIds.microapp_m_ad_site_phone_number_permission_hint) : appInfo.appName;
            tv_privacy_policy_app_name.setText(tv_privacy_policy_app_name_txt);
        }
        final Dialog dlg = new Dialog(ctx, StyleResIds.microapp_m_DialogTheme);
        // Adapter handed to the button listeners; it forwards grant and denial straight to the
        // caller's callback.
        final PermissionResultCallback cb = new PermissionResultCallback() {
            @Override
            public void onGranted(LinkedHashMap<Integer, String> priDescMap) {
                callback.onGranted(priDescMap);
            }

            @Override
            public void onDenied(LinkedHashMap<Integer, String> priDescMap) {
                callback.onDenied(priDescMap);
            }
        };
        // With both flags off, neither the back key nor a touch outside closes the dialog.
        dlg.setCanceledOnTouchOutside(false);
        dlg.setContentView(root);
        dlg.setCancelable(false);
        btnAgree.setTextColor(Color.parseColor(ThemeConfig.getInstance().getPositiveTextColor()));
        // The cast expects each button's background from the layout to be a GradientDrawable. The
        // corner radius is the theme's dp value times density plus 0.5.
        GradientDrawable gradientShapeAllow = (GradientDrawable)btnAgree.getBackground();
        gradientShapeAllow.setCornerRadius(ThemeConfig.getInstance().getButtonCornerRadius() * (ctx.getResources().getDisplayMetrics().density) + 0.5f);
        gradientShapeAllow.setColor(Color.parseColor(ThemeConfig.getInstance().getPositiveColor()));
        btnDisagree.setTextColor(Color.parseColor(ThemeConfig.getInstance().getNegativeTextColor()));
        GradientDrawable gradientShapeReject = (GradientDrawable)btnDisagree.getBackground();
        gradientShapeReject.setCornerRadius(ThemeConfig.getInstance().getButtonCornerRadius() * (ctx.getResources().getDisplayMetrics().density) + 0.5f);
        gradientShapeReject.setColor(Color.parseColor(ThemeConfig.getInstance().getNegativeColor()));
        // Both listeners get the same map, descriptions, callback and dialog, so whichever is
        // tapped sees the current selection.
        btnAgree.setOnClickListener(new AllowClickListener(this, priIdsMap, priDescMap, cb, dlg));
        btnDisagree.setOnClickListener(new CancelClickListener(this, priIdsMap, priDescMap, cb, dlg));
        microapp_m_permission_privacy_policy.setOnClickListener(new PrivacyPolicyClickListener(this, appInfo, ctx));

        Window window = dlg.getWindow();
        if (window != null) {
            TextUtils.equals(Build.BRAND.toLowerCase(), "huawei");
            // -1 is MATCH_PARENT width and -2 is WRAP_CONTENT height, so the dialog spans the
            // screen width at the bottom.
            window.setLayout(-1, -2);
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(HostStyleResIds.microapp_i_BottomDialogAnimation);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        // Default paddings of 32 dp each; the generic single view and the list branch override
        // them.
        int cropPaddingTop = (int) (32 * (ctx.getResources().getDisplayMetrics().density) + 0.5f);
        int cropPaddingBottom = (int) (32 * (ctx.getResources().getDisplayMetrics().density) + 0.5f);
        // With one id, the checks run in order 11, 16, 19, then any other id.
        if (priIdsMap.size() == 1) {
            if (priIdsMap.keySet().contains(11)) {
                //个人信息
                priIdsMap.put(11, true);
                View viewUserInfo = inflater.inflate(LayoutResIds.microapp_m_view_permission_user_info, fl_pris_container);
                TextView tvUserInfoName = viewUserInfo.findViewById(AppResourceIds.tv_permission_name);
                RoundedImageView ivHead = viewUserInfo.findViewById(AppResourceIds.iv_user_head_icon);
                TextView tvUserName = viewUserInfo.findViewById(AppResourceIds.tv_user_name);
                TextView tvAccountOrigin = viewUserInfo.findViewById(AppResourceIds.tv_account_origin);

                PermissionInfo priInfo = PermissionInfo.of(11);
                if (priInfo != null) {
                    tvUserInfoName.setText(priInfo.getName());
                }
                ivHead.setBorderColor(Color.WHITE);
                ivHead.setBorderWidth(1 * (ctx.getResources().getDisplayMetrics().density) + 0.5f);
                // Same radius rule as the app icon, using the avatar ratio.
                final int userInfoRoundedRadius = (int) (ivHead.getLayoutParams().height * ThemeConfig.getInstance().getAvatarCornerRatio());
                final boolean isUserInfoCircle = ThemeConfig.getInstance().getAvatarCornerRatio() == 0.5;
                if (isUserInfoCircle) {
                    //是圆形
                    ivHead.setOval(true);
                } else {
                    ivHead.setCornerRadius(userInfoRoundedRadius);
                }
                // These defaults stay in place only when authUserInfo is null.
                String name = "";
                String avatarUrl = "";
                if (authUserInfo != null) {
                    name = authUserInfo.get("nickName");
                    avatarUrl = authUserInfo.get("avatarUrl");
                }
                ImageLoader.getInstance().loadImage(ctx, ivHead, Uri.parse(avatarUrl));
                tvUserName.setText(name);
                String accountOrigin = ctx.getResources().getString(StringResIds.microapp_m_your_toutiao_account_prefix);
                String toutiaoAccount = ctx.getResources().getString(StringResIds.microapp_m_your_toutiao_account_suffix);
                // Shown text is prefix, host app name and suffix joined with no separator.
                tvAccountOrigin.setText(accountOrigin + HostInfoUtils.getHostAppName(ctx) + toutiaoAccount);

            } else if (priIdsMap.keySet().contains(16)) {
                //手机号码
                priIdsMap.put(16, true);
                View viewPhone = inflater.inflate(LayoutResIds.microapp_m_view_permission_phone_num, fl_pris_container);
                TextView tvPhoneNum = viewPhone.findViewById(AppResourceIds.tv_phone_num);
                TextView tvTitle = viewPhone.findViewById(AppResourceIds.tv_permission_name);
                PermissionInfo priInfo = PermissionInfo.of(16);
                if (priInfo != null) {
                    tvTitle.setText(priInfo.getName());
                }
                String phoneNumber = "";
                if (authUserInfo != null) {
                    phoneNumber = authUserInfo.get("phoneNumber");
                }
                tvPhoneNum.setText(phoneNumber);
            } else if (priIdsMap.keySet().contains(19)) {
                //人脸识别
                priIdsMap.put(19, false);
                // The container's start and end margins are zeroed in place, so the facial view
                // spans the full width.
                ViewGroup.MarginLayoutParams mp = (ViewGroup.MarginLayoutParams) fl_pris_container.getLayoutParams();
                mp.setMarginStart(0);
                mp.setMarginEnd(0);
                View viewFacial = inflater.inflate(LayoutResIds.microapp_m_view_permission_facial_verify_dialog, fl_pris_container);
                String accountName = "";
                if (authUserInfo != null) {
                    accountName = authUserInfo.get("name");
                }
                TextView tvFacialVerifySubtitle = viewFacial.findViewById(AppResourceIds.tv_permission_subtitle);
                // The account name fills the format slot in the description string.
                tvFacialVerifySubtitle.setText(String.format(DimensionUtils.getString(StringResIds.microapp_m_facial_verify_desc), accountName));
                TextView tvFacialVerifyProtocol = viewFacial.findViewById(AppResourceIds.tv_facial_verify_protocal);
                String verifyProtocol = DimensionUtils.getString(StringResIds.microapp_m_facial_verify_protocol_text);
                SpannableString protocolSpannable = SpannableString.valueOf(verifyProtocol);
                ClickableSpan click = new FacialProtocolSpan(this, ctx);
                // Only the last four characters of the protocol text become the clickable span.
                protocolSpannable.setSpan(click, verifyProtocol.length()-4, verifyProtocol.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                // LinkMovementMethod is what makes the ClickableSpan respond to taps; the
                // transparent highlight hides the press highlight.
                tvFacialVerifyProtocol.setMovementMethod(LinkMovementMethod.getInstance());
                tvFacialVerifyProtocol.setHighlightColor(ctx.getResources().getColor(ColorResIds.microapp_m_transparent));
                tvFacialVerifyProtocol.setText(protocolSpannable);
                View checkboxContainer = viewFacial.findViewById(AppResourceIds.fl_checkbox_select);
                final CheckBox cbSelect = viewFacial.findViewById(AppResourceIds.cb_facial_verify_permission);
                GradientDrawable gradientCheckedDrawable = new GradientDrawable();
                gradientCheckedDrawable.setShape(GradientDrawable.OVAL);
                gradientCheckedDrawable.setColor(Color.parseColor(ThemeConfig.getInstance().getPositiveColor()));
                Drawable drawableUnChecked = ctx.getResources().getDrawable(DrawableResIds.microapp_m_cb_unchecked);
                StateListDrawable cbDrawable = new StateListDrawable();
                // Checked shows an oval in the positive theme color; unchecked shows the drawable
                // resource.
                cbDrawable.addState(new int[]{android.R.attr.state_checked}, gradientCheckedDrawable);
                cbDrawable.addState(new int[]{-android.R.attr.state_checked}, drawableUnChecked);
                cbSelect.setBackground(cbDrawable);
                // The facial branch starts unchecked with the allow button disabled, and its map
                // entry is set to false.
                cbSelect.setChecked(false);
                btnAgree.setEnabled(false);
                final ImageView ivPermissionCheck = viewFacial.findViewById(AppResourceIds.iv_permission_checkbox_checked);
                //需要用的是checkbox的父容器事件监听
                checkboxContainer.setOnClickListener(new CheckboxContainerClickListener(this, cbSelect));
                // The container's click listener gets cbSelect; the check-change listener gets the
                // check image and the allow button.
                cbSelect.setOnCheckedChangeListener(new FacialCheckedChangeListener(this, ivPermissionCheck, btnAgree));
            } else {
                // Takes the last key; with exactly one id it is that id, e.g. a map holding only 7
                // gives 7.
                int priId = 0;
                for (int priIdTemp : priIdsMap.keySet()) {
                    priId = priIdTemp;
                }
                priIdsMap.put(priId, true);
                //常见权限
                View commonPri = inflater.inflate(LayoutResIds.microapp_m_view_permission_common, fl_pris_container);
                // Here the result of PermissionInfo.of is used without the null check the other
                // branches make.
                PermissionInfo priInfo = PermissionInfo.of(priId);
                TextView priName = commonPri.findViewById(AppResourceIds.tv_permission_name);
                priName.setText(priInfo.getName());
                String subtitle = priInfo.getDescription();
                // The description is passed to StringUtils.truncate with 46 and an ellipsis
                // suffix.
                subtitle = StringUtils.truncate(subtitle, 46, false, "...");
                TextView tvSubtitle = commonPri.findViewById(AppResourceIds.tv_subtitle);
                tvSubtitle.setText(subtitle);
                // The generic view uses a 67 dp bottom padding instead of the 32 dp default.
                cropPaddingBottom = (int) (67 * (ctx.getResources().getDisplayMetrics().density) + 0.5f);
            }
        } else {
            //权限table
            int divideColor = Color.parseColor("#E8E8E8");
            // Reached with zero ids as well as several; zero ids give an empty list.
            ListView lvTablePris = new ListView(ctx);
            lvTablePris.setHorizontalScrollBarEnabled(false);
            lvTablePris.setVerticalScrollBarEnabled(false);
            lvTablePris.setDividerHeight(0);
            View footer = new View(ctx);
            // 0.5 dp plus 0.5 cast to int: density 2 gives 1.5 and so 1 px, and density 1 gives 1
            // px too.
            footer.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) (0.5f * (ctx.getResources().getDisplayMetrics().density) + 0.5f)));
            int dividerColor = ctx.getResources().getColor(ColorResIds.microapp_m_black_7);
            footer.setBackgroundColor(dividerColor);
            lvTablePris.addFooterView(footer);
            fl_pris_container.addView(lvTablePris);
            // The ids array keeps the map's insertion order, which sets the row order.
            Integer[] priIdsSet = priIdsMap.keySet().toArray(new Integer[priIdsMap.size()]);
            // The adapter gets the shared map and the allow button along with the ids.
            PermissionListAdapter tablePriAdapter = new PermissionListAdapter(this, priIdsSet, ctx, divideColor, priIdsMap, btnAgree);
            lvTablePris.setAdapter(tablePriAdapter);

            // The list uses 28 dp top and 29 dp bottom padding.
            cropPaddingTop = (int) (28 * (ctx.getResources().getDisplayMetrics().density) + 0.5f);
            cropPaddingBottom = (int) (29 * (ctx.getResources().getDisplayMetrics().density) + 0.5f);
        }

        // Top padding is replaced, left and right become 0, and the chosen bottom value is added
        // to the container's existing bottom padding.
        fl_pris_container.setPadding(0, cropPaddingTop, 0, cropPaddingBottom + fl_pris_container.getPaddingBottom());

        // The caller is responsible for showing the dialog.
        return dlg;
    }
}
