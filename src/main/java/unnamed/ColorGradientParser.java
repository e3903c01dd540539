/*
 * Parses a Lottie gradient, given as one flat list of numbers, into a GradientColor. parse reads
 * the numbers and turns each group of four (position, red, green, blue, with colours in 0 to 1)
 * into a colour stop. applyAlphaStops then reads any trailing (position, opacity) pairs and uses
 * interpolateAlpha to set each colour stop's alpha from them.
 */
package unnamed;

import com.airbnb.lottie.model.content.GradientColor;
import com.airbnb.lottie.utils.MiscUtils;

import android.graphics.Color;
import android.util.JsonReader;
import android.util.JsonToken;

import androidx.annotation.IntRange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ColorGradientParser implements ValueParser<GradientColor> {

  /**
   * Number of colour stops; -1 means it is derived from the list length on the next parse, and the
   * derived value is kept for later calls.
   */
  public int colorCount;

  public ColorGradientParser(int colorCount) {
    this.colorCount = colorCount;
  }

  /**
   * Accepts either a JSON array or bare numbers at the current reader position. Channels are
   * truncated, so 0.5 becomes 127, and colours start fully opaque.
   */
  @Override public GradientColor parse(JsonReader reader, float scale) throws IOException {
    List<Float> array = new ArrayList<>();
    boolean isArray = reader.peek() == JsonToken.BEGIN_ARRAY;
    if (isArray) {
      reader.beginArray();
    }
    while (reader.hasNext()) {
      array.add((float) reader.nextDouble());
    }
    if (isArray) {
      reader.endArray();
    }
    if (colorCount == -1) {
      // Example: 8 numbers give 2 colour stops.
      colorCount = array.size() / 4;
    }

    float[] positions = new float[colorCount];
    int[] colors = new int[colorCount];
    int r = 0;
    int g = 0;
    int b = 0;
    for (int i = 0; i < colorCount * 4; i++) {
      int colorIndex = i / 4;
      double value = array.get(i);
      switch (i % 4) {
        case 0:
          positions[colorIndex] = (float) value;
          break;
        case 1:
          r = (int) (value * 255);
          break;
        case 2:
          g = (int) (value * 255);
          break;
        case 3:
          b = (int) (value * 255);
          colors[colorIndex] = Color.argb(255, r, g, b);
          break;
      }
    }

    GradientColor gradientColor = new GradientColor(positions, colors);
    applyAlphaStops(gradientColor, array);
    return gradientColor;
  }

  /**
   * Opacity stops may follow the color stops. The JSON does not mark them, so their presence is
   * guessed from the number of elements.
   */
  public final void applyAlphaStops(GradientColor gradientColor, List<Float> array) {
    // startIndex is a multiple of four, so the pairs begin on an even index: even indices are
    // positions and odd ones are opacities.
    int startIndex = colorCount * 4;
    if (array.size() <= startIndex) {
      return;
    }

    int opacityStopCount = (array.size() - startIndex) / 2;
    double[] positions = new double[opacityStopCount];
    double[] opacities = new double[opacityStopCount];

    int opacityIndex = 0;
    for (int i = startIndex; i < array.size(); i++) {
      if (i % 2 == 0) {
        positions[opacityIndex] = array.get(i);
      } else {
        opacities[opacityIndex] = array.get(i);
        opacityIndex++;
      }
    }

    for (int i = 0; i < gradientColor.getSize(); i++) {
      int color = gradientColor.getColors()[i];
      int alpha = interpolateAlpha(gradientColor.getPositions()[i], positions, opacities);
      gradientColor.getColors()[i] = Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }
  }

  /**
   * Finds the first opacity stop at or beyond x and interpolates linearly from the stop before it,
   * with progress clamped to 0..1; an x past every stop takes the last opacity. Example: stops at
   * 0 and 1 with opacities 1 and 0 and x = 0.25 give 0.75, returned as 191.
   */
  @IntRange(from = 0, to = 255)
  public final int interpolateAlpha(double x, double[] positions, double[] opacities) {
    double opacity;
    for (int i = 1; i < positions.length; i++) {
      double lastPos = positions[i - 1];
      double thisPos = positions[i];
      if (positions[i] >= x) {
        double progress = Math.max(0, Math.min(1, (x - lastPos) / (thisPos - lastPos)));
        opacity = MiscUtils.lerp(opacities[i - 1], opacities[i], progress);
        return (int) (opacity * 255);
      }
    }
    opacity = opacities[opacities.length - 1];
    return (int) (opacity * 255);
  }
}
