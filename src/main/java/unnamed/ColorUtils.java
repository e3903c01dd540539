/*
 * Blends two ARGB colours, mixing the RGB channels in linear light and alpha directly.
 */
package unnamed;

public class ColorUtils {
  /**
   * Standard sRGB decoding and encoding curves for values in 0 to 1.
   */
  public static float toLinear(float x) {
    return x <= 0.04045F ? x / 12.92F : (float) Math.pow((x + 0.055F) / 1.055F, 2.4000000953674316);
  }

  public static float toSrgb(float x) {
    return x <= 0.0031308F ? x * 12.92F : (float) (Math.pow((double) x, 0.4166666567325592) * 1.0549999475479126 - 0.054999999701976776);
  }

  /**
   * Example: black and white at ratio 0.5 give channel 188, not the 128 of a plain average,
   * because the midpoint is taken in linear light.
   */
  public static int blendColors(float ratio, int color0, int color1) {
    float a0 = (float) (color0 >> 24 & 255) / 255.0F;
    float r0 = toLinear((float) (color0 >> 16 & 255) / 255.0F);
    float g0 = toLinear((float) (color0 >> 8 & 255) / 255.0F);
    float b0 = toLinear((float) (color0 & 255) / 255.0F);
    float r1 = toLinear((float) (color1 >> 16 & 255) / 255.0F);
    float g1 = toLinear((float) (color1 >> 8 & 255) / 255.0F);
    float b1 = toLinear((float) (color1 & 255) / 255.0F);
    float ri = toSrgb(r0 + (r1 - r0) * ratio) * 255.0F;
    float gi = toSrgb(g0 + (g1 - g0) * ratio) * 255.0F;
    float bi = toSrgb(b0 + (b1 - b0) * ratio) * 255.0F;
    float ai = ((float) (color1 >> 24 & 255) / 255.0F - a0) * ratio + a0;
    return Math.round(ai * 255.0F) << 24 | Math.round(ri) << 16 | Math.round(gi) << 8 | Math.round(bi);
  }
}
