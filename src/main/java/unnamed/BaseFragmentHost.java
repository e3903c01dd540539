package unnamed;

import androidx.fragment.app.FragmentActivity;

/** A fragment shown over a host activity, telling its listener when it is dismissed. */
public interface BaseFragmentHost {
    BaseFragmentHost attachActivity(FragmentActivity activity);

    interface Listener {
        void onDismiss(BaseFragmentHost host);
    }
}
