package unnamed;

import androidx.fragment.app.Fragment;

/** A Fragment told through onPageVisible each time its page is shown to the user. */
public class BaseFragment extends Fragment {
    public android.os.Handler handler = new android.os.Handler(android.os.Looper.getMainLooper());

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
