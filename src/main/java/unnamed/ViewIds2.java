package unnamed;

import com.torsavio.security.clean.R;

public class ViewIds2 {
    public static final int toolbar = R.id.toolbar;
}
