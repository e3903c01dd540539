// Stand-in for the pangolin mini-app SDK's .so download service: the application it runs in and
// the mini-app version whose libraries it installs, both set by the host.
package com.bytedance.pangolin.so;

import android.app.Application;

public class MiniAppSoDownloadService {
    public static Application sApplication;
    public static String miniappVersionName;
}
