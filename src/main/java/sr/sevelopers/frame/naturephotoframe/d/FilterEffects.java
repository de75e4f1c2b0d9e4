/*
 * Builds each filter as a 4 by 5 ColorMatrix and runs it through apply. apply draws the source
 * onto a fresh ARGB_8888 bitmap with a ColorMatrixColorFilter paint. saturation and channels build
 * the two common matrix shapes, and the rest are written out row by row.
 */
package sr.sevelopers.frame.naturephotoframe.d;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

/**
 * The editor's colour filters. Each returns a new bitmap of the same size and leaves its input
 * unchanged, so the editor can always filter the original photo.
 */
public class FilterEffects {

    /**
     * A saturation of 0 keeps only luminance, giving a grey picture.
     */
    public Bitmap applyFilter2(Context context, Bitmap src) {
        return apply(src, saturation(0f));
    }

    /**
     * Each output channel mixes all three inputs. A white pixel maps to about 345, 307 and 239,
     * and red and green clamp to 255, which gives the warm cast.
     */
    public Bitmap applyFilter3(Context context, Bitmap src) {
        // Sepia
        return apply(src, new ColorMatrix(new float[]{
                0.393f, 0.769f, 0.189f, 0, 0,
                0.349f, 0.686f, 0.168f, 0, 0,
                0.272f, 0.534f, 0.131f, 0, 0,
                0, 0, 0, 1, 0}));
    }

    /**
     * Each channel becomes 255 minus itself, so a red of 200 becomes 55; alpha is untouched.
     */
    public Bitmap applyFilter4(Context context, Bitmap src) {
        // Invert
        return apply(src, channels(-1f, -1f, -1f, 255f));
    }

    /**
     * Adds 50 to each channel and clamps: 100 becomes 150 and 230 becomes 255.
     */
    public Bitmap applyFilter5(Context context, Bitmap src) {
        // Brighter
        return apply(src, channels(1f, 1f, 1f, 50f));
    }

    /**
     * Multiplies each channel by 0.6, so 200 becomes 120.
     */
    public Bitmap applyFilter6(Context context, Bitmap src) {
        // Darker
        return apply(src, channels(0.6f, 0.6f, 0.6f, 0f));
    }

    /**
     * Times 1.5 minus 64 leaves 128 at 128 and pushes other values away from it: 200 gives 236 and
     * 50 gives 11.
     */
    public Bitmap applyFilter7(Context context, Bitmap src) {
        // More contrast
        return apply(src, channels(1.5f, 1.5f, 1.5f, -64f));
    }

    /**
     * Times 0.6 plus 51 pulls values toward the middle: 0 gives 51, 255 gives 204 and 128 stays at
     * about 128.
     */
    public Bitmap applyFilter8(Context context, Bitmap src) {
        // Less contrast
        return apply(src, channels(0.6f, 0.6f, 0.6f, 51f));
    }

    public Bitmap applyFilter9(Context context, Bitmap src) {
        // 0.4 keeps 40 percent of the colour's distance from grey; 1.8 in applyFilter10 stretches
        // that distance instead.
        return apply(src, saturation(0.4f));
    }

    public Bitmap applyFilter10(Context context, Bitmap src) {
        return apply(src, saturation(1.8f));
    }

    public Bitmap applyFilter11(Context context, Bitmap src) {
        // Warm
        return apply(src, channels(1.2f, 1f, 0.8f, 0f));
    }

    public Bitmap applyFilter12(Context context, Bitmap src) {
        // Cool
        return apply(src, channels(0.8f, 1f, 1.2f, 0f));
    }

    public Bitmap applyFilter13(Context context, Bitmap src) {
        // Green tint
        return apply(src, channels(0.8f, 1.2f, 0.8f, 0f));
    }

    public Bitmap applyFilter14(Context context, Bitmap src) {
        // Magenta tint
        return apply(src, channels(1.15f, 0.8f, 1.15f, 0f));
    }

    public Bitmap applyFilter15(Context context, Bitmap src) {
        // Faded yellow
        return apply(src, channels(0.9f, 0.85f, 0.7f, 30f));
    }

    public Bitmap applyFilter16(Context context, Bitmap src) {
        // Grey with strong contrast
        ColorMatrix matrix = saturation(0f);
        // postConcat applies the contrast after the grey step, so the stretch works on luminance:
        // a grey of 100 gives 80 and 150 gives 170.
        matrix.postConcat(channels(1.8f, 1.8f, 1.8f, -100f));
        return apply(src, matrix);
    }

    /**
     * Red's output row reads blue and blue's reads red, while green and alpha pass through.
     */
    public Bitmap applyFilter17(Context context, Bitmap src) {
        // Red and blue swapped
        return apply(src, new ColorMatrix(new float[]{
                0, 0, 1, 0, 0,
                0, 1, 0, 0, 0,
                1, 0, 0, 0, 0,
                0, 0, 0, 1, 0}));
    }

    private static ColorMatrix saturation(float value) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(value);
        return matrix;
    }

    /** Scales red, green and blue and adds offset to each. */
    private static ColorMatrix channels(float red, float green, float blue, float offset) {
        // The fifth column is added after scaling, in 0 to 255 units; the last row passes alpha
        // through unchanged.
        return new ColorMatrix(new float[]{
                red, 0, 0, 0, offset,
                0, green, 0, 0, offset,
                0, 0, blue, 0, offset,
                0, 0, 0, 1, 0});
    }

    private static Bitmap apply(Bitmap src, ColorMatrix matrix) {
        // The output is ARGB_8888 whatever config src has, and src is only read.
        Bitmap out = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        // Drawing at 0, 0 onto a canvas of the same size sends every pixel through the filter
        // once; results outside 0 to 255 are clamped.
        new Canvas(out).drawBitmap(src, 0, 0, paint);
        return out;
    }
}
