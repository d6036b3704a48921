/*
 * Runs once per process before any screen: registers the Playlist and User subclasses, connects
 * the Parse SDK with the app id, client key and server URL from the string resources, and saves an
 * automatic anonymous user in the background.
 */
package red.players.volasportsiptv;

import android.app.Application;

import com.parse.Parse;
import com.parse.ParseObject;
import com.parse.ParseUser;

import red.players.volasportsiptv.items.Playlist;
import red.players.volasportsiptv.items.User;

/**
 * Connects to the Parse server named in the string resources and gives the app a saved current
 * user.
 */
public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        ParseObject.registerSubclass(Playlist.class);
        ParseObject.registerSubclass(User.class);
        Parse.initialize(new Parse.Configuration.Builder(this)
                .applicationId(getString(R.string.parse_app_id))
                .clientKey(getString(R.string.parse_client_key))
                .server(getString(R.string.parse_server_url))
                .build());
        // From here getCurrentUser() hands out that anonymous User; the save on the next line
        // gives it the object id the tests wait for.
        ParseUser.enableAutomaticUser();
        ParseUser.getCurrentUser().saveInBackground();
    }
}
