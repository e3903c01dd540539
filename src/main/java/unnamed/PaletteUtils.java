/*
 * Picks a background colour for a view from an icon's palette. The drawable is turned into a
 * bitmap, the palette is generated asynchronously, and its callback blends two related swatch
 * colours half and half before setting the result as the view's background.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import androidx.palette.graphics.Palette;

public class PaletteUtils {
    public static int blendColors(int color1, int color2) {
        // Each channel is the truncated average; for example, red 200 and 51 give 125.5, which is
        // stored as 125. Alpha is dropped, so the result is always opaque.
        int r = (int)((float)Color.red(color1) * 0.5f + (float)Color.red(color2) * 0.5f);
        int g = (int)((float)Color.green(color1) * 0.5f + (float)Color.green(color2) * 0.5f);
        int b = (int)((float)Color.blue(color1) * 0.5f + (float)Color.blue(color2) * 0.5f);
        return Color.rgb(r, g, b);
    }

    public static Bitmap toBitmap(Drawable drawable) {
        try {
            // A drawable that is not a BitmapDrawable makes this cast throw ClassCastException,
            // which sends it to the drawing fallback.
            BitmapDrawable bd = (BitmapDrawable) drawable;
            return bd.getBitmap();
        } catch (Exception ignored) {
            // Sizes are clamped to at least 1 because drawables such as plain colours report -1
            // for their intrinsic size, and createBitmap rejects zero or negative sizes.
            int width = Math.max(1, drawable.getIntrinsicWidth());
            int height = Math.max(1, drawable.getIntrinsicHeight());
            Bitmap bitmap = Bitmap.createBitmap(width, height,
                    (drawable.getOpacity() != PixelFormat.OPAQUE) ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, width, height);
            drawable.draw(canvas);
            return bitmap;
        }
    }

    public static void applyPaletteBackground(Drawable drawable, ViewGroup viewGroup) {
        int defaultColor = 0;
        Palette.from(toBitmap(drawable)).generate(palette -> {
            if (palette == null) return;
            // Because defaultColor is 0, a zero result means the swatch is absent. The chain tries
            // dark vibrant, then dark muted, and finally light muted with light vibrant, which can
            // both be 0 and then blend to black.
            if (palette.getDarkVibrantColor(defaultColor) != 0) {
                viewGroup.setBackgroundColor(blendColors(palette.getDarkVibrantColor(defaultColor), palette.getVibrantColor(defaultColor)));
            } else if (palette.getDarkMutedColor(defaultColor) != 0) {
                viewGroup.setBackgroundColor(blendColors(palette.getDarkMutedColor(defaultColor), palette.getMutedColor(defaultColor)));
            } else {
                viewGroup.setBackgroundColor(blendColors(palette.getLightMutedColor(defaultColor), palette.getLightVibrantColor(defaultColor)));
            }
        });
    }
}
