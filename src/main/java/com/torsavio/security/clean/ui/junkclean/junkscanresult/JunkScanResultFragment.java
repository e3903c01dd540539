/*
 * Shows the scan results as a selectable list with a total size and a clean button, then runs the
 * cleaning step behind a looping Lottie animation. A JunkScanResultPresenter, created in onCreate,
 * supplies the result items, loads data and performs the clean, and it reports back through
 * IJunkScanResultView. The adapter reports selection changes through
 * JunkScanResultAdapter.Listener. startClean asks the presenter to clean and posts a start event;
 * showCleanAnimation hides the list, plays the animation and after 3 seconds hands control back to
 * the presenter; onJunkCleaned passes the cleaned size to the activity. In auto mode, a selection
 * change starts cleaning without any click.
 */
package com.torsavio.security.clean.ui.junkclean.junkscanresult;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.torsavio.security.clean.R;
import com.torsavio.security.clean.ui.junkclean.JunkCleanActivity;

import java.util.concurrent.TimeUnit;

import unnamed.BaseFragment;
import unnamed.ExitDialogManager;
import unnamed.IJunkScanResultPresenter;
import unnamed.IJunkScanResultView;
import unnamed.JunkCleanStartEvent;
import unnamed.JunkScanResultAdapter;
import unnamed.JunkScanResultPresenter;
import unnamed.JunkScanResultShowEvent;
import com.airbnb.lottie.LottieComposition;
import unnamed.SpUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import org.greenrobot.eventbus.EventBus;
import io.reactivex.Observable;

/**
 * File description : JunkScanResultFragment
 *
 * @see JunkScanResultPresenter
 */
public class JunkScanResultFragment extends BaseFragment implements IJunkScanResultView, JunkScanResultAdapter.Listener {
    public static final String TAG = JunkScanResultFragment.class.getSimpleName();

    @BindView(R.id.junk_header)
    public RelativeLayout mHeaderContainer;
    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;
    @BindView(R.id.junk_clean_btn)
    public TextView mJunkCleanBtn;
    @BindView(R.id.junk_result_size)
    public TextView mJunkSizeTextView;
    @BindView(R.id.junk_result_size_unit)
    public TextView mJunkSizeUnitTextView;
    @BindView(R.id.clean_anim)
    public LottieAnimationView mCleanAnim;

    public IJunkScanResultPresenter presenter;
    public JunkScanResultAdapter adapter;
    /**
     * Read from the "is_boost_auto" argument in onCreate; when true, onSelectionChanged starts
     * cleaning instead of enabling the button.
     */
    public boolean boostAuto = false;
    public Disposable timerDisposable;

    public JunkScanResultFragment() {
        new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
            }
        };
    }

    /**
     * The flag is passed through the arguments Bundle so that onCreate can read it back under the
     * same key.
     */
    public static JunkScanResultFragment newInstance(boolean boostAuto) {
        JunkScanResultFragment fragment = new JunkScanResultFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_boost_auto", boostAuto);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 初始化动画
     */
    public final void initAnimation() {
        // The composition is loaded synchronously from the assets path on the calling thread, and
        // a repeat count of -1 makes it loop, so the end of cleaning is driven by the timer in
        // showCleanAnimation rather than by the animation finishing.
        LottieComposition composition = LottieComposition.Factory.fromFileSync(getActivity(), "lottie/junk_clean.json");
        mCleanAnim.setComposition(composition);
        mCleanAnim.setRepeatCount(-1);
        // Clearing the listeners first keeps repeated calls from stacking them.
        mCleanAnim.removeAllAnimatorListeners();
        mCleanAnim.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationRepeat(Animator animation) {
                super.onAnimationRepeat(animation);
            }
        });
    }

    /**
     * 初始化视图
     */
    public final void initViews(View view) {
        setUnbinder(ButterKnife.bind(this, view));
        //Create recyclerview
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The presenter already exists here because onCreate runs before onCreateView, and
        // loadData is called only after the adapter and its listener are set up, so any callbacks
        // it triggers find them ready.
        adapter = new JunkScanResultAdapter(presenter.getResultItems());
        adapter.setListener(this);
        mRecyclerView.setAdapter(adapter);
        initAnimation();

        loadData();
    }

    @OnClick(R.id.junk_clean_btn)
    public void onCleanClick(View view) {
        startClean();
        // The timestamp is stored only on a click; the auto path in onSelectionChanged calls
        // startClean directly and skips it.
        SpUtils.putLong("clear_junk_timestamp", System.currentTimeMillis());
    }

    public final void startClean() {
        presenter.cleanJunk();
        EventBus.getDefault().post(new JunkCleanStartEvent());
    }

    @Override
    public void onSelectionChanged(boolean selectedState, String[] sizeArrays) {
        // sizeArrays holds the number and the unit; when it is null the label keeps its old text,
        // but the enable or auto-clean step below still runs.
        if (sizeArrays != null) {
            mJunkCleanBtn.setText(getString(R.string.junk_clean_btn_prefix) + " " + sizeArrays[0] + sizeArrays[1]);
        }
        // In auto mode, each selection change made while the fragment is attached to a context
        // starts a clean; otherwise the button is enabled only when the adapter reports a
        // selection.
        if (getContext() != null && boostAuto) {
            startClean();
        } else {
            mJunkCleanBtn.setEnabled(selectedState);
        }
    }

    @Override
    public void loadData() {
        presenter.loadData();
    }

    @Override
    public void showCleanAnimation(long payload) {
        // Everything except the animation is hidden, so the button cannot be pressed again during
        // cleaning.
        mJunkCleanBtn.setVisibility(View.GONE);
        mHeaderContainer.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.GONE);
        mCleanAnim.setVisibility(View.VISIBLE);

        JunkCleanActivity activity = (JunkCleanActivity) getActivity();
        if (activity != null) {
            activity.updateBackgroundColor(getResources().getColor(R.color.secondary_text_default_material_light));
        }

        // The timer below emits once, 3 seconds later, on the main thread; its Disposable is kept
        // so that onDestroy can cancel it before onCleanAnimationEnd runs on a destroyed fragment.
        mCleanAnim.playAnimation();

        // Finish the clean after the animation has run for 3 seconds
        timerDisposable = Observable.timer(3L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    presenter.onCleanAnimationEnd();
                });
    }

    @Override
    public void onJunkCleaned(String[] sizeArrays) {
        // The shared ExitDialogManager flag is set before the checks, so it is set even when no
        // result is shown; the result text joins number and unit, so "120" and "MB" give "120MB".
        ExitDialogManager.getInstance().junkPromptShown = true;
        if (getActivity() != null && sizeArrays != null && sizeArrays.length >= 2) {
            ((JunkCleanActivity) getActivity()).showCleanResult(sizeArrays[0] + sizeArrays[1]);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the flag that newInstance stored in the arguments.
        boostAuto = getArguments().getBoolean("is_boost_auto");
        presenter = new JunkScanResultPresenter(getActivity());
        presenter.attachView(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_junk_scan_result, container, false);
        // The show event is posted and the background is changed on every view creation, before
        // the views are bound and data is loaded.
        EventBus.getDefault().post(new JunkScanResultShowEvent());
        JunkCleanActivity activity = (JunkCleanActivity) getActivity();
        if (activity != null) {
            activity.updateBackgroundColor(getResources().getColor(R.color.junk_result_bg));
        }
        initViews(view);
        return view;
    }

    @Override
    public void onDestroy() {
        // The timer exists only if showCleanAnimation ran, hence the null check.
        if (timerDisposable != null) {
            timerDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (presenter != null) {
            presenter.onStart();
        }
    }

    @Override
    public void hideCleanButton() {
        mJunkCleanBtn.setVisibility(View.GONE);
    }

    @Override
    public void showJunkSize(String[] sizeArrays) {
        // Index 0 is the number and index 1 the unit, as in onSelectionChanged.
        if (sizeArrays != null) {
            mJunkSizeTextView.setText(sizeArrays[0]);
            mJunkSizeUnitTextView.setText(sizeArrays[1]);
        }
    }
}
