/*
 * newInstance puts the channel id and the ad flag into the fragment's arguments, and the fragment
 * reads the id back when it builds its view.
 */
package unnamed;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;

/** Makes the page of one news channel. */
public class NewsFragmentFactory {
    public static Fragment newInstance(String channelId, boolean showAd) {
        NewsListFragment fragment = new NewsListFragment();
        Bundle args = new Bundle();
        args.putString("channel_id", channelId);
        args.putBoolean("show_ad", showAd);
        // The arguments survive the fragment being re-created, whereas plain fields do not.
        fragment.setArguments(args);
        return fragment;
    }

    /** A channel's page; there is no news source, so it names its channel. */
    public static class NewsListFragment extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            TextView view = new TextView(inflater.getContext());
            view.setGravity(Gravity.CENTER);
            // getArguments is non-null here only for fragments made through newInstance.
            view.setText(getArguments().getString("channel_id"));
            return view;
        }
    }
}
