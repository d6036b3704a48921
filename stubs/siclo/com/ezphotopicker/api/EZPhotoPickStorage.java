// Stand-in for the EZPhotoPicker library (not served): remembers and reads back the latest photo
// the picker stored.
package siclo.com.ezphotopicker.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.IOException;

public class EZPhotoPickStorage {
    private final SharedPreferences preferences;

    public EZPhotoPickStorage(Context context) {
        preferences = context.getSharedPreferences("ezphotopick", Context.MODE_PRIVATE);
    }

    void setLatestStoredPhoto(File photo) {
        preferences.edit().putString("latest", photo.getAbsolutePath()).apply();
    }

    public Bitmap loadLatestStoredPhotoBitmap() throws IOException {
        String path = preferences.getString("latest", null);
        Bitmap bitmap = path == null ? null : BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            throw new IOException("No stored photo could be read: " + path);
        }
        return bitmap;
    }
}
