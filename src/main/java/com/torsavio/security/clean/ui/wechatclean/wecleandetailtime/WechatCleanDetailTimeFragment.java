/*
 * Sorts one type's files into three age buckets with bucketOf, measured against a single now taken
 * when the view is made. Each bucket is shown as a ViewPager page whose tab reads its title and
 * count. Each page is a plain RecyclerView with its own WechatFilesAdapter. Toggles write into the
 * WechatFile objects and post a WechatSelectionChangedEvent, so the main page's totals follow.
 */
package com.torsavio.security.clean.ui.wechatclean.wecleandetailtime;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.torsavio.security.clean.R;
import com.torsavio.security.clean.ui.wechatclean.WechatFilesAdapter;
import com.torsavio.security.clean.ui.wechatclean.data.bean.WechatFile;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import unnamed.WeChatJunkScanner;
import unnamed.WechatFileGroup;
import unnamed.WechatSelectionChangedEvent;

/**
 * Images or videos by age, one tab each: the last 7 days, the last 30 days and older. Checked
 * files are deleted by the main page's Clean.
 */
public class WechatCleanDetailTimeFragment extends Fragment {
    /**
     * Equals 86,400,000 ms. It is a long, so 7 * DAY_MS and 30 * DAY_MS are computed in long.
     */
    static final long DAY_MS = 24 * 60 * 60 * 1000L;
    /**
     * Index i is the title of bucket i, so this order must match bucketOf's return values.
     */
    static final int[] TITLES = {R.string.wechat_time_week, R.string.wechat_time_month, R.string.wechat_time_older};

    public TabLayout tlFiles;
    public ViewPager viewPager;
    public TextView tvTips;
    public Unbinder unbinder;

    public static WechatCleanDetailTimeFragment newInstance(int type) {
        WechatCleanDetailTimeFragment fragment = new WechatCleanDetailTimeFragment();
        Bundle args = new Bundle();
        args.putInt("wechat_type", type);
        fragment.setArguments(args);
        return fragment;
    }

    /** The bucket of a file's time: 0 within 7 days, 1 within 30 days, 2 older. */
    public static int bucketOf(long time, long now) {
        // Example: a file 10 days old is not within 7 * DAY_MS but is within 30, giving 1. Exactly
        // 7 days gives 0, and a time after now (negative age) also gives 0.
        long age = now - time;
        return age <= 7 * DAY_MS ? 0 : age <= 30 * DAY_MS ? 1 : 2;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wechat_clean_detail_time, container, false);
        unbinder = ButterKnife.bind(this, view);
        WechatFileGroup group = WeChatJunkScanner.getInstance(requireContext()).groups.get(requireArguments().getInt("wechat_type"));
        final List<List<WechatFile>> buckets = new ArrayList<>();
        for (int i = 0; i < TITLES.length; i++) buckets.add(new ArrayList<>());
        // Read once so every file is measured from the same instant. Buckets are not redone while
        // the view lives.
        long now = System.currentTimeMillis();
        for (WechatFile f : group.files) buckets.get(bucketOf(f.time, now)).add(f);
        tvTips.setText(group.getName() + " · " + getString(R.string.wechat_time_tips));
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return buckets.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View v, @NonNull Object o) {
                // instantiateItem returns the page view itself, so identity is the match.
                return v == o;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Counts are fixed when the view is made; twelve files in bucket 0 add " (12)" to
                // its title.
                return getString(TITLES[position]) + " (" + buckets.get(position).size() + ")";
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup parent, int position) {
                RecyclerView list = new RecyclerView(parent.getContext());
                list.setLayoutManager(new LinearLayoutManager(parent.getContext()));
                WechatFilesAdapter adapter = new WechatFilesAdapter(() -> EventBus.getDefault().post(new WechatSelectionChangedEvent()));
                // A plain list with no title rows.
                adapter.setFiles(buckets.get(position));
                list.setAdapter(adapter);
                // The page must be added to the container here; destroyItem removes it again.
                parent.addView(list);
                return list;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup parent, int position, @NonNull Object o) {
                // When a page comes back, instantiateItem builds a fresh list whose boxes read
                // WechatFile.checked, so checks survive the page being dropped.
                parent.removeView((View) o);
            }
        });
        // Tabs take their text from getPageTitle.
        tlFiles.setupWithViewPager(viewPager);
        return view;
    }

    @Override
    public void onDestroyView() {
        unbinder.unbind();
        super.onDestroyView();
    }
}
