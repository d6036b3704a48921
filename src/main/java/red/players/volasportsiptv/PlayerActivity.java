/*
 * Shows the name of the playlist last stored in PlaylistSingleton and streams its pUrl in the
 * layout's VideoView; it reads no intent extras, so a list screen must call setPlaylist before
 * starting it.
 */
package red.players.volasportsiptv;

import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.VideoView;

import red.players.volasportsiptv.items.Playlist;
import red.players.volasportsiptv.login.BaseActivity;
import red.players.volasportsiptv.singleton.PlaylistSingleton;

/**
 * Plays the URL of the playlist that the list screen put in PlaylistSingleton.
 */
public class PlayerActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);
        Playlist playlist = PlaylistSingleton.getInstance().getPlaylist();
        ((TextView) findViewById(R.id.p_name)).setText(playlist.getpName());
        VideoView video = findViewById(R.id.video);
        video.setVideoURI(Uri.parse(playlist.getpUrl()));
        // Calling start() before the video is prepared is fine; VideoView begins playback once
        // preparation completes.
        video.start();
    }
}
