// Stand-in for the ByteDance mini-app host: the activity a mini app runs in.
package com.tt.miniapphost;

import androidx.fragment.app.FragmentActivity;

public class MiniappHostBase extends FragmentActivity {
}
