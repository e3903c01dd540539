/*
 * WebChromeClient that returns file chooser results to the page and forwards window close and
 * title events to optional listeners. An Activity result with request code 10000 goes to whichever
 * pending upload callback is set, with the Uri[] callback taking priority over the single-Uri one.
 * Each callback is cleared after one delivery, so it fires at most once per pending request.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.webkit.WebView;

public class FileChooserChromeClient extends WebChromeClient {
    public Activity activity;
    public ValueCallback<Uri> uploadMessage;
    public ValueCallback<Uri[]> uploadMessageArray;

    public CloseListener closeListener = null;
    public TitleListener titleListener;

    public FileChooserChromeClient(Activity activity, CloseListener listener) {
        this.activity = activity;
        this.closeListener = listener;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {

        try {
            // Results for other request codes are ignored, and pending callbacks stay untouched.
            if (requestCode != 10000) {
                return;
            }

            if (null == uploadMessage && null == uploadMessageArray) {
                return;
            }

            // A null intent counts as a cancel: both pending callbacks receive null and are
            // cleared.
            if (null == intent) {
                if (null != uploadMessage) {
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                }

                if (null != uploadMessageArray) {
                    uploadMessageArray.onReceiveValue(null);
                    uploadMessageArray = null;
                }

                return;
            }

            // The array callback takes priority. The single-Uri callback gets its Uri on
            // RESULT_OK and null otherwise.
            if (null != uploadMessageArray) {
                handleFileChooserResult(requestCode, resultCode, intent);
            } else {
                if (resultCode != Activity.RESULT_OK) {
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                    return;
                }

                Uri result = intent.getData();
                uploadMessage.onReceiveValue(result);
                uploadMessage = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public final void handleFileChooserResult(int requestCode, int resultCode, Intent intent) {
        try {
            if (requestCode != 10000 || null == uploadMessageArray) {
                return;
            }

            // uris stays null unless the result is RESULT_OK with an intent, so a cancel delivers
            // null.
            Uri[] uris = null;
            if (resultCode == Activity.RESULT_OK && null != intent) {
                String single = intent.getDataString();
                ClipData clipData = intent.getClipData();
                if (null != clipData) {
                    uris = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        uris[i] = item.getUri();
                    }
                }

                // A non-null data string replaces the clip data array. For example, a clip of 3
                // items plus a data string delivers a 1-element array.
                if (single != null) {
                    Uri[] singleClip = {Uri.parse(single)};
                    uris = singleClip;
                }
            }
            uploadMessageArray.onReceiveValue(uris);
            uploadMessageArray = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void setTitleListener(TitleListener listener) {
        titleListener = listener;
    }

    @Override
    public void onCloseWindow(WebView window) {
        // The close listener runs before the default handling.
        if (closeListener != null) {
            closeListener.onClose();
        }
        super.onCloseWindow(window);

    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public void onReachedMaxAppCacheSize(long requiredSpace, long quota, WebStorage.QuotaUpdater quotaUpdater) {
        // Requests twice the required space regardless of the current quota; for example, 5 MB
        // required asks for a 10 MB quota.
        quotaUpdater.updateQuota(requiredSpace * 2);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        // The title is dropped when no listener is set, and super is not called.
        if (titleListener != null) {
            titleListener.onTitleReceived(title);
        }
    }

    public interface CloseListener {
        void onClose();
    }

    public interface TitleListener {
        void onTitleReceived(String title);
    }
}
