/*
 * A plain WebView subclass whose only constructor is the one layout inflation calls with XML
 * attributes.
 */
package com.torsavio.optads.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/** The news page's WebView. */
public class NewWebView extends WebView {
    public NewWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
