// Stand-in for the EZPhotoPicker library (not served): what the picker is asked to do.
package siclo.com.ezphotopicker.api.models;

import java.io.Serializable;

public class EZPhotoPickConfig implements Serializable {
    public PhotoSource photoSource = PhotoSource.GALLERY;
    /** The folder, under the app's files, that keeps the picked photos. */
    public String storageDir = "EZPhotoPick";
    /** Only one photo is picked either way. */
    public boolean isAllowMultipleSelect;
}
