package com.torsavio.security.clean.earnmoney.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;
import com.torsavio.security.clean.R;

/** A message with a title and one button that closes it: f sets the title, d the text, e the button. */
public class MessageDialog extends Dialog {
    final TextView title;
    final TextView content;
    final TextView button;

    public MessageDialog(Context context) {
        super(context, R.style.SignDialogStyle);
        setContentView(R.layout.dialog_earn_message);
        title = findViewById(R.id.message_title);
        content = findViewById(R.id.message_content);
        button = findViewById(R.id.message_button);
        button.setOnClickListener(v -> dismiss());
    }

    public void setTitleText(String text) {
        title.setText(text);
    }

    public void setContentText(String text) {
        content.setText(text);
    }

    public void setButtonText(String text) {
        button.setText(text);
    }
}
