/*
 * Text view whose font comes from a custom layout attribute. Each constructor lets the superclass
 * build the view first, then reads the attribute. When it holds a path, the font is loaded from
 * the app assets and applied; any failure keeps the current typeface.
 */
package com.torsavio.security.clean.earnmoney.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class TypefacedTextView extends AppCompatTextView {

    // Styleable attribute holding the asset path of the font to apply
    public static final int[] typefaceAttributes = new int[]{
            com.torsavio.security.clean.R.attr.typeface
    };

    public TypefacedTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        applyCustomTypeface(context, attrs);
    }

    public TypefacedTextView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyCustomTypeface(context, attrs);
    }

    /**
     * A null or empty path returns early. A missing or unreadable asset makes createFromAsset
     * throw, which is swallowed so the view keeps its current typeface.
     */
    private void setTypefaceInAssets(String typefaceAssetPath) {
        if (TextUtils.isEmpty(typefaceAssetPath)) {
            return;
        }
        try {
            Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), typefaceAssetPath);
            setTypeface(typeface);
        } catch (Exception ignored) {
        }
    }

    public final void applyCustomTypeface(Context context, @Nullable AttributeSet attrs) {
        try {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, typefaceAttributes);
            // Index 0 is the position of the typeface attribute in the single-entry array.
            final String typefaceAssetPath = typedArray.getString(0);
            setTypefaceInAssets(typefaceAssetPath);
            typedArray.recycle();
        } catch (Exception e) {
        }
    }
}
