/*
 * Wraps TextView auto-size and font variation calls, and builds typefaces whose variation settings
 * carry an adjusted weight axis. createWithWeight rewrites the settings string so that its wght
 * axis is shifted by the given weight. It applies the string to one shared static Paint, which is
 * created on first use, and takes the resulting typeface from it. Results are cached by typeface,
 * settings and weight in a 30-entry LRU cache.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.fonts.FontVariationAxis;
import android.text.TextUtils;
import android.widget.TextView;

import java.util.Objects;

public abstract class TypefaceCompat {
    public static final SimpleLruCache cache = new SimpleLruCache(30);
    public static String getFontVariationSettings(TextView textView) { return textView.getFontVariationSettings(); }
    /**
     * The trailing 0 is TypedValue.COMPLEX_UNIT_PX, so the preset sizes are in pixels.
     */
    public static void setAutoSizePresets(TextView textView, int[] presetSizes) { textView.setAutoSizeTextTypeUniformWithPresetSizes(presetSizes, 0); }
    public static Paint paint;
    public static void setAutoSizeUniform(TextView textView, int minTextSize, int maxTextSize, int stepGranularity)
        {textView.setAutoSizeTextTypeUniformWithConfiguration(minTextSize, maxTextSize, stepGranularity, 0);}
    public static int getAutoSizeStep(TextView textView) {return textView.getAutoSizeStepGranularity();}
    public static void setFontVariationSettings(TextView textView, String s) {
        // Clearing the settings first when they are unchanged lets setting an equal string still
        // take effect.
        if(Objects.equals(TypefaceCompat.getFontVariationSettings(textView), s)) textView.setFontVariationSettings("");
        textView.setFontVariationSettings(s);
    }

    public static Typeface createWithWeight(Typeface typeface, String fontConfiguration, int weight) {
        // The cache key uses the settings string as passed in, before the weight is merged into
        // it.
        TypefaceKey key = new TypefaceKey(typeface, fontConfiguration, weight);
        Typeface typeface2 = (Typeface) TypefaceCompat.cache.get(key);
        if (typeface2 != null) {
            return typeface2;
        }
        Paint paint = TypefaceCompat.paint;
        if (paint == null) {
            paint = new Paint();
            TypefaceCompat.paint = paint;
        }
        applyWeight:
        if (weight != 0) {
            FontVariationAxis[] fontVariationAxisArr;
            if (TextUtils.isEmpty(fontConfiguration)) {
                fontVariationAxisArr = new FontVariationAxis[0];
            }
            else {
                fontVariationAxisArr = FontVariationAxis.fromFontVariationSettings(fontConfiguration);
                // A null parse result skips the weight step, and the original string is used.
                if (fontVariationAxisArr == null) {
                    break applyWeight;
                }
            }
            int length = fontVariationAxisArr.length;
            int i = 0;
            boolean found = false;
            while (i < length) {
                final FontVariationAxis axis = fontVariationAxisArr[i];
                // Every wght axis is shifted by weight and clamped to the range 1 to 1000. For
                // example, style value 700 plus weight 400 gives 1100, which is clamped to 1000.
                if ("wght".equals(axis.getTag())) {
                    final float weighted = axis.getStyleValue() + weight;
                    float min;
                    if (weighted < 1.0f) {
                        min = 1.0f;
                    }
                    else {
                        min = Math.min(weighted, 1000.0f);
                    }
                    fontVariationAxisArr[i] = new FontVariationAxis("wght", min);
                    found = true;
                }
                ++i;
            }
            FontVariationAxis[] array;
            // When there is no wght axis, one is appended starting from a base of 400. Weight 300
            // gives 700, and weight -500 gives -100, which is clamped to 1.
            if (!found) {
                array = new FontVariationAxis[fontVariationAxisArr.length + 1];
                System.arraycopy(fontVariationAxisArr, 0, array, 0, fontVariationAxisArr.length);
                final float defaultWeight = weight + 400;
                float min2;
                if (defaultWeight < 1.0f) {
                    min2 = 1.0f;
                }
                else {
                    min2 = Math.min(defaultWeight, 1000.0f);
                }
                array[fontVariationAxisArr.length] = new FontVariationAxis("wght", min2);
                fontVariationAxisArr = array;
            }
            fontConfiguration = FontVariationAxis.toFontVariationSettings(fontVariationAxisArr);
        }
        // If the paint already holds this string, it is cleared first so that the next set call
        // still applies it.
        if (Objects.equals(paint.getFontVariationSettings(), fontConfiguration)) {
            paint.setFontVariationSettings((String)null);
        }
        paint.setTypeface(typeface);
        // Only a successful set produces a typeface that is cached. If the set fails, null is
        // returned and nothing is cached.
        if (paint.setFontVariationSettings(fontConfiguration)) {
            typeface = paint.getTypeface();
            cache.put(key, typeface);
            return typeface;
        }
        return null;
    }
}
