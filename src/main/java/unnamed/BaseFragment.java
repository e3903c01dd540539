package unnamed;

import androidx.fragment.app.Fragment;

import butterknife.Unbinder;

/** A Fragment told through onPageVisible each time its page is shown to the user. */
public class BaseFragment extends Fragment {
    public android.os.Handler handler = new android.os.Handler(android.os.Looper.getMainLooper());
    public Unbinder unbinder;

    /** The view binding, undone when the view is destroyed. */
    public void setUnbinder(Unbinder unbinder) {
        this.unbinder = unbinder;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    public void onPageVisible() {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed()) onPageVisible();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint() && !isHidden()) onPageVisible();
    }
}
