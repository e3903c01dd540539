/*
 * Holds size-formatting and activity-state helpers, the checkable large-file list adapter and its
 * detail dialog. The adapter writes checked positions into a set owned by the caller and then
 * tells the listener. A tap on a row asks the listener to show details. LargeFileDetailDialog gets
 * its file through Parcelable arguments, so it can be rebuilt from its arguments.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.torsavio.security.clean.R
import com.torsavio.security.clean.data.largefile.base.BaseLargeFile

/**
 * Returns FormatUtils.formatSize's parts; formatSize below joins them all with no separator.
 */
fun Long.formatSizeParts(): Array<String> = FormatUtils.formatSize(this)

fun Long.formatSize(): String = formatSizeParts().joinToString("")

/**
 * A null activity counts as destroyed.
 */
fun isDestroyed(activity: Activity?): Boolean = activity == null || ActivityChecks.isInvalid(activity)

/**
 * Large files with name, size and a check box; a tap on a row shows its details. The positions
 * checked are kept in [selected] before the listener hears of the change.
 */
class LargeFileAdapter(
    private val context: Context,
    private var files: MutableList<BaseLargeFile>,
    private val fileType: Int,
    private val listener: OnItemActionListener,
    private val selected: HashSet<Int>,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface OnItemActionListener {
        fun onItemCheckedChanged(checked: Boolean, position: Int)
        fun showDetail(file: BaseLargeFile)
    }

    // Copies into a new list. selected is left as it is, so checked positions now apply to
    // whichever files sit at them.
    fun setFiles(files: List<BaseLargeFile>) {
        this.files = files.toMutableList()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = files.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_large_file, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val file = files[position]
        val v = holder.itemView
        v.findViewById<TextView>(R.id.tvLargeFileName).text = file.getName()
        v.findViewById<TextView>(R.id.tvLargeFileSize).text = file.getSize().formatSize()
        v.setOnClickListener { listener.showDetail(file) }
        v.findViewById<CheckBox>(R.id.cbLargeFile).apply {
            // Clearing the old listener first keeps the recycled box's state restore from changing
            // selected.
            setOnCheckedChangeListener(null)
            isChecked = position in selected
            setOnCheckedChangeListener { _, checked ->
                val pos = holder.bindingAdapterPosition
                if (checked) selected.add(pos) else selected.remove(pos)
                listener.onItemCheckedChanged(checked, pos)
            }
        }
    }
}

/** A large file's path, size and date, with Open (BaseLargeFile.open). */
class LargeFileDetailDialog : DialogFragment() {
    companion object {
        /**
         * Storing the file in arguments lets the fragment manager recreate the dialog with the
         * same file.
         */
        fun newInstance(file: BaseLargeFile): LargeFileDetailDialog =
            LargeFileDetailDialog().apply { arguments = Bundle().apply { putParcelable("large_file", file) } }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): android.app.Dialog {
        // The !! requires that the dialog was made through newInstance.
        val file = requireArguments().getParcelable<BaseLargeFile>("large_file")!!
        // Uses the device's date format for its locale, with no time of day.
        val date = DateFormat.getDateFormat(requireContext()).format(file.getModifiedTime())
        return AlertDialog.Builder(requireContext())
            .setTitle(file.getName())
            .setMessage(getString(R.string.large_file_detail, file.getPath(), file.getSize().formatSize(), date))
            .setPositiveButton(R.string.large_file_open) { _, _ -> file.open(requireContext()) }
            .setNegativeButton(R.string.cancel, DismissListener)
            .create()
    }
}
