// Stand-in for this package of the file picker (not served): the served angads25 filepicker's dialog.
package com.developer.filepicker.view;

import android.content.Context;

import com.developer.filepicker.model.DialogProperties;

public class FilePickerDialog extends com.github.angads25.filepicker.view.FilePickerDialog {
    public FilePickerDialog(Context context, DialogProperties properties) {
        super(context, properties);
    }
}
