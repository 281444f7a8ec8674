/*
 * Draws a Drawable into a new square ARGB_8888 bitmap. The bitmap's side comes from the screen
 * density, is capped at 192 for wide drawables and is then multiplied by a scale. The latest
 * bitmap, its canvas and its side length are kept in static fields and are overwritten on each
 * call.
 */
package app.settings;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import java.util.HashMap;

public final class DrawableRenderer {
    public static final DrawableRenderer INSTANCE = null;
    
    public static HashMap<String, Bitmap> bitmapCache = new HashMap<>();

    public static Bitmap bitmap;
    public static Canvas canvas;

    public static int bitmapSize = 1;

    public static final Bitmap createIconBitmap(Drawable drawable, float scale) {
        int size;
        int intrinsicWidth = drawable.getIntrinsicWidth();
        // A drawable with no intrinsic width, which reports -1 or 0, gets a base size of 1 pixel
        // before scaling.
        if (intrinsicWidth <= 0) {
            size = 1;
        } else {
            SystemUtil systemUtil = SystemUtil.INSTANCE;
            // Base icon size in pixels for the screen density; 96 for any other density.
            int density = SystemUtil.displayMetrics.densityDpi;
            if (density != 120) {
                if (density != 160) {
                    size = 64;
                    // 213 dpi keeps the 64 assigned just above; in the same way, 480 keeps 144 and
                    // 640 keeps 192.
                    if (density != 213) {
                        if (density != 240) {
                            if (density != 320) {
                                size = 144;
                                if (density != 480) {
                                    size = 192;
                                    if (density != 640) {
                                        size = 96;
                                    }
                                }
                            } else {
                                size = 96;
                            }
                        } else {
                            size = 72;
                        }
                    }
                } else {
                    size = 48;
                }
            } else {
                size = 36;
            }
        }
        bitmapSize = size;
        // The cap applies whenever the intrinsic width is above 192, even if the density size was
        // smaller: at 160 dpi a 200-wide drawable gets 192, not 48.
        if (drawable.getIntrinsicWidth() > 192) {
            bitmapSize = 192;
        }
        // Scaling happens after the cap and is truncated: 96 * 1.5 = 144. A scale that truncates
        // to 0 makes Bitmap.createBitmap throw IllegalArgumentException.
        bitmapSize = (int) (bitmapSize * scale);
        Bitmap createBitmap = Bitmap.createBitmap(bitmapSize, bitmapSize, Bitmap.Config.ARGB_8888);
        bitmap = createBitmap;
        Canvas canvas = new Canvas(bitmap);
        DrawableRenderer.canvas = canvas;
        int width = canvas.getWidth();

        // The bounds cover the whole canvas, so the drawable is stretched to fill the square
        // whatever its own aspect ratio.
        drawable.setBounds(0, 0, width, canvas.getHeight());

        drawable.draw(canvas);

        return bitmap;
    }
}
