/*
 * Binds each Playlist to an item_approve row showing its name and URL, and passes row taps and
 * delete-button taps to the one OnItemClickListener as adapter positions, so the screen decides
 * what each does. unapprovePlaylist deletes the playlist on the Parse server and calls
 * removePlaylist only once the delete succeeds; removePlaylist drops the row from the list and
 * animates its removal.
 */
package red.players.volasportsiptv.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.parse.DeleteCallback;
import com.parse.ParseException;

import java.util.List;

import red.players.volasportsiptv.R;
import red.players.volasportsiptv.items.Playlist;

/**
 * Rows of playlists waiting for review: name, URL and a button; the listener gets the positions.
 */
public class ApproveAdapter extends RecyclerView.Adapter<ApproveAdapter.ViewHolder> {
    public interface OnItemClickListener {
        void onItemClick(int position);
        void onItemDeleteClicked(int position);
    }

    /**
     * Shared with the caller, not copied, so removals here also change the screen's own list.
     */
    private final List<Playlist> playlists;
    private final Context context;
    /**
     * Must be set before any row is tapped; both click handlers call it directly.
     */
    private OnItemClickListener listener;

    public ApproveAdapter(List<Playlist> playlists, Context context) {
        this.playlists = playlists;
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Deletes the playlist on the server; once deleted, its row goes.
     */
    public void unapprovePlaylist(final int position) {
        // Held as the object rather than the position, since rows may move before the background
        // delete returns.
        final Playlist playlist = playlists.get(position);
        playlist.deleteInBackground(new DeleteCallback() {
            @Override
            public void done(ParseException e) {
                // On failure the row stays and the error is dropped.
                if (e == null) {
                    removePlaylist(playlist);
                }
            }
        });
    }

    /**
     * Removes the playlist's row wherever it stands by now, as rows above it may have gone.
     */
    public void removePlaylist(Playlist playlist) {
        // Example: with rows [A, B, C], B is deleted from index 1, but A's removal lands first, so
        // B now sits at index 0; a playlist that is already gone gives -1 and changes nothing.
        int index = playlists.indexOf(playlist);
        if (index >= 0) {
            playlists.remove(index);
            notifyItemRemoved(index);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_approve, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Playlist playlist = playlists.get(position);
        holder.name.setText(playlist.getpName());
        holder.url.setText(playlist.getpUrl());
    }

    @Override
    public int getItemCount() {
        return playlists.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView url;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.p_name);
            url = itemView.findViewById(R.id.p_url);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(getAdapterPosition());
                }
            });
            itemView.findViewById(R.id.btn_delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemDeleteClicked(getAdapterPosition());
                }
            });
        }
    }
}
