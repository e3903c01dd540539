/*
 * Hosts a single fragment container. onCreate puts the main list fragment in it, showDetail swaps
 * in a per-type detail page on the back stack, and showResult hands the freed size to the result
 * screen and closes. While alive, the activity listens on the default EventBus for selection
 * changes posted by the detail pages and re-sums the main fragment's totals.
 */
package com.torsavio.security.clean.ui.wechatclean;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.torsavio.security.clean.R;
import com.torsavio.security.clean.ui.base.ToolBarActivity;
import com.torsavio.security.clean.ui.cleanresult.CleanResultActivity;
import com.torsavio.security.clean.ui.wechatclean.wecleanclean.WechatCleanFragment;
import com.torsavio.security.clean.ui.wechatclean.wecleandetail.WechatCleanDetailFragment;
import com.torsavio.security.clean.ui.wechatclean.wecleandetailtime.WechatCleanDetailTimeFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.FormatUtils;
import unnamed.WeChatJunkScanner;
import unnamed.WechatFileGroup;
import unnamed.WechatSelectionChangedEvent;

/**
 * WeChat clean: the kinds of WeChat files with their sizes (WechatCleanFragment), the files of a
 * kind by folder or, for images and videos, by date, and the result screen (clean mode 5).
 */
public class WeChatCleanActivity extends ToolBarActivity {
    public WechatCleanFragment mainFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wechat_clean);
        setupToolbar(findViewById(R.id.toolbar), getString(R.string.wechat_clean_title));
        mainFragment = new WechatCleanFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.wechat_fragment_container, mainFragment).commitAllowingStateLoss();
        // Paired with the unregister in onDestroy. Without it, the bus would keep a reference to a
        // destroyed activity.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WechatSelectionChangedEvent event) {
        // While a detail page replaces it, the main fragment's view is destroyed and getView() is
        // null, so refresh, which writes to its widgets, is skipped. The fragment recomputes when
        // its view is made again.
        if (mainFragment.getView() != null) mainFragment.refresh();
    }

    public void showDetail(WechatFileGroup group) {
        // Images and videos get the by-age tabs; every other type gets the by-folder list.
        Fragment detail = group.getType() == WeChatJunkScanner.TYPE_IMAGE || group.getType() == WeChatJunkScanner.TYPE_VIDEO
                ? WechatCleanDetailTimeFragment.newInstance(group.getType())
                : WechatCleanDetailFragment.newInstance(group.getType());
        // addToBackStack makes Back return to the main list instead of leaving the activity.
        getSupportFragmentManager().beginTransaction().replace(R.id.wechat_fragment_container, detail)
                .addToBackStack(null).commitAllowingStateLoss();
    }

    public void showResult(long size) {
        String[] parts = FormatUtils.formatSize(size);
        Intent intent = new Intent(this, CleanResultActivity.class);
        intent.putExtra("extra_clean_mode", 5);
        // An empty string when nothing was freed; otherwise formatSize's first two parts joined.
        intent.putExtra("extra_junk_clean_info", size > 0 ? parts[0] + parts[1] : "");
        startActivity(intent);
        // Finishing here means Back from the result screen does not return to this one.
        finish();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
