// Stand-in for the EZPhotoPicker library (not served): starts the picker for a result.
package siclo.com.ezphotopicker.api;

import android.app.Activity;
import android.content.Intent;

import siclo.com.ezphotopicker.api.models.EZPhotoPickConfig;

public class EZPhotoPick {
    /** The request code the caller's onActivityResult gets for a gallery pick. */
    public static final int PHOTO_PICK_GALLERY_REQUEST_CODE = 9068;

    public static void startPhotoPickActivity(Activity activity, EZPhotoPickConfig config) {
        Intent intent = new Intent(activity, EZPhotoPickActivity.class);
        intent.putExtra(EZPhotoPickActivity.CONFIG, config);
        // This stub always uses the gallery code, unlike the library, which uses a camera code for
        // camera picks.
        activity.startActivityForResult(intent, PHOTO_PICK_GALLERY_REQUEST_CODE);
    }
}
