// Stands in for the Kotlin Android Extensions synthetic views of layout activity_large_file_module
// (the kotlin-android-extensions compiler plugin, which has no Maven counterpart): the layout's
// views by their ids, as extension properties on Activity.
package kotlinx.android.synthetic.main.activity_large_file_module

import android.app.Activity
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.torsavio.security.clean.R

val Activity.toolbar: Toolbar get() = findViewById<Toolbar>(R.id.toolbar)!!
val Activity.vpLargeFile: ViewPager get() = findViewById<ViewPager>(R.id.vpLargeFile)!!
val Activity.tabsLargeFileType: TabLayout get() = findViewById<TabLayout>(R.id.tabsLargeFileType)!!
val Activity.progressView: View get() = findViewById<View>(R.id.progressView)!!

/** The tab strip's setViewPager, on the layout's TabLayout. */
fun TabLayout.setViewPager(viewPager: ViewPager) = setupWithViewPager(viewPager)
