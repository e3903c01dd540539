// Stand-in for the privacy-policy library's page tags: each page has its name, a network path under
// the policy server's base URL and a local copy in the app's files dir. The base URL is the system
// property privacy.policy.url, else the value kept under policy_url in the SharedPreferences file
// privacy_policy, else http://localhost:8080/ (a server on this machine).
package com.nefarian.privacy.policy;

import android.content.Context;

import java.io.File;

public enum Tag {
    PRIVACY_POLICY("Privacy Policy", "privacy_policy.html"),
    USER_AGREEMENT("User Agreement", "user_agreement.html");

    private final String name;
    private final String file;

    Tag(String name, String file) {
        this.name = name;
        this.file = file;
    }

    public String getName() {
        return name;
    }

    public String getNetworkPath(Context context) {
        String base = System.getProperty("privacy.policy.url");
        if (base == null) base = context.getSharedPreferences("privacy_policy", Context.MODE_PRIVATE).getString("policy_url", null);
        if (base == null || base.trim().isEmpty()) base = "http://localhost:8080/";
        base = base.trim();
        return (base.endsWith("/") ? base : base + "/") + file;
    }

    public String getLocalPath(Context context) {
        return new File(context.getFilesDir(), file).getAbsolutePath();
    }
}
