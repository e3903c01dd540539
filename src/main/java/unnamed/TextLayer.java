/*
 * Draws an animated text layer on a canvas. Glyphs come either from vector shapes stored in the
 * composition or from a typeface, as chosen by lottieDrawable.useTextGlyphs(). The constructor
 * wires the text-document animation plus optional fill colour, stroke colour, stroke width and
 * tracking animations. drawLayer looks up the font, sets up the two shared paints for the frame
 * from those animations or the document values plus the layer opacity, and draws each character at
 * the canvas origin. After each character it translates the canvas by the advance, so characters
 * line up. Glyph shape contents are built on first use and cached per character.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;

import androidx.annotation.Nullable;

import com.airbnb.lottie.model.layer.Layer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Renders text layers
 */
public class TextLayer extends BaseLayer {
    /**
     * One-character buffer reused by drawText and measureText so no array is allocated per
     * character. It is shared mutable state, so drawing is not reentrant.
     */
    public final char[] charBuffer = new char[1];
    public final RectF pathBounds = new RectF();
    /**
     * Reused for every glyph path and reset from the parent matrix each time in drawGlyph.
     */
    public final Matrix glyphMatrix = new Matrix();
    // Cache {@link Paint}'s rather than instantiating a new one on each frame.
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG) {{
        setStyle(Style.FILL);
    }};
    public final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG) {{
        setStyle(Style.STROKE);
    }};
    public final LottieDrawable lottieDrawable;
    public final LottieComposition composition;
    public final AnimatableTextProperties textAnimation;
    /**
     * Cache of shape contents per glyph, filled by getGlyphContents and never cleared, so it grows
     * with each distinct character drawn.
     */
    public final Map<FontCharacter, List<ContentGroup>> glyphContents = new HashMap<>();
    /**
     * Each optional animation stays null when the text layer data lacks that property. drawLayer
     * then falls back to the document values, and addValueCallback skips it.
     */
    public @Nullable
    BaseKeyframeAnimation<Integer, Integer> fillColorAnimation;
    public @Nullable
    BaseKeyframeAnimation<Integer, Integer> strokeColorAnimation;
    public @Nullable
    BaseKeyframeAnimation<Float, Float> strokeWidthAnimation;
    public @Nullable
    BaseKeyframeAnimation<Float, Float> trackingAnimation;

    public TextLayer(LottieDrawable lottieDrawable, Layer layerModel) {
        super(lottieDrawable, layerModel);
        this.lottieDrawable = lottieDrawable;
        composition = layerModel.a();
        textAnimation = layerModel.q().a();
        // Each animation created here gets this layer as its update listener and is registered
        // through addAnimation, the same pattern for all five.
        textAnimation.addUpdateListener(this);
        addAnimation(textAnimation);

        TextLayerData textLayerData = layerModel.r();
        if (textLayerData != null && textLayerData.color != null) {
            fillColorAnimation = textLayerData.color.createAnimation();
            fillColorAnimation.addUpdateListener(this);
            addAnimation(fillColorAnimation);
        }
        if (textLayerData != null && textLayerData.stroke != null) {
            strokeColorAnimation = textLayerData.stroke.createAnimation();
            strokeColorAnimation.addUpdateListener(this);
            addAnimation(strokeColorAnimation);
        }
        if (textLayerData != null && textLayerData.strokeWidth != null) {
            strokeWidthAnimation = textLayerData.strokeWidth.createAnimation();
            strokeWidthAnimation.addUpdateListener(this);
            addAnimation(strokeWidthAnimation);
        }
        if (textLayerData != null && textLayerData.tracking != null) {
            trackingAnimation = textLayerData.tracking.createAnimation();
            trackingAnimation.addUpdateListener(this);
            addAnimation(trackingAnimation);
        }
    }

    /**
     * Skips paints that would draw nothing: a colour exactly equal to TRANSPARENT, or a stroke of
     * width 0. The character is drawn at the canvas origin, and its position comes from the
     * caller's accumulated canvas translations.
     */
    public final void drawText(char[] character, Paint paint, Canvas canvas) {
        if (paint.getColor() == Color.TRANSPARENT) {
            return;
        }
        if (paint.getStyle() == Style.STROKE && paint.getStrokeWidth() == 0) {
            return;
        }
        canvas.drawText(character, 0, 1, 0, 0, paint);
    }

    /**
     * The third argument is the glyph scale; drawTextWithGlyphs passes textSize. Because of
     * preTranslate then preScale, each path is first scaled, then shifted by the negated
     * baselineShift in dp-scaled pixels, then mapped through parentMatrix. With strokeOverFill,
     * fill is drawn before stroke, so the stroke ends up on top; otherwise the fill covers the
     * stroke.
     */
    public final void drawGlyph(FontCharacter character, Matrix parentMatrix, float parentScale,
                           DocumentData documentData, Canvas canvas) {
        List<ContentGroup> contentGroups = getGlyphContents(character);
        for (int j = 0; j < contentGroups.size(); j++) {
            Path path = contentGroups.get(j).getPath();
            path.computeBounds(pathBounds, false);
            glyphMatrix.set(parentMatrix);
            glyphMatrix.preTranslate(0, (float) -documentData.baselineShift * RenderUtils.dpScale());
            glyphMatrix.preScale(parentScale, parentScale);
            path.transform(glyphMatrix);
            if (documentData.strokeOverFill) {
                drawPathWithPaint(path, fillPaint, canvas);
                drawPathWithPaint(path, strokePaint, canvas);
            } else {
                drawPathWithPaint(path, strokePaint, canvas);
                drawPathWithPaint(path, fillPaint, canvas);
            }
        }
    }

    /**
     * Same paint ordering as drawGlyph, but for a plain character. The buffer is overwritten on
     * each call.
     */
    public final void drawCharacter(char character, DocumentData documentData, Canvas canvas) {
        charBuffer[0] = character;
        if (documentData.strokeOverFill) {
            drawText(charBuffer, fillPaint, canvas);
            drawText(charBuffer, strokePaint, canvas);
        } else {
            drawText(charBuffer, strokePaint, canvas);
            drawText(charBuffer, fillPaint, canvas);
        }
    }

    /**
     * Same guards as drawText, applied to a whole path.
     */
    public final void drawPathWithPaint(Path path, Paint paint, Canvas canvas) {
        if (paint.getColor() == Color.TRANSPARENT) {
            return;
        }
        if (paint.getStyle() == Style.STROKE && paint.getStrokeWidth() == 0) {
            return;
        }
        canvas.drawPath(path, paint);
    }

    /**
     * Glyph sizes are scaled by size/100, so size 50 gives 0.5. Characters missing from the
     * composition are skipped without advancing. In this mode the canvas keeps its own matrix and
     * the paths carry parentMatrix, so the advance is multiplied by parentScale.
     */
    public final void drawTextWithGlyphs(
            DocumentData documentData, Matrix parentMatrix, Font font, Canvas canvas) {
        float textSize = (float) documentData.size / 100f;
        float parentScale = RenderUtils.getScale(parentMatrix);
        String text = documentData.text;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            int characterHash = FontCharacter.hashFor(c, font.getFamily(), font.getStyle());
            FontCharacter character = composition.getCharacters().get(characterHash);
            if (character == null) {
                continue;
            }

            drawGlyph(character, parentMatrix, textSize, documentData, canvas);
            // Example: width 60, textSize 0.5, dpScale 2 and parentScale 1 give tx 60. Document
            // tracking 20 becomes 2 and an animated 1 adds to 3, so the canvas moves 63 to the
            // right.
            float tx = (float) character.getWidth() * textSize * RenderUtils.dpScale() * parentScale;
            float tracking = documentData.tracking / 10f;
            if (trackingAnimation != null) {
                tracking += trackingAnimation.getValue();
            }
            canvas.translate(tx + (tracking * parentScale), 0);
        }
    }

    /**
     * Returns without drawing when no typeface exists for the font. The text may be replaced
     * through the typeface provider. The text size is the document size times dpScale, and the
     * stroke paint copies the fill paint's typeface and size so both outlines match.
     */
    public final void drawTextWithTypeface(
            DocumentData documentData, Font font, Matrix parentMatrix, Canvas canvas) {
        float parentScale = RenderUtils.getScale(parentMatrix);
        Typeface typeface = lottieDrawable.getTypeface(font.getFamily(), font.getStyle());
        if (typeface == null) {
            return;
        }
        String text = documentData.text;
        TypefaceProvider textDelegate = lottieDrawable.getTypefaceProvider();
        if (textDelegate != null) {
            text = textDelegate.getText(text);
        }
        fillPaint.setTypeface(typeface);
        fillPaint.setTextSize((float) (documentData.size * RenderUtils.dpScale()));
        strokePaint.setTypeface(fillPaint.getTypeface());
        strokePaint.setTextSize(fillPaint.getTextSize());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            drawCharacter(c, documentData, canvas);
            charBuffer[0] = c;
            // The advance is measured with fillPaint, then tracking (document value / 10 plus any
            // animated value) is scaled by parentScale and added.
            float charWidth = fillPaint.measureText(charBuffer, 0, 1);
            float tracking = documentData.tracking / 10f;
            if (trackingAnimation != null) {
                tracking += trackingAnimation.getValue();
            }
            canvas.translate(charWidth + (tracking * parentScale), 0);
        }
    }

    /**
     * Builds one ContentGroup per shape of the character on first request and memoizes the list.
     * Later calls return the same list instance.
     */
    public final List<ContentGroup> getGlyphContents(FontCharacter character) {
        if (glyphContents.containsKey(character)) {
            return glyphContents.get(character);
        }
        List<ShapeGroup> shapes = character.getShapes();
        int size = shapes.size();
        List<ContentGroup> contents = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            ShapeGroup sg = shapes.get(i);
            contents.add(new ContentGroup(lottieDrawable, this, sg));
        }
        glyphContents.put(character, contents);
        return contents;
    }

    @Override
    public <T> void addValueCallback(T property, @Nullable ValueCallback<T> callback) {
        // The base class handles the callback first. The property is then routed to the matching
        // local animation, but only if that animation exists. The unchecked casts rely on the
        // caller pairing each property with a callback of the matching value type.
        super.addValueCallback(property, callback);
        if (property == ValueProperties.COLOR && fillColorAnimation != null) {
            fillColorAnimation.setValueCallback((ValueCallback<Integer>) callback);
        } else if (property == ValueProperties.STROKE_COLOR && strokeColorAnimation != null) {
            strokeColorAnimation.setValueCallback((ValueCallback<Integer>) callback);
        } else if (property == ValueProperties.STROKE_WIDTH && strokeWidthAnimation != null) {
            strokeWidthAnimation.setValueCallback((ValueCallback<Float>) callback);
        } else if (property == ValueProperties.TEXT_TRACKING && trackingAnimation != null) {
            trackingAnimation.setValueCallback((ValueCallback<Float>) callback);
        }
    }

    @Override
    public void drawLayer(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        // Every exit, including the missing-font return, restores the canvas so the save stack
        // stays balanced. In typeface mode the canvas takes parentMatrix directly.
        canvas.save();
        if (!lottieDrawable.useTextGlyphs()) {
            canvas.setMatrix(parentMatrix);
        }
        DocumentData documentData = textAnimation.getValue();
        Font font = composition.getFonts().get(documentData.fontName);
        if (font == null) {
            // Something is wrong. Can't find the font
            canvas.restore();
            return;
        }
        if (fillColorAnimation != null) {
            fillPaint.setColor(fillColorAnimation.getValue());
        } else {
            fillPaint.setColor(documentData.color);
        }
        if (strokeColorAnimation != null) {
            strokePaint.setColor(strokeColorAnimation.getValue());
        } else {
            strokePaint.setColor(documentData.strokeColor);
        }
        // Opacity 0–100 maps to alpha by integer arithmetic, e.g. 50 gives 12750/100 = 127.
        // setAlpha must come after setColor, because setColor overwrites the alpha.
        int opacity = transform.getOpacity().getValue();
        int alpha = opacity * 255 / 100;
        fillPaint.setAlpha(alpha);
        strokePaint.setAlpha(alpha);
        // An animated stroke width is used as given. The document width is scaled by dpScale and
        // parentScale, e.g. 2 × 3 × 1 = 6.
        if (strokeWidthAnimation != null) {
            strokePaint.setStrokeWidth(strokeWidthAnimation.getValue());
        } else {
            float parentScale = RenderUtils.getScale(parentMatrix);
            strokePaint.setStrokeWidth((float) (documentData.strokeWidth * RenderUtils.dpScale() * parentScale));
        }
        if (lottieDrawable.useTextGlyphs()) {
            drawTextWithGlyphs(documentData, parentMatrix, font, canvas);
        } else {
            drawTextWithTypeface(documentData, font, parentMatrix, canvas);
        }
        canvas.restore();
    }
}
