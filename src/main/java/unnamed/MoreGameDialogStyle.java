/*
 * Supplies colors and drawables for a more-games dialog, all tinted from one static palette of
 * sixteen colors. Every get* method first calls ensureInitialized when palette is null, so the
 * palette is built on first use from fixed color strings. Drawables are loaded through the
 * application context from AppbrandContext and then recolored. In the dialog, list and more-button
 * backgrounds, a resource of an unexpected type is logged and the untinted resource is returned
 * instead.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.recyclerview.widget.RecyclerView;

import com.tt.miniapphost.AppBrandLogger;
import com.tt.miniapphost.AppbrandContext;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class MoreGameDialogStyle {
    /**
     * A plain holder of ARGB color ints. ensureInitialized fills each field, and the matching
     * getter or drawable builder reads it.
     */
    public static class ColorPalette {
        public int dialogBackground;
        public int dialogStroke;
        public int primaryText;
        public int closeNormal;
        public int closePressed;
        public int listBackground;
        public int listStroke;
        public int scrollbarThumb;
        public int solidBackground;
        public int divider;
        public int title;
        public int subtitle;
        public int pressedBackground;
        public int secondaryText;
        public int buttonNormal;
        public int buttonPressed;

        public ColorPalette() {
            super();
        }
    }

    /**
     * The palette built by the first ensureInitialized call and reused by later calls.
     */
    public static ColorPalette cachedPalette = null;
    /**
     * The palette every getter reads. It stays null until ensureInitialized sets it to
     * cachedPalette.
     */
    public static ColorPalette palette = null;

    public MoreGameDialogStyle() {
        super();
    }

    public static Drawable getDialogBackground() {
        if(MoreGameDialogStyle.palette == null) {
            MoreGameDialogStyle.ensureInitialized();
        }

        Drawable background = null;
        try {
            // Assumes the resource is a LayerDrawable whose first two layers are
            // GradientDrawables; a failed cast or a missing layer is caught below. Layer 0 gets
            // the fill color, and layer 1 gets a stroke 2 dp wide, converted to pixels and
            // truncated to int.
            LayerDrawable layers = (LayerDrawable) MoreGameDialogStyle.loadDrawable(DrawableIndex.microapp_m_dialog_more_game_bg);
            ((GradientDrawable)layers.getDrawable(0)).setColor(MoreGameDialogStyle.palette.dialogBackground);
            ((GradientDrawable)layers.getDrawable(1)).setStroke(((int)DimensionUtils.dpToPx(AppbrandContext.getInst().getApplicationContext(), 2)), MoreGameDialogStyle.palette.dialogStroke);
            background = layers;
        }
        catch(Throwable e) {
            AppBrandLogger.d("_MG_DUI", "getDialogBg: parse err." + e.getMessage());
        }

        // The fallback loads the resource again, so the caller gets the untinted drawable and
        // never null.
        if(background == null) {
            background = MoreGameDialogStyle.loadDrawable(DrawableIndex.microapp_m_dialog_more_game_bg);
        }

        return background;
    }

    /**
     * Same pattern as the dialog background, but here layer 0 takes the stroke and layer 1 the
     * fill.
     */
    public static Drawable getListBackground() {
        if(MoreGameDialogStyle.palette == null) {
            MoreGameDialogStyle.ensureInitialized();
        }

        Drawable background = null;
        try {
            LayerDrawable layers = (LayerDrawable) MoreGameDialogStyle.loadDrawable(DrawableIndex.microapp_m_dialog_more_game_list_bg);
            ((GradientDrawable)layers.getDrawable(0)).setStroke(((int)DimensionUtils.dpToPx(AppbrandContext.getInst().getApplicationContext(), 2)), MoreGameDialogStyle.palette.listStroke);
            GradientDrawable fill = (GradientDrawable)layers.getDrawable(1);
            fill.setColor(MoreGameDialogStyle.palette.listBackground);
            background = layers;
        }
        catch(Throwable e) {
            AppBrandLogger.d("_MG_DUI", "getListBg: parse err." + e.getMessage());
        }

        if(background == null) {
            background = MoreGameDialogStyle.loadDrawable(DrawableIndex.microapp_m_dialog_more_game_list_bg);
        }

        return background;
    }

    /**
     * Builds the palette only when cachedPalette is null, then always points palette at the cached
     * instance. Color.parseColor reads #RRGGBB as opaque, like #5A5A5A. It reads #AARRGGBB with a
     * leading alpha byte, like #33FFFFFF.
     */
    public static void ensureInitialized() {
        ColorPalette palette = MoreGameDialogStyle.cachedPalette;
        if(palette == null) {
            palette = new ColorPalette();
            palette.dialogBackground = Color.parseColor("#5A5A5A");
            palette.dialogStroke = Color.parseColor("#33FFFFFF");
            palette.primaryText = Color.parseColor("#FFFFFFFF");
            palette.closeNormal = Color.parseColor("#33000000");
            palette.closePressed = Color.parseColor("#66000000");
            palette.listBackground = Color.parseColor("#66000000");
            palette.listStroke = Color.parseColor("#33FFFFFF");
            palette.scrollbarThumb = Color.parseColor("#B2000000");
            palette.solidBackground = Color.parseColor("#FFFFFFFF");
            palette.divider = Color.parseColor("#FFFFFFFF");
            palette.title = Color.parseColor("#FFFFFFFF");
            palette.subtitle = Color.parseColor("#99FFFFFF");
            palette.pressedBackground = Color.parseColor("#7F000000");
            palette.secondaryText = Color.parseColor("#FFFFFFFF");
            palette.buttonNormal = Color.parseColor("#FF5092FF");
            palette.buttonPressed = Color.parseColor("#FF4082EF");
            MoreGameDialogStyle.cachedPalette = palette;
        }

        MoreGameDialogStyle.palette = palette;
    }

    public static Drawable getCloseButtonBackground() {
        if(MoreGameDialogStyle.palette == null) {
            MoreGameDialogStyle.ensureInitialized();
        }

        StateListDrawable states = new StateListDrawable();
        // Normal and pressed states use separate, mutated drawable instances, so each keeps its own
        // color filter.
        Drawable normal = MoreGameDialogStyle.loadDrawable(DrawableIndex.microapp_m_more_game_close).mutate();
        normal.setColorFilter(MoreGameDialogStyle.palette.closeNormal, PorterDuff.Mode.MULTIPLY);
        // A negated state id matches when the view is not pressed, so the two entries together
        // cover both states without overlapping.
        states.addState(new int[]{-android.R.attr.state_pressed}, normal);
        Drawable pressed = MoreGameDialogStyle.loadDrawable(DrawableIndex.microapp_m_more_game_close).mutate();
        pressed.setColorFilter(MoreGameDialogStyle.palette.closePressed, PorterDuff.Mode.MULTIPLY);
        states.addState(new int[]{android.R.attr.state_pressed}, pressed);
        return states;
    }

    /**
     * Each call loads the resource anew. The close and more-button builders call mutate() on each
     * load so that the two state copies can hold different colors.
     */
    public static Drawable loadDrawable(@DrawableRes int id) {
        return AppbrandContext.getInst().getApplicationContext().getDrawable(id);
    }

    // Replaces the vertical scrollbar thumb through the hidden View scroll cache.
    public static void tintScrollbar(RecyclerView view) {
        try {
            Method m = View.class.getDeclaredMethod("getScrollCache");
            m.setAccessible(true);
            Object scrollCache = m.invoke(view);
            // The chain goes from View.getScrollCache() to its public scrollBar field to the
            // private mVerticalThumb field. A member missing on the running platform throws, and
            // the empty catch swallows it, leaving the default thumb.
            Object scrollBar = scrollCache.getClass().getField("scrollBar").get(scrollCache);
            Field f = scrollBar.getClass().getDeclaredField("mVerticalThumb");
            f.setAccessible(true);
            GradientDrawable drawable = (GradientDrawable) loadDrawable(DrawableIndex.microapp_m_dialog_more_game_list_scrollbar);
            // This reads palette without initializing it, so another accessor must have run first.
            // Otherwise the throw is swallowed and the thumb stays unchanged.
            drawable.setColor(MoreGameDialogStyle.palette.scrollbarThumb);
            f.set(scrollBar, drawable);
        }
        catch(Throwable e) {
        }
    }

    /**
     * This color getter, like the others, just returns the matching palette field after lazy
     * setup.
     */
    public static int getDividerColor() {
        if(MoreGameDialogStyle.palette == null) {
            MoreGameDialogStyle.ensureInitialized();
        }

        return MoreGameDialogStyle.palette.divider;
    }

    public static Drawable getSolidBackground() {
        // 0 is GradientDrawable's rectangle shape constant.
        int shape = 0;
        if(MoreGameDialogStyle.palette == null) {
            MoreGameDialogStyle.ensureInitialized();
        }

        GradientDrawable background = new GradientDrawable();
        background.setShape(shape);
        background.setColor(MoreGameDialogStyle.palette.solidBackground);
        return background;
    }

    public static Drawable getPressedBackground() {
        if(MoreGameDialogStyle.palette == null) {
            MoreGameDialogStyle.ensureInitialized();
        }

        StateListDrawable states = new StateListDrawable();
        GradientDrawable normal = new GradientDrawable();
        // Color 0 is fully transparent, so the unpressed state draws nothing.
        normal.setColor(0);
        states.addState(new int[]{-android.R.attr.state_pressed}, normal);
        GradientDrawable pressed = new GradientDrawable();
        pressed.setColor(MoreGameDialogStyle.palette.pressedBackground);
        states.addState(new int[]{android.R.attr.state_pressed}, pressed);
        return states;
    }

    public static int getSubtitleColor() {
        if(MoreGameDialogStyle.palette == null) {
            MoreGameDialogStyle.ensureInitialized();
        }

        return MoreGameDialogStyle.palette.subtitle;
    }

    public static int getTitleColor() {
        if(MoreGameDialogStyle.palette == null) {
            MoreGameDialogStyle.ensureInitialized();
        }

        return MoreGameDialogStyle.palette.title;
    }

    /**
     * Each state gets its own mutated copy, so setColor on one does not recolor the other. If
     * either cast fails, the partly built states are dropped and the plain resource is returned.
     */
    public static Drawable getMoreButtonBackground() {
        if(MoreGameDialogStyle.palette == null) {
            MoreGameDialogStyle.ensureInitialized();
        }

        StateListDrawable states = new StateListDrawable();
        Drawable drawable = null;
        try {
            GradientDrawable normal = (GradientDrawable)MoreGameDialogStyle.loadDrawable(DrawableIndex.microapp_m_dialog_more_game_btn_bg).mutate();
            normal.setColor(MoreGameDialogStyle.palette.buttonNormal);
            states.addState(new int[]{-android.R.attr.state_pressed}, normal);
            GradientDrawable pressed = (GradientDrawable)MoreGameDialogStyle.loadDrawable(DrawableIndex.microapp_m_dialog_more_game_btn_bg).mutate();
            pressed.setColor(MoreGameDialogStyle.palette.buttonPressed);
            states.addState(new int[]{android.R.attr.state_pressed}, pressed);
            drawable = states;
        }
        catch(Throwable e) {
            AppBrandLogger.d("_MG_DUI", "getMoreBtnBg: parse err." + e.getMessage());
        }

        if(drawable == null) {
            drawable = MoreGameDialogStyle.loadDrawable(DrawableIndex.microapp_m_dialog_more_game_btn_bg);
        }

        return drawable;
    }

    public static int getSecondaryTextColor() {
        if(MoreGameDialogStyle.palette == null) {
            MoreGameDialogStyle.ensureInitialized();
        }

        return MoreGameDialogStyle.palette.secondaryText;
    }

    public static int getPrimaryTextColor() {
        if(MoreGameDialogStyle.palette == null) {
            MoreGameDialogStyle.ensureInitialized();
        }

        return MoreGameDialogStyle.palette.primaryText;
    }
}
