package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.torsavio.security.clean.R;

/** The view an ad of a unit is drawn in: its layout, inflated; AdLoader reads the layout back from the tag. */
public class AdViewFactory {
    public static View create(Context context, int layoutId, String unitId) {
        View view = LayoutInflater.from(context).inflate(layoutId, null);
        view.setTag(layoutId);
        return view;
    }

    public static View create(Context context, String unitId) { return create(context, R.layout.layout_feed_ad, unitId); }
}
