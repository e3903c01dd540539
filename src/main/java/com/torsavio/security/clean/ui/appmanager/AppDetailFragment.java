/*
 * Displays an app's icon, name, version, size, install date and package name from the fragment
 * arguments. onCreate copies the arguments into fields and resolves the icon, then onCreateView
 * inflates the layout, binds the views and fills them from those fields. Arguments must therefore
 * be set before the fragment is created.
 */
package com.torsavio.security.clean.ui.appmanager;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torsavio.security.clean.R;

import unnamed.BaseFragment;
import unnamed.Logger;

public class AppDetailFragment extends BaseFragment {

    public Drawable icon;
    public String packageName;
    public String appName;
    public String version;
    public String date;
    public String size;

    @BindView(R.id.app_icon)
    public ImageView iconImage;
    @BindView(R.id.app_name)
    public TextView appNameView;
    @BindView(R.id.app_version)
    public TextView versionView;
    @BindView(R.id.app_size)
    public TextView sizeView;
    @BindView(R.id.app_package)
    public TextView packageView;
    @BindView(R.id.app_date)
    public TextView dateView;
    @BindView(R.id.version_container)
    public LinearLayout versionContainer;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }

    /**
     * Returns null when the package is not found, leaving the caller to choose a fallback.
     */
    public Drawable getAppIcon(String packageName) {
        PackageManager pm = null;
        ApplicationInfo applicationInfo = null;
        try {
            pm = getContext().getApplicationContext().getPackageManager();
            applicationInfo = pm.getApplicationInfo(packageName, 0);
        }
        catch (PackageManager.NameNotFoundException ignored){
        }
        return (pm != null && applicationInfo != null)? pm.getApplicationIcon(applicationInfo) : null;
    }

    public final void initData() {
        // getArguments must be non-null here; AppDetailActivity supplies a Bundle.
        if (getArguments().containsKey("app_version")) {
            version = getArguments().getString("app_version");
        }
        appName = getArguments().getString("app_name");
        packageName = getArguments().getString("app_package_name");

        // The icon is looked up only when a package name was passed; otherwise, or if the lookup
        // gives null, the ic_app drawable is used.
        if (getArguments().containsKey("app_package_name")) {
            icon = getAppIcon(packageName);
        }
        if (icon == null) {
            icon = getResources().getDrawable(R.drawable.ic_app);
        }
        size = getArguments().getString("app_size");
        date = getArguments().getString("app_date");
        Logger.info("AppDetailFragment", "initData ------ Select APP:" + appName);
    }

    public final void initViews(View rootView) {
        Logger.info("AppDetailFragment", "initView");
        // The Unbinder that bind returns is kept through setUnbinder.
        setUnbinder(ButterKnife.bind(this, rootView));
        iconImage.setImageDrawable(icon);
        appNameView.setText(appName);
        if (version != null) {
            versionView.setText(version);

        } else {
            // INVISIBLE keeps the version row's space, so the rows below do not shift.
            versionContainer.setVisibility(View.INVISIBLE);
        }
        // Each label is a string resource prefix followed by the raw value, e.g. the size title
        // followed by the size text passed in.
        String sizeText =  getResources().getString(R.string.app_unintall_dialog_size_title)+size;
        sizeView.setText(sizeText);
        String dateText =  getResources().getString(R.string.app_install_time)+date;
        dateView.setText(dateText);
        String packageText =  getResources().getString(R.string.app_package_name)+packageName;
        packageView.setText(packageText);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated with attachToRoot false because the fragment manager attaches the
        // returned view itself.
        View rootView = inflater.inflate(R.layout.fragment_app_detail, container, false);
        initViews(rootView);
        return rootView;
    }

}
