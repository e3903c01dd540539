/*
 * startScan creates empty size counters and path maps for every type code. It walks the tree
 * depth-first on the calling thread and publishes them as data, unless stopScan was called
 * meanwhile. classify turns each large file into a typed record. The type comes from the MIME type
 * looked up by the file's extension. scanStatus and the stopped flag are shared across threads,
 * and scanResult returns data only in state 2. The small top-level classes carry per-type totals
 * and the scan and delete results.
 */
package unnamed

import android.os.Environment
import com.torsavio.security.clean.data.largefile.AudioLargeFile
import com.torsavio.security.clean.data.largefile.DocLargeFile
import com.torsavio.security.clean.data.largefile.ImageLargeFile
import com.torsavio.security.clean.data.largefile.OtherLargeFile
import com.torsavio.security.clean.data.largefile.VideoLargeFile
import com.torsavio.security.clean.data.largefile.base.BaseLargeFile
import java.io.File
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong

/**
 * Running byte total for one type, added to with addAndGet.
 */
class TypeScanResult(val sizeCounter: AtomicLong = AtomicLong())

class ScanCompleteEvent(val scanResult: LargeFileScanner.LargeFileScanData)

class FileDeletedEvent(val size: Long, val fileType: Int)

/**
 * Walks external storage for files of at least MIN_SIZE bytes and groups them by type (0 video,
 * 1 image, 2 audio, 3 document, 4 other, from BaseLargeFile.mimeTypes). scanStatus: 0 idle,
 * 1 running, 2 done.
 */
object LargeFileScanner {
    /**
     * 10 × 1024 × 1024 = 10,485,760 bytes; a file of exactly that size counts.
     */
    const val MIN_SIZE = 10L * 1024 * 1024

    class LargeFileScanData(
        val typeResults: Map<Int, TypeScanResult>,
        val fileMaps: Map<Int, ConcurrentHashMap<String, BaseLargeFile>>,
    )

    val scanStatus = AtomicInteger(0)
    @Volatile
    private var data: LargeFileScanData? = null
    @Volatile
    private var stopped = false

    /** Scans on the calling thread. */
    @JvmStatic
    fun startScan(root: File = Environment.getExternalStorageDirectory()) {
        // Enters state 1 only from 0 or 2. A call made while a scan runs returns at once, while a
        // finished scan can be run again.
        if (!scanStatus.compareAndSet(0, 1) && !scanStatus.compareAndSet(2, 1)) return
        stopped = false
        val typeResults = BaseLargeFile.getTypeCodeList().associate { it as Int to TypeScanResult() }
        val fileMaps = BaseLargeFile.getTypeCodeList().associate { it as Int to ConcurrentHashMap<String, BaseLargeFile>() }
        walk(root, typeResults, fileMaps)
        // A stopped walk leaves data unchanged; stopScan has already reset the state, so
        // scanResult returns null.
        if (stopped) return
        // data is written before the state becomes 2, so a thread that sees 2 also sees the new
        // data.
        data = LargeFileScanData(typeResults, fileMaps)
        scanStatus.set(2)
    }

    @JvmStatic
    fun stopScan() {
        stopped = true
        // Moves only a running scan to idle; a finished scan stays at 2.
        scanStatus.compareAndSet(1, 0)
    }

    @JvmStatic
    fun scanResult(): LargeFileScanData? = if (scanStatus.get() == 2) data else null

    private fun walk(dir: File, typeResults: Map<Int, TypeScanResult>, fileMaps: Map<Int, ConcurrentHashMap<String, BaseLargeFile>>) {
        // listFiles returns null for an unreadable path or a non-directory, and then this level
        // ends.
        for (f in dir.listFiles() ?: return) {
            // Checked before each entry at every depth, so a stop ends the whole recursion
            // quickly.
            if (stopped) return
            if (f.isDirectory) {
                walk(f, typeResults, fileMaps)
            } else if (f.length() >= MIN_SIZE) {
                val file = classify(f)
                // The !! assumes classify gives a type code from getTypeCodeList.
                typeResults[file.type]!!.sizeCounter.addAndGet(file.size)
                // Keyed by absolute path, so a path seen twice keeps one entry.
                fileMaps[file.type]!![file.path] = file
            }
        }
    }

    @JvmStatic
    fun classify(f: File): BaseLargeFile {
        // For example, Movie.MP4 gives mp4, which is then looked up in mimeTypes; an extension
        // with no entry makes the file Other.
        val ext = f.extension.lowercase(Locale.US)
        val mime = BaseLargeFile.mimeTypes[ext]
        val file = when {
            mime == null -> OtherLargeFile()
            mime.startsWith("video/") -> VideoLargeFile()
            mime.startsWith("image/") -> ImageLargeFile()
            mime.startsWith("audio/") -> AudioLargeFile()
            else -> DocLargeFile()
        }
        file.path = f.absolutePath
        file.name = f.name
        file.size = f.length()
        file.modifiedTime = f.lastModified()
        file.setExtension(ext)
        file.mimeType = mime ?: ""
        return file
    }
}
