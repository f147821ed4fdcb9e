/*
 * Derives one shared accent colour from a bitmap with the AndroidX Palette library and stores it
 * in a static field that getAccentColor reads. Each setter generates a palette synchronously,
 * tries one swatch, and tries a second when the first yields the default. Later setter calls
 * overwrite earlier results, and until a setter runs the getter returns 0.
 */
package com.teltenor.custom;

import android.graphics.Bitmap;

import androidx.palette.graphics.Palette;

public final class VibrantUtils {
    private static int accentColor;

    private VibrantUtils() {
    }

    public static int getAccentColor() {
        return accentColor;
    }

    public static void setAccentColorMovie(Bitmap bitmap, final int defaultColor) {
        Palette p = Palette.from(bitmap).generate();

        accentColor = p.getLightMutedColor(defaultColor);
        // Also taken when a real swatch happens to equal defaultColor. If both swatches are
        // missing, the result stays defaultColor.
        if (accentColor == defaultColor) {
            accentColor = p.getDominantColor(defaultColor);
        }
    }

    public static void setAccentColorLive(Bitmap bitmap, final int defaultColor) {
        Palette p = Palette.from(bitmap).generate();

        accentColor = p.getDominantColor(defaultColor);
        if (accentColor == defaultColor) {
            accentColor = p.getDarkVibrantColor(defaultColor);
        }
    }

    public static void setDarkerColorLive(Bitmap bitmap, final int defaultColor) {
        Palette p = Palette.from(bitmap).generate();

        accentColor = p.getDarkMutedColor(defaultColor);
        if (accentColor == defaultColor) {
            accentColor = p.getDarkVibrantColor(defaultColor);
        }
    }

    public static void setDetailsTextMovie(Bitmap bitmap, final int defaultColor) {
        Palette p = Palette.from(bitmap).generate();

        accentColor = p.getLightVibrantColor(defaultColor);
        if (accentColor == defaultColor) {
            accentColor = p.getLightMutedColor(defaultColor);
        }
    }
}
