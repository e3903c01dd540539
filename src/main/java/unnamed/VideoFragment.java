package unnamed;

import androidx.fragment.app.Fragment;

/** The mini-app's video list page, whose items open through VideoFileClickListener. */
public class VideoFragment extends Fragment {
}
