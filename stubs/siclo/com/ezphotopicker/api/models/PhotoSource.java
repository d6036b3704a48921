// Stand-in for the EZPhotoPicker library (not served): where a photo is picked from.
package siclo.com.ezphotopicker.api.models;

public enum PhotoSource {
    GALLERY
}
