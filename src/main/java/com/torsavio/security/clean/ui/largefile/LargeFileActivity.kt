/*
 * Screen that lists large files in tabs, one page per file type, once a shared background scan has
 * finished. On creation it builds the pager and checks LargeFileScanner's status: it either starts
 * a scan or joins the one already running. It then polls on the main thread every 500 ms. When the
 * status reaches 2, it reads the result on an IO thread, posts a ScanCompleteEvent through
 * EventBus and hides the progress view. All subscriptions share one CompositeDisposable that is
 * disposed in onDestroy, and an ad is preloaded so that Back can try to show it first.
 */
package com.torsavio.security.clean.ui.largefile

import android.os.Bundle
import android.view.View
import com.torsavio.security.clean.R
import com.torsavio.security.clean.data.largefile.base.BaseLargeFile
import com.torsavio.security.clean.ui.base.ToolBarActivity
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_large_file_module.*
import org.greenrobot.eventbus.EventBus
import unnamed.AdConfig
import unnamed.AdLoader
import unnamed.LargeFilePagerAdapter
import unnamed.LargeFileScanner
import unnamed.Logger
import unnamed.ScanCompleteEvent
import java.util.concurrent.TimeUnit

/**
 * Large file activity.
 *
 */
class LargeFileActivity : ToolBarActivity() {

    private val tag: String = LargeFileActivity::class.java.simpleName
    /**
     * Collects every subscription so onDestroy stops them all at once.
     */
    private val disposables = CompositeDisposable()

    /**
     * Written on an IO thread in refreshLargeFileData and read in the main-thread onNext that
     * follows.
     */
    private var scanData: LargeFileScanner.LargeFileScanData? = null

    /**
     * 预加载广告
     * 判断扫描状态
     *   已经扫描完成-> 展示大文件数据
     *   正在扫描中 -> 等待扫描完成， 轮询展示大文件数据
     *   未开始扫描 -> 开始扫描， 等待扫描完成， 轮询展示大文件数据
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Logger.debug(tag, "onCreate")
        //  初始化界面
        initViews()
        //  开始扫描
        startOrResumeScan()
        //  加载广告
        AdLoader.load(this, AdConfig.largeFile.getId(), null)
    }

    override fun onDestroy() {
        if (!disposables.isDisposed) disposables.dispose()
        super.onDestroy()
    }

    /**
     * When AdLoader.show returns true, the activity stays open and finishes only when the ad's
     * onAdClosed fires. Otherwise normal back handling runs.
     */
    override fun onBackPressed() {
        if (AdLoader.show(this, AdConfig.largeFile.getId(), object : AdLoader.AdLoadCallback() {
                    override fun onAdClosed() {
                        super.onAdClosed()
                        this@LargeFileActivity.finish()
                    }
                })) {
        } else {
            super.onBackPressed()
            Logger.info("turbo", "onBackPressed")
        }
    }

    private fun initViews() {
        setContentView(R.layout.activity_large_file_module)
        setupToolbar(toolbar, getString(R.string.fun_large_file))
        vpLargeFile.adapter = LargeFilePagerAdapter(this, supportFragmentManager)
        // The limit equals the number of file types, so every type page stays alive instead of
        // being rebuilt when swiped away.
        vpLargeFile.offscreenPageLimit = BaseLargeFile.getTypeCodeList().size
        tabsLargeFileType.setViewPager(vpLargeFile)
    }

    private fun startOrResumeScan() {
        // The status is read once. Values other than 0, 1 and 2 start nothing, but the progress
        // view is still shown below.
        when (LargeFileScanner.scanStatus.get()) {
        //  开始扫描 (a finished scan is scanned again, so each visit lists the files on storage then)
            0, 2 -> startScan()
        //  继续等待扫描结果
            1 -> {
                waitScanData()
            }
        }
        showProgress()
    }

    /**
     * scanResult runs on Schedulers.io(). The event post and hideProgress run on the main thread
     * after the single onNext.
     */
    private fun refreshLargeFileData() {
        Logger.debug(tag, "refreshLargeFileData")
        disposables.add(Observable.create<Any> {
            scanData = LargeFileScanner.scanResult()
            it.onNext(Any())
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
            Logger.debug(tag, "refreshLargeFileData onNext.")
            EventBus.getDefault().post(ScanCompleteEvent(scanData as LargeFileScanner.LargeFileScanData))
            hideProgress()
        }, {
            Logger.error(tag, it.localizedMessage)
        }, {
            Logger.debug(tag, "refreshLargeFileData complete")
        }))
    }

    /**
     * The scan runs on an IO thread without waiting, and polling starts immediately so it can
     * catch the status change.
     */
    private fun startScan() {
        Logger.debug(tag, "startScan")
        disposables.add(Observable.just(1).observeOn(Schedulers.io()).subscribe {
            LargeFileScanner.startScan()
        })
        waitScanData()
    }

    private var scanTimerDis: Disposable? = null
    /**
     * Every 500 ms tick checks for status 2. The first match disposes the timer so the result is
     * fetched only once.
     */
    private fun waitScanData() {
        Logger.debug(tag, "waitScanData")
        scanTimerDis = Observable.interval(500, 500, TimeUnit.MILLISECONDS).timeout(30, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                               //  扫描完成
                               if (LargeFileScanner.scanStatus.get() == 2) {
                                   // scanTimerDis is already set here, because subscribe returns
                                   // before the first tick arrives 500 ms later.
                                   scanTimerDis?.also { it.dispose() }
                                   refreshLargeFileData()
                               }
                           }, {
                               Logger.error(tag, it.localizedMessage)
                           }, {
                               hideProgress()
                           })
        // Added to the composite so onDestroy also stops polling that has not yet seen the status
        // reach 2.
        disposables.add(scanTimerDis as Disposable)
    }

    private fun showProgress() {
        // Stays visible from startOrResumeScan until refreshLargeFileData delivers the data.
        progressView.visibility = View.VISIBLE
    }

    private fun hideProgress() {
        progressView.visibility = View.GONE

    }
}
