/*
 * Untitled dialog from dialog_alert showing the given text in txt_alert; btn_ook has no handler
 * here, so callers attach one, such as dismiss().
 */
package red.players.volasportsiptv.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import red.players.volasportsiptv.R;

/**
 * A message with one button, btn_ook; the caller decides what the button does.
 */
public class AlertDialog extends Dialog {
    public AlertDialog(Context context, String text) {
        super(context);
        // Must come before setContentView, because Android refuses window features once content is
        // set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_alert);
        ((TextView) findViewById(R.id.txt_alert)).setText(text);
    }
}
