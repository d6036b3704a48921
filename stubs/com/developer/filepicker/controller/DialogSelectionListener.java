// Stand-in for this package of the file picker (not served): the served angads25 filepicker's type.
package com.developer.filepicker.controller;

public interface DialogSelectionListener
        extends com.github.angads25.filepicker.controller.DialogSelectionListener {
}
