/*
 * Fills AddPlaylistActivity's @BindView fields by looking up each id in a view tree, and nulls
 * them again on unbind.
 */
package red.players.volasportsiptv;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lib.kingja.switchbutton.SwitchMultiButton;

/**
 * Holds the activity between binding and unbind; a null target means the bindings were already
 * released.
 */
public class AddPlaylistActivity_ViewBinding implements Unbinder {
  private AddPlaylistActivity target;

  /**
   * Uses the window's decor view as the search root, so every bound id must exist in the
   * activity's content.
   */
  public AddPlaylistActivity_ViewBinding(AddPlaylistActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddPlaylistActivity_ViewBinding(AddPlaylistActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.main = Utils.findRequiredViewAsType(source, R.id.main, "field 'main'", ViewGroup.class);
    target.c_image = Utils.findRequiredViewAsType(source, R.id.c_image, "field 'c_image'", ImageView.class);
    target.btn_add_image = Utils.findRequiredViewAsType(source, R.id.btn_add_image, "field 'btn_add_image'", Button.class);
    target.namepl_txt = Utils.findRequiredViewAsType(source, R.id.namepl_txt, "field 'namepl_txt'", EditText.class);
    target.btn_file = Utils.findRequiredViewAsType(source, R.id.button_file, "field 'btn_file'", Button.class);
    target.button_add = Utils.findRequiredViewAsType(source, R.id.button_add, "field 'button_add'", Button.class);
    target.aSwitch = Utils.findRequiredViewAsType(source, R.id.switch_private, "field 'aSwitch'", Switch.class);
    target.switchMultiButton = Utils.findRequiredViewAsType(source, R.id.switchmultibutton, "field 'switchMultiButton'", SwitchMultiButton.class);
    target.file_layout = Utils.findRequiredViewAsType(source, R.id.file, "field 'file_layout'", LinearLayout.class);
    target.file_url = Utils.findRequiredViewAsType(source, R.id.file_url, "field 'file_url'", LinearLayout.class);
    target.stream_url = Utils.findRequiredViewAsType(source, R.id.txt_url_stream, "field 'stream_url'", EditText.class);
  }

  @Override
  public void unbind() {
    AddPlaylistActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.main = null;
    target.c_image = null;
    target.btn_add_image = null;
    target.namepl_txt = null;
    target.btn_file = null;
    target.button_add = null;
    target.aSwitch = null;
    target.switchMultiButton = null;
    target.file_layout = null;
    target.file_url = null;
    target.stream_url = null;
  }
}
