/*
 * RecyclerView adapter over a list of TaskConfig items. Each row inflates item_earn_task and shows
 * the task name plus one line built from the task's coin value, the count stored under its key and
 * its daily limit. The adapter keeps the caller's list reference, so later changes to that list
 * appear only after a notify call.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import java.util.List;

/** The coin-task grid of the coin home: name, coins and today's count of each task. */
public class TaskAdapter extends RecyclerView.Adapter<TaskAdapter.Holder> {
    final FragmentActivity activity;
    final List<TaskConfig.TaskItem> items;

    public TaskAdapter(FragmentActivity activity, List<TaskConfig.TaskItem> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_earn_task, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        TaskConfig.TaskItem item = items.get(position);
        holder.name.setText(item.name);
        // Example: value 50, stored count 2 and limit 5 show "+50 2/5". The count is read from
        // preferences on every bind, not from savedCount.
        holder.coin.setText("+" + item.value + " " + SpUtils.getInt(item.key, 0) + "/" + item.limit);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks up the two text views once per inflated row so that binding avoids findViewById.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView coin;

        Holder(View view) {
            super(view);
            name = view.findViewById(R.id.task_name);
            coin = view.findViewById(R.id.task_coin);
        }
    }
}
