package com.teltenor.custom;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;

/**
 * Builds the mask that the detail screens lay over their backdrop image: a canvas filled with one
 * colour, with a clear preview window in its top right corner whose left and bottom edges fade
 * from the colour into the window over a gradient of the given width.
 */
public final class BackgroundImageUtils {

    private BackgroundImageUtils() {
    }

    /**
     * Sizes are in px. A canvas size below 1 becomes 1; the window is cut to the canvas and the
     * gradient to the window, so no size makes this throw.
     */
    public static Bitmap createBackgroundWithPreviewWindow(int canvasWidth, int canvasHeight, int windowWidth,
                                                           int windowHeight, int gradientWidth, int color) {
        int width = Math.max(1, canvasWidth);
        int height = Math.max(1, canvasHeight);
        int previewWidth = Math.max(0, Math.min(windowWidth, width));
        int previewHeight = Math.max(0, Math.min(windowHeight, height));
        int gradient = Math.max(0, Math.min(gradientWidth, Math.min(previewWidth, previewHeight)));

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(color);
        if (previewWidth == 0 || previewHeight == 0) {
            return bitmap;
        }

        int left = width - previewWidth;
        Paint clear = new Paint();
        clear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        canvas.drawRect(left, 0, width, previewHeight, clear);

        if (gradient > 0) {
            int transparent = color & 0x00FFFFFF;
            Paint paint = new Paint();
            paint.setShader(new LinearGradient(left, 0, left + gradient, 0, color, transparent, Shader.TileMode.CLAMP));
            canvas.drawRect(left, 0, left + gradient, previewHeight, paint);
            paint.setShader(new LinearGradient(0, previewHeight, 0, previewHeight - gradient, color, transparent,
                    Shader.TileMode.CLAMP));
            canvas.drawRect(left, previewHeight - gradient, width, previewHeight, paint);
        }
        return bitmap;
    }
}
