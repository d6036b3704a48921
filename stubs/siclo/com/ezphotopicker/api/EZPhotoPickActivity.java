// Stand-in for the EZPhotoPicker library (not served): asks the gallery for one image, stores it
// under the config's storageDir and answers RESULT_OK.
package siclo.com.ezphotopicker.api;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import siclo.com.ezphotopicker.api.models.EZPhotoPickConfig;

public class EZPhotoPickActivity extends Activity {
    static final String CONFIG = "config";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            // This stub only opens the gallery, unlike the library, which can also open the
            // camera.
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        setResult(RESULT_CANCELED);
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            EZPhotoPickConfig config = (EZPhotoPickConfig) getIntent().getSerializableExtra(CONFIG);
            File dir = new File(getFilesDir(), config.storageDir);
            File photo = new File(dir, System.currentTimeMillis() + ".img");
            dir.mkdirs();
            // This stub copies the picked bytes unchanged, unlike the library, which decodes the
            // image and scales it to the config's exporting size.
            try (InputStream in = getContentResolver().openInputStream(data.getData());
                 OutputStream out = new FileOutputStream(photo)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                new EZPhotoPickStorage(this).setLatestStoredPhoto(photo);
                setResult(RESULT_OK);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        finish();
    }
}
