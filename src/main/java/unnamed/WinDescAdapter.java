/*
 * Shows a list of WinDescItem cells in a RecyclerView, each as one centered TextView built in code
 * rather than inflated. Binding takes the text from the item's type and puts its icon above the
 * text, except for types 3 and 4, which get no icon.
 */
package unnamed;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import java.util.List;

/** The scratch-card prize table: how many matching signs win, and the coins and goods to win. */
public class WinDescAdapter extends RecyclerView.Adapter<WinDescAdapter.Holder> {
    final Activity activity;
    final List<WinDescItem> items;

    public WinDescAdapter(Activity activity, List<WinDescItem> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(activity);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(11);
        view.setTextColor(0xFF5D4037);
        view.setLayoutParams(new RecyclerView.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        WinDescItem item = items.get(position);
        TextView view = holder.text;
        // An icon of 0 clears the top drawable. Holders are recycled, so a cell reused from a sign
        // or coin row would otherwise keep its old icon.
        int icon = item.type == 3 || item.type == 4 ? 0 : item.iconResId;
        view.setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0);
        // Type 0 shows the count, so sequence 3 becomes "x3". Type 1 shows the coin amount
        // followed by 元. Types 3 and 4 show fixed labels. Any other type, such as 2, clears the
        // text, so a recycled view shows only its icon.
        switch (item.type) {
            case 0: view.setText("x" + item.sequence); break;
            case 1: view.setText(item.coins + "元"); break;
            case 3: view.setText("中奖"); break;
            case 4: view.setText("奖品"); break;
            default: view.setText("");
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Holds the cell's TextView so that binding does not have to look it up.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final TextView text;

        Holder(TextView view) {
            super(view);
            text = view;
        }
    }
}
