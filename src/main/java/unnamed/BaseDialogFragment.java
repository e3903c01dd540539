/*
 * A DialogFragment that can be bound to a host activity and reports its dismissal to one optional
 * listener. attachActivity returns the fragment itself, so calls can be chained.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

/**
 * A mini-app dialog fragment. flags: 1 cancels on a touch outside, 2 lets back cancel; neither by
 * default.
 */
public class BaseDialogFragment extends DialogFragment implements BaseFragmentHost, View.OnClickListener {
    public int flags;
    public FragmentActivity hostActivity;
    public BaseFragmentHost.Listener listener;

    @Override
    public BaseFragmentHost attachActivity(@NonNull FragmentActivity activity) {
        hostActivity = activity;
        return this;
    }

    public void setListener(BaseFragmentHost.Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // The listener is told after the framework's own dismiss handling, and only if one was
        // set.
        if (listener != null) listener.onDismiss(this);
    }
}
