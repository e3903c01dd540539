/*
 * A message dialog that sets a fixed title, the withdrawal rules text and a single acknowledging
 * button, all once in its constructor.
 */
package com.torsavio.security.clean.ui.dialog;

import android.content.Context;
import com.torsavio.security.clean.earnmoney.dialog.MessageDialog;

/** The withdrawal rules. */
public class WithdrawnTipDialog extends MessageDialog {
    public WithdrawnTipDialog(Context context) {
        super(context);
        setTitleText("提现规则");
        setContentText("1. 10000 金币可兑换 1 元。\n2. 0.3 元每人仅可提现一次。\n3. 每天可提现一次，每个金额每天一次。\n4. 提现金额不能超过金币余额。");
        setButtonText("知道了");
    }
}
