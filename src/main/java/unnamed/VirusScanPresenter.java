/*
 * Presenter that runs a virus-database update flow through AVLEngine with dialogs, and posts
 * memory-usage and rate-us UI work to the main thread. attachView must come first, because it
 * creates mainHandler, which checkVirusDbUpdate, refreshMemoryInfo and showRateUsDialog all post
 * to. detachView only clears the view. CheckUpdateTask starts the check, and UpdateCheckCallback
 * shows a cancellable spinner and hands the result to dispatchUpdateResult. That method branches
 * into a failure dialog, a version dialog, or downloadVirusDb with a progress dialog. Both dialog
 * methods show nothing unless the context is a FragmentActivity that passes ActivityChecks.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.cyroza.engine.AVLCheckUpdate;
import com.cyroza.engine.AVLEngine;
import com.cyroza.engine.AVLUpdateCallback;
import com.cyroza.engine.AVLUpdateCheckCallBack;
import com.torsavio.security.clean.ui.scan.virusscan.ScanActivity;

public class VirusScanPresenter implements VirusScanPresenterContract {
    /**
     * Null after detachView; refreshMemoryInfo checks it before use.
     */
    public MemoryInfoView view;
    /**
     * Created in attachView; posting methods called before attachView would dereference null.
     */
    public Handler mainHandler;

    @Override
    public void attachView(MemoryInfoView view) {
        this.view = view;
        mainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void checkVirusDbUpdate(Context context) {
        mainHandler.post(new CheckUpdateTask(this, context));
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    /**
     * Result 0 picks the check-failure texts and 1 the update-failure texts. Any other value shows
     * a dialog with only the OK button. A context that is not a FragmentActivity throws on the
     * cast, which is caught, so nothing is shown.
     */
    public final void showUpdateResultDialog(Context context, int result) {
        try {
            if (ActivityChecks.isInvalid((FragmentActivity) context)) {
                return;
            }
        } catch (Exception e) {
            return;
        }

        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        if (0 == result) {
            dialog.setTitle(R.string.security_virus_update_fail_title);
            dialog.setMessage(R.string.security_virus_update_fail_message);
        } else if (1 == result) {
            dialog.setTitle(R.string.security_virus_update_fail_y_title);
            dialog.setMessage(R.string.security_virus_update_fail_y_message);
        }
        dialog.setPositiveButton(R.string.ok, (dialog1, which) -> dialog1.dismiss());
        dialog.show();
    }

    /**
     * Reports the current database version. The positive button goes straight to a scan.
     */
    public final void showVirusDbVersionDialog(Context context) {
        try {
            if (ActivityChecks.isInvalid((FragmentActivity) context)) {
                return;
            }
        } catch (Exception e) {
            return;
        }

        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        dialog.setTitle(R.string.security_virus_update_success_title);
        String version = AVLEngine.getVirusDatabaseVersion();
        dialog.setMessage(context.getString(R.string.security_virus_update_success_message, version));
        dialog.setPositiveButton(R.string.security_virus_dialog_positive, (dialog1, which) -> startVirusScan(context));
        dialog.setNegativeButton(R.string.security_virus_dialog_negative, (dialog12, which) -> dialog12.dismiss());
        dialog.show();
    }

    /**
     * Starts the scan screen with scan mode 0. The transition override needs an Activity; for any
     * other context the cast fails after the activity has already started, and the exception is
     * only printed.
     */
    public final void startVirusScan(Context context) {
        Intent intent = new Intent(context, ScanActivity.class);
        intent.putExtra("security_scan_mode", 0);
        context.startActivity(intent);
        try {
            ((Activity) context).overridePendingTransition(R.anim.in_from_right, android.R.anim.fade_out);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The progress dialog is set up in updateStart with a 0–100 range, and updateProgress feeds it
     * percentages. A negative result from updateEnd, or a negative immediate return from update,
     * shows failure dialog 1.
     */
    public final void downloadVirusDb(Context context, AVLCheckUpdate update) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        int code = AVLEngine.update(new AVLUpdateCallback() {
            @Override
            public void updateEnd(int result) {
                progressDialog.dismiss();
                if (result < 0) {
                    showUpdateResultDialog(context, 1);
                } else {
                    showVirusDbVersionDialog(context);
                }
            }

            @Override
            public void updateProgress(int percent) {
                progressDialog.setProgress(percent);
            }

            @Override
            public void updateStart() {
                progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(R.string.security_virus_dialog_negative), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancelling stops the engine update and dismisses the dialog.
                        AVLEngine.stopUpdate();
                        progressDialog.dismiss();
                    }
                });
                // Converts bytes to megabytes for the message, e.g. 5242880 gives 5.0.
                double sizeMb = (float) update.virusLibSize / 1048576.0;
                String message = context.getString(R.string.security_virus_update_message, sizeMb);
                progressDialog.setMessage(message);
                progressDialog.setMax(100);
                progressDialog.setProgress(0);
                progressDialog.show();
            }
        });
        if (code < 0) {
            showUpdateResultDialog(context, 1);
        }
    }

    /**
     * virusLibUpdate -1 means the check failed, 0 shows the current version, and 1 starts the
     * download. Other values do nothing.
     */
    public final void dispatchUpdateResult(Context context, AVLCheckUpdate update) {
        int result = update.virusLibUpdate;
        if (-1 == result) {
            showUpdateResultDialog(context, 0);
        } else if (result == 0) {
            showVirusDbVersionDialog(context);
        } else if (1 == result) {
            downloadVirusDb(context, update);
        }
    }

    /**
     * Runs on the main thread through mainHandler. It initializes the engine on every check, and
     * any non-zero return from checkUpdate shows failure dialog 0 right away.
     */
    static class CheckUpdateTask implements Runnable {
        final VirusScanPresenter presenter;
        final Context context;

        public CheckUpdateTask(VirusScanPresenter presenter, Context context) {
            this.presenter = presenter;
            this.context = context;
        }

        @Override
        public void run() {
            AVLEngine.init(context);
            int code = AVLEngine.checkUpdate(new UpdateCheckCallback(this));
            if (code != 0) {
                presenter.showUpdateResultDialog(context, 0);
            }
        }
    }

    /**
     * Owns the spinner shown during the check. cancelled is set by DismissClickListener;
     * updateCheckEnd still dismisses the spinner but then drops the result.
     */
    static class UpdateCheckCallback implements AVLUpdateCheckCallBack {
        final CheckUpdateTask task;
        final ProgressDialog progressDialog;
        boolean cancelled;

        public UpdateCheckCallback(CheckUpdateTask task) {
            this.task = task;
            this.progressDialog = new ProgressDialog(this.task.context);
            this.cancelled = false;
        }

        @Override
        public void updateCheckEnd(AVLCheckUpdate update) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            if (cancelled) {
                return;
            }
            task.presenter.dispatchUpdateResult(task.context, update);
        }

        @Override
        public void updateCheckStart() {
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, task.context.getString(R.string.security_virus_dialog_negative), new DismissClickListener(this));
            progressDialog.setMessage(task.context.getString(R.string.security_virus_update_check_message));
            progressDialog.show();
        }
    }

    /**
     * Cancel button for the check spinner. It marks the callback cancelled before dismissing, so a
     * late updateCheckEnd is ignored.
     */
    static class DismissClickListener implements DialogInterface.OnClickListener {
        final UpdateCheckCallback callback;

        public DismissClickListener(UpdateCheckCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            callback.cancelled = true;
            callback.progressDialog.dismiss();
        }
    }

    @Override
    public void refreshMemoryInfo(Context context) {
        // Runs on the main thread and does nothing once the view is detached. Missing memory info
        // gives a usage of 0 percent.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (view != null) {
                    ActivityManager.MemoryInfo info = MemoryManager.INSTANCE.getMemoryInfo();
                    int progress = 0;
                    if (null != info) {
                        progress = MemoryUtils.getUsedPercent(info);
                    }
                    view.showMemoryUsage(MemoryStatsProvider.getInstance().getUsageInfo(progress));
                }
            }
        });
    }

    @Override
    public void showRateUsDialog(FragmentActivity activity) {
        // The dialog fragment is shown from the main thread, and a null activity is skipped.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (activity != null) {
                    FragmentManager fm = activity.getSupportFragmentManager();
                    RateUsDialogFragment.newInstance().show(fm, "show_rate_us");
                }
            }
        });
    }
}
