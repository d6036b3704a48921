/*
 * Holds one stateless method that squares any bitmap around its middle.
 */
package red.players.volasportsiptv.helpers;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Cuts the largest centred square out of a bitmap.
 */
public class CropBitmap {
    public CropBitmap(Context context) {
    }

    public Bitmap cropCenter(Bitmap bitmap) {
        // Example: 60×40 gives side 40 and offsets (10, 0), so the result is 40×40; odd
        // differences round down, so 61×40 starts at x 10.
        int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
        return Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2,
                (bitmap.getHeight() - side) / 2, side, side);
    }
}
