/*
 * Shows the large files of one type, lets the user select some or all of them, and deletes the
 * selection after a confirmation dialog. Scan results arrive as a ScanCompleteEvent that fills the
 * file list, the sizes and the adapter. After each clean, a FileDeletedEvent lowers the sizes in
 * every registered instance. Selection lives in selectedPositions, which is shared with the
 * adapter, and in the running selectedSize that drives the clean button.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.torsavio.security.clean.data.largefile.base.BaseLargeFile
import com.torsavio.security.clean.ui.cleanresult.CleanResultActivity

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.ConcurrentHashMap

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LargeFileTypeInfoFragment : Fragment(), LargeFileAdapter.OnItemActionListener {

    companion object {
        val TAG: String = LargeFileTypeInfoFragment::class.java.simpleName

        /**
         * The code maps type 0 to video, 1 to image, 2 to audio, 3 to document, and any other
         * value to the other branch.
         */
        fun newInstance(type: Int): LargeFileTypeInfoFragment {
            return LargeFileTypeInfoFragment().apply {
                this.arguments = Bundle().apply {
                    this.putInt("large_file_type", type)
                }
            }
        }
    }

    private var fileType = 4
    private var files: MutableList<BaseLargeFile> = mutableListOf()//文件列表
    private var totalSize: Long = 0L//所有文件的总大小
    private var typeSize: Long = 0L//当前种类的文件总大小，充当计数器
    private var typeScanResult: TypeScanResult? = null
    private var selectAll = false
    /**
     * These are indexes into files, so they stay valid only while files is unchanged. Both places
     * that replace or shrink files also clear this set.
     */
    private val selectedPositions = hashSetOf<Int>()
    private var selectedSize = 0L//所选文件大小之和，充当计数器
    private lateinit var adapter: LargeFileAdapter

    private fun readArguments() {
        // A missing key in a present Bundle gives 0, so only null arguments fall back to 4.
        // Registration happens before any view exists, which is why the event handlers check for a
        // view.
        val args = this.arguments
        // 1. 读取参数
        fileType = args?.getInt("large_file_type") ?: 4
        // 2. 注册订阅者
        EventBus.getDefault().register(this)
    }

    private fun initViews(v: View) {
        val context = this.context as Context
        // 1. 初始化适配器
        adapter = LargeFileAdapter(context, mutableListOf(), fileType, this, selectedPositions)
        // The adapter starts empty and gets files through setFiles later. It receives this same
        // selectedPositions instance, so both work on one set.
        v.findViewById<RecyclerView>(R.id.recyclerView).apply {
            adapter = this@LargeFileTypeInfoFragment.adapter
            layoutManager = LinearLayoutManager(context)
            // 2. 更新大文件类型的icon
            val iconId = when (fileType) {
                0 -> R.drawable.ic_large_video
                1 -> R.drawable.ic_large_image
                2 -> R.drawable.ic_large_audio
                3 -> R.drawable.ic_large_doc
                else -> R.drawable.ic_large_other
            }
            v.findViewById<ImageView>(R.id.ivLargeFileType).setImageResource(iconId)
        }
        // 3. 更新清理按钮Button
        updateCleanButton()
        // 4. 点击”全选“，切换selectAll的真假值
        v.findViewById<LinearLayout>(R.id.selectAllContainer).setOnClickListener {
            // Select-all recomputes selectedSize from scratch. With files of 5 and 7 bytes,
            // turning it on gives positions {0, 1} and 12 bytes, and turning it off gives an empty
            // set and 0.
            selectAll = !selectAll
            selectedSize = 0L
            if (selectAll) {
                for (i in files.indices) {
                    selectedPositions.add(i)
                    selectedSize += files[i].getSize()
                }
            } else {
                selectedPositions.clear()
            }
            refreshSelectAll()
            updateCleanButton()
            adapter.notifyDataSetChanged()
        }
        // 5. 点击”清理“
        v.findViewById<Button>(R.id.btnClean).setOnClickListener {
            // Deletion runs only from the positive button, but the analytics event below is
            // reported on every click, confirmed or not.
            AlertDialog.Builder(this.context as Context)
                    .setTitle(R.string.large_file_prompt)
                    .setMessage(R.string.files_delete_not_recoverable)
                    .setPositiveButton(getString(R.string.delete)) { _, _ ->
                        // 在主线程上执行清理
                        Observable.create<Int> {
                            cleanSelectedFiles()
                        }.subscribeOn(AndroidSchedulers.mainThread()).subscribe()
                    }.setNegativeButton(getString(R.string.cancel), DismissListener).create().show()
            val mode = when (fileType) {
                0 -> "largefile_video_clean_click"
                2 -> "largefile_audio_clean_click"
                3 -> "largefile_document_clean_click"
                1 -> "largefile_image_clean_click"
                else -> "largefile_other_clean_click"
            }
            StatisticReporter.reportEvent(this.context, mode)
        }
    }

    /**
     * Positions are turned into file objects first, because removing entries from files would
     * shift the indexes. The event and the message read selectedSize before resetSelection zeroes
     * it.
     */
    private fun cleanSelectedFiles() {
        val cleanedFiles = mutableListOf<BaseLargeFile>()
        selectedPositions.forEach { cleanedFiles += files[it] }//选中的待删除文件
        // Only the disk deletion moves to the io scheduler. The list, sizes and views update right
        // away without waiting for it.
        Observable.just(1).observeOn(Schedulers.io()).subscribe {
            cleanedFiles.forEach { it.delete() }//删除源文件
        }
        // Every registered instance receives this event, this one included.
        EventBus.getDefault().post(FileDeletedEvent(selectedSize, fileType))//发出通知更新大小
        val cleanInfo = getString(R.string.large_file_clean_result, selectedSize.formatSize())
        Toast.makeText(context,cleanInfo,0).show()
        startResultActivity(cleanInfo)
        resetSelection()
        refreshSelectAll()
        updateCleanButton()
        cleanedFiles.forEach { files.remove(it) }//删除list元素，为更新视图做准备
        adapter.setFiles(files)
    }

    private fun resetSelection() {
        selectAll = false
        selectedPositions.clear()
        selectedSize = 0L
    }

    // 刷新选择所有按钮
    private fun refreshSelectAll() {
        requireView().findViewById<CheckBox>(R.id.ivCheckAll).apply {
            isChecked = selectAll
        }
    }

    // 更新”清理“按钮文本内容
    private fun updateCleanButton() {
        // The button is disabled while selectedSize is 0, so selecting only zero-byte files leaves
        // it off.
        requireView().findViewById<Button>(R.id.btnClean).apply {
            // 2. 更新文字
            text = getString(R.string.large_file_clean, selectedSize.formatSize())
            // 4. 更新真假值
            isEnabled = selectedSize > 0
        }
    }

    private fun startResultActivity(cleanInfo: String) {
        val activity = activity
        // The result screen opens only when isDestroyed does not report the host activity as gone.
        if (!isDestroyed(activity)) {
            Intent(activity, CleanResultActivity::class.java).apply {
                putExtra("extra_clean_mode", 4)
                putExtra("extra_junk_clean_info", cleanInfo)
                startActivity(this)
            }
        }
    }

    /**
     * This keeps selectedSize as a running sum: checking 5 and 7 bytes gives 12, and unchecking
     * the 5 leaves 7. The set is not changed here; once the shared set is empty, the select-all
     * box is unchecked.
     */
    override fun onItemCheckedChanged(checked: Boolean, position: Int) {
        if (checked)
            selectedSize += files[position].getSize()
        else
            selectedSize -= files[position].getSize()
        updateCleanButton()
        if (selectedPositions.isEmpty()) {
            selectAll = false
            refreshSelectAll()
        }
    }

    override fun showDetail(file: BaseLargeFile) {
        // The dialog is shown only when both it and the fragment manager are non-null; otherwise
        // the tap does nothing.
        val dialog: DialogFragment? = LargeFileDetailDialog.newInstance(file)
        val fm = fragmentManager
        if (fm != null && dialog != null)
            dialog.show(fm, TAG)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        readArguments()//主线程
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? = inflater.inflate(R.layout.fragment_large_file_type_info, container, false)

    /**
     * This reads only the typeSize and totalSize fields, so it can redraw after a scan or a
     * deletion without recomputing anything.
     */
    private fun updateSizeViews() {
        val typeSizeStr = typeSize.formatSizeParts()//数值与单位
        requireView().findViewById<TextView>(R.id.tvFileSizeNumber).text = typeSizeStr[0]
        requireView().findViewById<TextView>(R.id.tvFileSizeUnit).text = typeSizeStr[1]
        // 刷新"所有文件"的总大小
        val totalStr = totalSize.formatSize()
        requireView().findViewById<TextView>(R.id.tvTotalSize).text =
                String.format(getString(R.string.large_file_total_size), totalStr)
    }

    // 接收扫描结果：计算大小信息并刷新列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(scanCompleteEvent: ScanCompleteEvent) {
        val scanResult = scanCompleteEvent.scanResult
        // Both maps are keyed by the type number. A missing entry leaves an empty list and a type
        // size of 0.
        typeScanResult = scanResult.typeResults[fileType] as TypeScanResult?
        files = (scanResult.fileMaps[fileType] as ConcurrentHashMap<String, BaseLargeFile>?)?.values?.toMutableList() ?: mutableListOf()
        resetSelection()
        if (files.size > 1) {
            // Files are sorted largest first, so sizes 10, 30, 20 become 30, 20, 10.
            files.sortWith { o1, o2 ->
                o2.getSize().compareTo(o1.getSize())
            }
        }
        totalSize = 0L
        // The total sums the counters of every type, so each type fragment shows the same overall
        // figure.
        scanResult.typeResults.values.forEach { typeScanResult -> totalSize += typeScanResult.sizeCounter.get() }
        typeSize = typeScanResult?.sizeCounter?.get() ?: 0L
        // If the event arrives before the view exists, the data stays in the fields and
        // onViewCreated draws it.
        if (view != null && !isDestroyed(activity)) {
            updateSizeViews()
            refreshSelectAll()
            updateCleanButton()
            adapter.setFiles(files)
        }
    }

    // 文件删除后：减去已删除的大小
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(fileDeletedEvent: FileDeletedEvent) {
        val removedSize = fileDeletedEvent.size
        // Deleting 12 bytes of video lowers totalSize by 12 in every instance, but lowers typeSize
        // only in the video fragment.
        totalSize -= removedSize
        if (fileDeletedEvent.fileType == fileType) {
            typeSize -= removedSize
        }
        if (view != null) {
            updateSizeViews()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initViews must run first because it creates the adapter that setFiles needs.
        initViews(view)
        updateSizeViews()
        adapter.setFiles(files)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        // This undoes the registration made in readArguments.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
}
