/*
 * Sends an ACTION_SENDTO intent on a bare mailto: URI, with the app name as subject, through a
 * chooser, so the user picks among mail apps; no recipient is set.
 */
package red.players.volasportsiptv.helpers;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import red.players.volasportsiptv.R;

/**
 * Opens a mail app, chosen by the user, with a new message about the app.
 */
public class SendTo {
    public void sendMail(Activity activity) {
        Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        mail.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
        activity.startActivity(Intent.createChooser(mail, "Send mail"));
    }
}
