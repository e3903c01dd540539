/*
 * Shows one folder of photos or videos full screen in a ViewPager, and lets the user delete or
 * restore the file on the current page. onCreate takes the folder's list from MediaCacheManager
 * using the type and folder index in the intent, starts at the given file index, and keeps
 * currentIndex and the "n/total" title in step with page changes. DetailPagerAdapter builds each
 * page. A photo becomes a PhotoView whose tap shows or hides the toolbar and bottom bar. A video
 * becomes a Glide-loaded image with a play icon that opens an external player. Delete and restore
 * each act on the current file after a confirmation dialog, then finish with RESULT_OK.
 */
package com.torsavio.security.clean.ui.privatePhoto.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.torsavio.security.clean.R;
import com.torsavio.security.clean.ui.privatePhoto.photoview.PhotoView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.ConfirmDialogHelper;
import com.torsavio.security.clean.utils.DeviceUtils;
import unnamed.MediaCacheManager;
import unnamed.MediaFile;
import unnamed.PhotoTapListener;

public class SafePhotoDetailActivity extends AppCompatActivity {
    public String fileType;
    /**
     * True while the toolbar and bottom bar are hidden; the photo tap listener is what flips it,
     * and it lives on the activity so every page shares it.
     */
    public boolean controlsHidden;
    public ActionBar actionBar;
    public View bottomBar;
    /**
     * Index into photos of the page on screen; it is set from the intent, updated by
     * onPageSelected, and read by the delete and restore handlers.
     */
    public int currentIndex;
    public DetailPagerAdapter pagerAdapter;
    /**
     * The folder's list exactly as MediaCacheManager returns it; the pager adapter keeps its own
     * copy of it.
     */
    public List<MediaFile> photos;
    /**
     * Captured once in onCreate for the title and not recomputed afterwards.
     */
    public int photoCount;
    public Toolbar toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Any type other than "Photo" or "Video" returns before the pager, title and buttons are
        // set up, leaving the screen bare.
        Intent intent = getIntent();
        setContentView(R.layout.activity_private_photo_detail_layout);

        this.toolbar = findViewById(R.id.safe_photo_detail_toolbar);
        this.bottomBar = findViewById(R.id.bottom_bar_ll);
        setSupportActionBar(this.toolbar);
        this.actionBar = getSupportActionBar();

        this.fileType = intent.getStringExtra("INTENT_EXTRA_KEY_FILE_TYPE");
        if (TextUtils.isEmpty(this.fileType)) {
            this.fileType = "Photo";
        }
        if (TextUtils.equals(this.fileType, "Photo")) {
            // The folder is chosen by INTENT_EXTRA_KEY_FOLDER_INDEX, which defaults to 0 when
            // absent.
            this.photos = MediaCacheManager.getInstance().getFilePhotos().get(intent.getIntExtra("INTENT_EXTRA_KEY_FOLDER_INDEX", 0)).files;
        } else if (TextUtils.equals(this.fileType, "Video")) {
            this.photos = MediaCacheManager.getInstance().getMetaVideos().get(intent.getIntExtra("INTENT_EXTRA_KEY_FOLDER_INDEX", 0)).files;
        } else {
            return;
        }
        this.currentIndex = intent.getIntExtra("INTENT_EXTRA_KEY_FILE_INDEX", 0);
        this.photoCount = this.photos.size();
        // The title is 1-based: with currentIndex 0 and 5 files it reads "1/5".
        this.actionBar.setTitle((this.currentIndex + 1) + "/" + this.photoCount);

        ViewPager viewPager = findViewById(R.id.safe_photo_detail_view_pager);
        this.pagerAdapter = new DetailPagerAdapter(this, this.photos);
        viewPager.setAdapter(this.pagerAdapter);
        // The starting page is set before the listener is registered, so this jump does not reach
        // onPageSelected; currentIndex was already assigned above.
        viewPager.setCurrentItem(this.currentIndex);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the title and currentIndex in step with swipes; for example, landing on
                // position 2 of 5 shows "3/5".
                SafePhotoDetailActivity.this.actionBar.setTitle((position + 1) + "/" + SafePhotoDetailActivity.this.photoCount);
                SafePhotoDetailActivity.this.currentIndex = position;
            }
        });

        this.controlsHidden = false;
        findViewById(R.id.delete_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The one-item list is built when the button is tapped, so the dialog's callback
                // acts on the file that was on screen at that moment.
                final List selectedForDelete = new ArrayList();
                selectedForDelete.add(SafePhotoDetailActivity.this.photos.get(SafePhotoDetailActivity.this.currentIndex));
                ConfirmDialogHelper.confirmDelete(SafePhotoDetailActivity.this, new Runnable() {
                    @Override
                    public void run() {
                        // Runs from the dialog's callback, and only then returns RESULT_OK and
                        // closes.
                        MediaCacheManager.getInstance().deleteFiles(selectedForDelete);
                        SafePhotoDetailActivity.this.setResult(Activity.RESULT_OK);
                        SafePhotoDetailActivity.this.finish();
                    }
                });
            }
        });
        findViewById(R.id.restore_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final List selectedForRestore = new ArrayList();
                // Built the same way as the delete list, but handed to restoreFiles.
                selectedForRestore.add(SafePhotoDetailActivity.this.photos.get(SafePhotoDetailActivity.this.currentIndex));
                ConfirmDialogHelper.confirmRestore(SafePhotoDetailActivity.this, new Runnable() {
                    @Override
                    public void run() {
                        MediaCacheManager.getInstance().restoreFiles(selectedForRestore);
                        SafePhotoDetailActivity.this.setResult(Activity.RESULT_OK);
                        SafePhotoDetailActivity.this.finish();
                    }
                });
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Copies the list at construction, so later changes to the activity's photos list do not
     * change the page count or contents.
     */
    public static final class DetailPagerAdapter extends PagerAdapter {
        public final SafePhotoDetailActivity activity;
        public final List<MediaFile> photos;

        public DetailPagerAdapter(SafePhotoDetailActivity activity, List<MediaFile> photos) {
            this.activity = activity;
            this.photos = new ArrayList<>(photos);
        }

        public static SafePhotoDetailActivity getActivity(DetailPagerAdapter adapter) {
            return adapter.activity;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the view that instantiateItem returned; pages are rebuilt rather than
            // reused.
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return this.photos.size();
        }

        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // An out-of-range position returns null and adds no view.
            if (position < 0 || position >= this.photos.size()) {
                return null;
            }
            String filePath = this.photos.get(position).path;
            RequestBuilder<Drawable> request;
            // The activity's fileType is read each time a page is built; anything other than
            // "Photo" gets the video layout below.
            if (TextUtils.equals(this.activity.fileType, "Photo")) {
                PhotoView photoView = new PhotoView(container.getContext());
                // An empty path still gets a PhotoView with a tap listener, only without an image
                // loaded.
                if (!TextUtils.isEmpty(filePath)) {
                    request = Glide.with(this.activity).load(new File(filePath));
                    request.priority(Priority.HIGH);
                    request.dontAnimate();
                    request.into(photoView);
                }
                photoView.setOnPhotoTapListener(new PhotoTapListener() {
                    @Override
                    public void onPhotoTap(ImageView view, float x, float y) {
                        // Flips controlsHidden, then hides both bars with GONE when it became true
                        // and shows them again when it became false.
                        boolean hidden;
                        SafePhotoDetailActivity safePhotoDetailActivity = DetailPagerAdapter.getActivity(DetailPagerAdapter.this);
                        if (DetailPagerAdapter.getActivity(DetailPagerAdapter.this).controlsHidden) {
                            hidden = false;
                        } else {
                            hidden = true;
                        }
                        safePhotoDetailActivity.controlsHidden = hidden;
                        if (DetailPagerAdapter.getActivity(DetailPagerAdapter.this).controlsHidden) {
                            DetailPagerAdapter.getActivity(DetailPagerAdapter.this).toolbar.setVisibility(View.GONE);
                            DetailPagerAdapter.getActivity(DetailPagerAdapter.this).bottomBar.setVisibility(View.GONE);
                            return;
                        }
                        DetailPagerAdapter.getActivity(DetailPagerAdapter.this).toolbar.setVisibility(View.VISIBLE);
                        DetailPagerAdapter.getActivity(DetailPagerAdapter.this).bottomBar.setVisibility(View.VISIBLE);
                    }
                });
                container.addView(photoView);
                return photoView;
            }
            // The play icon is a 60 dp square, converted to pixels by DeviceUtils.dp2px for its
            // layout params.
            int pixelSize = DeviceUtils.dp2px(this.activity, 60);
            RelativeLayout.LayoutParams playParams = new RelativeLayout.LayoutParams(pixelSize, pixelSize);
            playParams.addRule(13, -1);
            ImageView playButton = new ImageView(container.getContext());
            playButton.setLayoutParams(playParams);
            playButton.setImageResource(R.drawable.video_detail_play_icon);
            RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(-1, -1);
            imageParams.addRule(13, -1);
            ImageView photoView = new ImageView(container.getContext());
            photoView.setLayoutParams(imageParams);
            // Glide draws the video page's image straight from the file path.
            RequestBuilder<Drawable> request2 = Glide.with(this.activity).load(new File(filePath));
            request2.priority(Priority.HIGH);
            request2.into(photoView);
            photoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Hands playback to any app that handles ACTION_VIEW for a video MIME type,
                    // through the app's file provider from Android 7.0.
                    Intent intent = new Intent("android.intent.action.VIEW");
                    // On Android 7.0 and later the file is exposed as a content URI under the
                    // package name plus ".provider", which has to match the FileProvider authority
                    // the app declares.
                    File videoFile = new File(filePath);
                    intent.setDataAndType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                            ? FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", videoFile)
                            : Uri.fromFile(videoFile), "video/*");
                    // The read grant lets the receiving player open that content URI.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    try {
                        DetailPagerAdapter.getActivity(DetailPagerAdapter.this).startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        // When no app can handle the intent, the exception is only printed and the
                        // user sees nothing.
                        e.printStackTrace();
                    }
                }
            });
            // The image and the play icon are stacked in one RelativeLayout, and that layout is
            // the page object that isViewFromObject compares against.
            RelativeLayout videoContainer = new RelativeLayout(container.getContext());
            videoContainer.addView(photoView);
            videoContainer.addView(playButton);
            container.addView(videoContainer);
            return videoContainer;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Each page's object is its own view, so identity is enough to match them.
            return view == object;
        }
    }

    /**
     * Static accessors that read or write the activity's fields directly.
     */
    public static ActionBar getActionBarRef(SafePhotoDetailActivity activity) {
        return activity.actionBar;
    }

    public static int getCurrentIndex(SafePhotoDetailActivity activity) {
        return activity.currentIndex;
    }

    public static int setCurrentIndex(SafePhotoDetailActivity activity, int index) {
        activity.currentIndex = index;
        return index;
    }

    public static List getPhotos(SafePhotoDetailActivity activity) {
        return activity.photos;
    }

    public static String getFileType(SafePhotoDetailActivity activity) {
        return activity.fileType;
    }

    public static boolean isControlsHidden(SafePhotoDetailActivity activity) {
        return activity.controlsHidden;
    }

    public static boolean setControlsHidden(SafePhotoDetailActivity activity, boolean hidden) {
        activity.controlsHidden = hidden;
        return hidden;
    }

    public static Toolbar getToolbar(SafePhotoDetailActivity activity) {
        return activity.toolbar;
    }

    public static View getBottomBar(SafePhotoDetailActivity activity) {
        return activity.bottomBar;
    }

    public static int getPhotoCount(SafePhotoDetailActivity activity) {
        return activity.photoCount;
    }
}
