// Stand-in for this package of the file picker (not served): the served angads25 filepicker's type.
package com.developer.filepicker.model;

public class DialogProperties extends com.github.angads25.filepicker.model.DialogProperties {
}
