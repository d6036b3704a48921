/*
 * Gives typed access to Parse's key-value fields on rows of the Playlist class. The literal keys
 * are the server's column names, so renaming one strands stored data and breaks code that reads
 * fields by key, such as whereEqualTo("pName") and getBoolean("approve") in the tests. Only name
 * and URL have getters; the flags are read through getBoolean, which gives false when a flag is
 * unset.
 */
package red.players.volasportsiptv.items;

import com.parse.ParseClassName;
import com.parse.ParseFile;
import com.parse.ParseObject;
import com.parse.ParseQuery;

/**
 * A playlist on the Parse server: its name, stream or file URL, cover, owner and review flags.
 */
@ParseClassName("Playlist")
public class Playlist extends ParseObject {
    public static ParseQuery<Playlist> getPlaylistQuery() {
        return ParseQuery.getQuery(Playlist.class);
    }

    public String getpName() {
        return getString("pName");
    }

    public void setpName(String pName) {
        put("pName", pName);
    }

    public String getpUrl() {
        return getString("pUrl");
    }

    public void setpUrl(String pUrl) {
        put("pUrl", pUrl);
    }

    public void setCovet(ParseFile cover) {
        put("cover", cover);
    }

    public void setPlUser(User user) {
        put("plUser", user);
    }

    public void setPublick(boolean publick) {
        put("publick", publick);
    }

    public void setApprove(boolean approve) {
        put("approve", approve);
    }

    public void setError(boolean error) {
        put("error", error);
    }
}
