/*
 * Gives one LargeFileTypeInfoFragment page to each code from BaseLargeFile.getTypeCodeList, and
 * gives it the title at the same position. Only the page on screen is resumed.
 */
package unnamed

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.torsavio.security.clean.R
import com.torsavio.security.clean.data.largefile.base.BaseLargeFile

/** One page per large-file type code. */
class LargeFilePagerAdapter(private val context: Context, fm: FragmentManager) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    /**
     * Matched by position to the type code list, so both must keep the same order and titles must
     * have at least as many entries.
     */
    private val titles = intArrayOf(R.string.large_file_type_video, R.string.large_file_type_image,
        R.string.large_file_type_audio, R.string.large_file_type_doc, R.string.large_file_type_other)

    override fun getCount(): Int = BaseLargeFile.getTypeCodeList().size

    override fun getItem(position: Int): Fragment =
        LargeFileTypeInfoFragment.newInstance(BaseLargeFile.getTypeCodeList()[position] as Int)

    override fun getPageTitle(position: Int): CharSequence = context.getString(titles[position])
}

