/*
 * Opens a media entity's file in an external video viewer when clicked. On API 24 and above it
 * builds a content URI through FileProvider, and below that a plain file URI. Any exception along
 * the way is caught and printed, so the click then has no effect.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.tt.miniapphost.AppbrandContext;
import com.tt.miniapphost.entity.MediaEntity;

import java.io.File;

public class VideoFileClickListener implements View.OnClickListener {

    public final VideoFragment fragment;
    public final MediaEntity entity;

    public VideoFileClickListener(VideoFragment fragment, MediaEntity entity) {
        this.fragment = fragment;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {

        try {
            Fragment fr = fragment;
            FragmentActivity activity = fragment.getActivity();
            String path = entity.a;
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Intent.ACTION_VIEW);

            File file = new File(path);
            Uri uri;
            // From API 24, putting a file URI in an intent throws FileUriExposedException, so a
            // provider URI is used along with a read grant for the receiving app.
            if (Build.VERSION.SDK_INT >= 24) {
                String authority = AppbrandContext.getInst().getInitParams().j(1007, "com.ss.android.uri.fileprovider");
                uri = FileProvider.getUriForFile(activity, authority, file);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                uri = Uri.fromFile(file);
            }

            String type = "video/*";

            intent.setDataAndType(uri, type);
            fr.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
