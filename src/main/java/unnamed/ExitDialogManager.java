/*
 * Runs the app's quit flow through one shared instance. showExitDialog picks the first feature
 * prompt, in the order junk clean, boost, scan, whose flag is unset, records today's date, and
 * builds a custom dialog with a banner ad. Each prompt's main button opens that feature's screen,
 * the cancel button dismisses the dialog and finishes the activity, and the close icon only
 * dismisses. The boost prompt registers a listener on AppEventHub whose callbacks update a running
 * count in the title, and it removes that listener when the dialog is dismissed. exitDialogShown
 * is set whenever a prompt is built and makes canExit return false.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.torsavio.security.clean.R;
import com.torsavio.security.clean.memorymodel.RunningAppInfo;
import com.torsavio.security.clean.ui.boost.BoostActivity;
import com.torsavio.security.clean.ui.featureguide.feature.IntFeatureGuideLottieActivity;
import com.torsavio.security.clean.ui.junkclean.JunkCleanActivity;
import com.torsavio.security.clean.ui.scan.scanresult.ScanResultActivity;
import com.torsavio.security.clean.ui.scan.virusscan.ScanActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ExitDialogManager {

    /**
     * Prompt flags read by showExitDialog and canExit; together they choose the next prompt type.
     */
    public boolean junkPromptShown = false;

    public boolean boostPromptShown = false;

    public boolean scanPromptShown = false;

    /* Are you sure you want to quit dialog */
    public boolean exitDialogShown = false;

    public static ExitDialogManager instance = null;

    /**
     * Creates the instance lazily on the first call, with no locking.
     */
    public static ExitDialogManager getInstance() {
        if (instance == null) {
            instance = new ExitDialogManager();
        }
        return instance;
    }

    /**
     * Keeps the count in the TextView's tag, which must already hold an Integer; the boost prompt
     * seeds it with -1 in onStart, so the first call shows 0 and each found app then adds 1. The
     * update goes through runOnUiThread, so callers on any thread can use it.
     */
    public final void refreshCount(Activity activity, TextView countTv) {
        if (activity == null || activity.isFinishing())
            return;

        if (countTv == null)
            return;

        activity.runOnUiThread(() -> {
            int count = (int) countTv.getTag();
            count++;
            countTv.setTag(count);
            countTv.setText(activity.getString(R.string.exit_boost_title, count));
        });
    }

    public final String todayDate() {
        // Gives an eight-digit year, month and day string in the device's default time zone.
        return new SimpleDateFormat("yyyyMMdd")
                .format(System.currentTimeMillis());
    }

    /**
     * Clears all three prompt flags once every one is set, so the prompt cycle starts over; exit
     * is allowed only while no exit dialog has been built.
     */
    public boolean canExit() {
        if (junkPromptShown && boostPromptShown && scanPromptShown) {
            junkPromptShown = boostPromptShown = scanPromptShown = false;
        }
        return !exitDialogShown;
    }


    //banner ad
    public final void loadAd(Context context, ViewGroup parentContainer,
                        View closeView) {
        // Loads the exit banner into parentContainer; the close view appears only after a load
        // succeeds and the config allows close buttons on ads. Any exception is swallowed, which
        // leaves the dialog without an ad.
        try {
            String unitId = AdConfig.INSTANCE.exitBannerId();
            AdLoader.load(context,
                    parentContainer,
                    unitId,
                    AdViewFactory.create(
                            context, R.layout.listitem_ad_banner_mbvga_16x9, unitId),
                    new AdLoader.AdLoadCallback() {
                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            if (ConfigManager.isShowCloseOnAds(context)) {
                                if (closeView != null)
                                    closeView.setVisibility(View.VISIBLE);
                            }
                        }
                    });
        } catch (Exception e) {
        }
    }


    public void showExitDialog(FragmentActivity activity) {

        // The first unset flag wins: with junk shown but boost not, type 1 is shown; once both are
        // set, scan is always shown.
        if (!junkPromptShown) {
            showPromptDialog(activity, 0);
        } else if (!boostPromptShown) {
            showPromptDialog(activity, 1);
        } else {
            showPromptDialog(activity, 2);
        }
        // The date is saved under SHOW_EXIT_DAY every time, whichever prompt was chosen.
        PreferenceHelper.getInstance().putString("SHOW_EXIT_DAY", todayDate());
    }


    /**
     * type 0 is junk clean, 1 is boost and 2 is scan; other values leave the layout's default icon
     * and texts.
     */
    public final void showPromptDialog(FragmentActivity activity, int type) {
        if (ActivityChecks.isInvalid(activity)) {
            return;
        }

        View dialogView = LayoutInflater.from(activity).inflate(
                R.layout.dlg_exit_12, null, false);

        ImageView categoryIcon = dialogView.findViewById(R.id.category_image_icon);
        ImageView closeBtn = dialogView.findViewById(R.id.iv_close);
        TextView title = dialogView.findViewById(R.id.tv_title);
        TextView description = dialogView.findViewById(R.id.tv_exit_content);
        TextView exitBtn = dialogView.findViewById(R.id.tv_btn_exit_ensure);
        TextView cancelBtn = dialogView.findViewById(R.id.tv_btn_exit_cancel);

        //广告
        final LinearLayout adContainer = dialogView.findViewById(R.id.ad_container);
        final View closeAdBtn = dialogView.findViewById(R.id.btnClose);
        // Tapping the ad's close button removes the ad views and hides both the container and the
        // button, while the dialog stays open.
        closeAdBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    adContainer.removeAllViews();
                    closeAdBtn.setVisibility(View.GONE);
                    adContainer.setVisibility(View.GONE);
                } catch (Exception e) {
                }
            }
        });
        loadAd(activity, adContainer, closeAdBtn);

        switch (type) {
            case 0:

                categoryIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.exit_junk_icon));
                title.setText(R.string.exit_clean_title);
                description.setText(R.string.exit_clean_content);
                exitBtn.setText(R.string.exit_ensure_clean);

                // With junk present, the title gets the size from formatSize, whose first two
                // entries are joined with no space; otherwise a separate empty-state title is
                // used.
                if (JunkManager.getInstance(activity).hasJunk()) {
                    String junkSizePars[] = FormatUtils.formatSize(JunkManager
                            .getInstance(activity).getJunkSize());
                    title.setText(activity.getString(R.string.exit_clean_title, (junkSizePars[0] + junkSizePars[1])));
                } else {
                    title.setText(activity.getString(R.string.exit_clean_title_empty));
                }
                break;
            case 1:
                categoryIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.exit_ram_icon));
                title.setText(activity.getString(R.string.exit_boost_title, 0));
                description.setText(R.string.exit_boost_content);
                exitBtn.setText(R.string.exit_clean);
                // The listener is set before start is called on the hub; all of its title updates
                // go through refreshCount.
                AppEventHub.INSTANCE.setListener(new AppListener() {
                    @Override
                    public void onStart() {
                        if (title != null) {
                            title.setTag(-1);
                            refreshCount(activity, title);
                        }
                    }

                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onAppFound(RunningAppInfo infoParam) {
                        refreshCount(activity, title);
                    }
                });
                AppEventHub.INSTANCE.start();
                break;
            case 2:
                categoryIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.exit_scan_icon));
                title.setText(R.string.exit_scan_title);
                description.setText(R.string.exit_scan_content);
                exitBtn.setText(R.string.exit_scan_now);
                break;
            default:
                break;
        }

        // A first Back press is consumed, so Back never closes the dialog; repeated key events
        // from a held key return false and pass on.
        DialogInterface.OnKeyListener onKeyListener = (dialog, keyCode, event) -> {
            if (keyCode == android.view.KeyEvent.KEYCODE_BACK
                    && event.getRepeatCount() == 0) {
                return true;
            }
            return false;
        };
        final AlertDialog tmpDialog = new AlertDialog.Builder(activity)
                .setView(dialogView).create();
        tmpDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        tmpDialog.setOnKeyListener(onKeyListener);
        // With outside taps also ignored, the dialog closes only through its exit, cancel and
        // close buttons.
        tmpDialog.setCanceledOnTouchOutside(false);
        if (type == 1) {
            // The listener that case 1 set is the hub's only one here.
            final AppListener boostListener = AppEventHub.INSTANCE.listeners.get(0);
            // Removing the listener on dismiss stops the hub from calling refreshCount for a
            // closed dialog.
            tmpDialog.setOnDismissListener(d -> AppEventHub.INSTANCE.removeListener(boostListener));
        }
        if (!activity.isFinishing()) {
            tmpDialog.show();
            // The width is set after show, to 80 percent of the screen: a screen 1080 pixels wide
            // gives 864.
            WindowManager.LayoutParams lp = tmpDialog.getWindow().getAttributes();
            lp.width = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.8f);
            tmpDialog.getWindow().setAttributes(lp);
        }
        // Set even when the activity was finishing and nothing was shown, so canExit then returns
        // false.
        exitDialogShown = true;

        // The main button opens the chosen feature's screen and then dismisses the dialog without
        // finishing the activity.
        exitBtn.setOnClickListener(v -> {
            Intent intent = new Intent();
            switch (type) {
                case 0:
                    //The junk files
                    intent = new Intent(activity, JunkCleanActivity.class);
                    break;
                case 1:
                    //boost
                    intent = new Intent(activity, BoostActivity.class);
                    break;
                case 2:
                    //Scanning viruses

                    if (ScanCache.isScanRequired(activity)) {
                        //scan right now
                        intent = new Intent(activity, ScanActivity.class);
                        intent.putExtra("security_scan_mode", 0);
                        intent.putExtra("entry_point", "NewBigDash");
                    } else {
                        //Within 2 minutes show the last scan result
                        long lastScanTime = ScanCache.getLastScanTime(activity);
                        long curTime = new Date().getTime();
                        long interval = curTime - lastScanTime;
                        // 2 × 60 × 1000 = 120000 milliseconds.
                        long dua = 2 * 60 * 1000;//2 minutes
                        if (interval < dua) { // 2 minutes
                            if (ScanCache.isScanResultStale(activity)) {
                                intent = new Intent(activity, ScanActivity.class);
                                intent.putExtra("security_scan_mode", 0);
                                intent.putExtra("entry_point", "NewBigDash");

                            } else {
                                intent = new Intent(activity, ScanResultActivity.class);
                                intent.putExtra("security_scan_result",
                                        ScanCache.getScanResult());
                            }
                        } else {
                            //2 minutes or more: scan again
                            intent = new Intent(activity, ScanActivity.class);
                            intent.putExtra("security_scan_mode", 0);
                            intent.putExtra("entry_point", "NewBigDash");
                        }
                    }
                    break;
                default:
                    break;
            }
            activity.startActivity(intent);
            tmpDialog.dismiss();
        });

        cancelBtn.setOnClickListener(v -> {//Quit
            // The cancel button is the quit path: besides dismissing, it finishes the host
            // activity, unlike the close icon below.
            tmpDialog.dismiss();
            activity.finish();
        });

        closeBtn.setOnClickListener(v -> {
            //close, do not exit
            tmpDialog.dismiss();
        });
    }

    public void openFeatureGuide(Context context) {
        // Builds the intent with the guide activity's own factory and starts it from the given
        // context.
        Intent intent = IntFeatureGuideLottieActivity.createIntent(context);
        context.startActivity(intent);
    }
}
