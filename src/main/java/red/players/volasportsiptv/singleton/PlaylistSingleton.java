/*
 * One process-wide slot: a list screen stores the chosen playlist, then PlayerActivity reads it.
 * Only the latest value is kept, it starts as null, and it is lost if the process is killed.
 */
package red.players.volasportsiptv.singleton;

import red.players.volasportsiptv.items.Playlist;

/**
 * Hands the chosen playlist from a list screen to the player.
 */
public class PlaylistSingleton {
    private static final PlaylistSingleton INSTANCE = new PlaylistSingleton();
    private Playlist playlist;

    public static PlaylistSingleton getInstance() {
        return INSTANCE;
    }

    public Playlist getPlaylist() {
        return playlist;
    }

    public void setPlaylist(Playlist playlist) {
        this.playlist = playlist;
    }
}
