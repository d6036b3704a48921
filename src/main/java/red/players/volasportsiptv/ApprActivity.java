/*
 * Lists Playlist rows whose approve, publick and error flags are all false, and lets the viewer
 * open or approve them. onCreate binds the views, starts the Parse query and attaches swipe
 * handling. When the query returns, make builds an ApproveAdapter over pList. Tapping a row hands
 * that playlist to PlaylistSingleton and opens PlayerActivity. The adapter's delete action saves
 * approve as true and then removes the row. Swiping a row passes its position to the adapter's
 * unapprovePlaylist.
 */
package red.players.volasportsiptv;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaeger.library.StatusBarUtil;
import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseQuery;
import com.parse.ParseUser;
import com.parse.SaveCallback;

import java.util.ArrayList;
import java.util.List;

import red.players.volasportsiptv.adapters.ApproveAdapter;
import red.players.volasportsiptv.helpers.SwipeToDeleteCallback;
import red.players.volasportsiptv.items.Playlist;
import red.players.volasportsiptv.items.User;
import red.players.volasportsiptv.login.BaseActivity;
import red.players.volasportsiptv.singleton.PlaylistSingleton;

public class ApprActivity extends BaseActivity {
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.show_tvs) RecyclerView show_tvs;
    ApproveAdapter  playListAdapter;
    /**
     * Replaced wholesale by the query results; the click handlers read rows from it by position.
     */
    List<Playlist> pList = new ArrayList<>();
    User user;
    private LinearLayoutManager layoutManager;
    @BindView(R.id.view_need_offsets) View mViewNeedOffset;
    @BindView(R.id.empry) RelativeLayout empty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appr);
        ButterKnife.bind(this);
        user = (User) ParseUser.getCurrentUser();
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        show_tvs.setLayoutManager(layoutManager);
        setTitle("Publick playlist");
        // Makes the status bar translucent with alpha 0, passing the view bound from
        // view_need_offsets as the one the library offsets.
        StatusBarUtil.setTranslucentForImageView(this,0,mViewNeedOffset);
        mViewNeedOffset = findViewById(R.id.view_need_offset);
        // The query returns at once and fills the list later in its callback; until then no
        // adapter is set.
        getUserPlaylist();
        enableSwipeToDeleteAndUndo();
    }

    /**
     * On success the list is replaced with the results and the empty view hidden. On error the
     * empty view stays visible, no adapter is set and a toast shows the error.
     */
    private void getUserPlaylist() {
        ParseQuery<Playlist> query = Playlist.getPlaylistQuery();
        query.whereEqualTo("approve", false);
        query.whereEqualTo("publick", false);
        query.whereEqualTo("error", false);
        query.findInBackground(new FindCallback<Playlist>() {
            @Override
            public void done(List<Playlist> objects, ParseException e) {
                if(e ==null ) {
                    pList = objects;
                    make();
                    empty.setVisibility(View.GONE);
                } else {
                    Toast.makeText(ApprActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Builds a new ApproveAdapter over pList and installs it with a fall-down layout animation, so
     * rows animate in when they are first laid out.
     */
    private void make() {
        ((SimpleItemAnimator) show_tvs.getItemAnimator()).setSupportsChangeAnimations(true);
        playListAdapter = new ApproveAdapter(pList,this);
        show_tvs.setAdapter(playListAdapter);
        show_tvs.setHasFixedSize(true);
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(this, R.anim.layout_animation_fall_down);
        show_tvs.setLayoutAnimation(controller);
        playListAdapter.setOnItemClickListener(new ApproveAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(ApprActivity.this, PlayerActivity.class);
                startActivity(intent);
                // Setting the singleton after startActivity still works, because the new activity
                // is only created after this click handler returns.
                PlaylistSingleton.getInstance().setPlaylist(pList.get(position));
            }
            @Override
            public void onItemDeleteClicked(final int position) {
                // Once saved, the row is removed by its playlist, not by the position clicked.
                final Playlist playlist = pList.get(position);
                // Once approve is true the row no longer matches this screen's query; it leaves
                // the adapter only after a successful save, and on error it stays.
                playlist.setApprove(true);
                playlist.saveInBackground(new SaveCallback() {
                    @Override
                    public void done(ParseException e) {
                        if (e == null) {
                            playListAdapter.removePlaylist(playlist);
                        }
                    }
                });
            }
        });
    }

    /**
     * Swiping a row passes its adapter position to unapprovePlaylist; what that does to the row
     * and to the record is decided inside ApproveAdapter.
     */
    private void enableSwipeToDeleteAndUndo() {
        SwipeToDeleteCallback swipeToDeleteCallback = new SwipeToDeleteCallback(this) {
            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
                final int position = viewHolder.getAdapterPosition();
                playListAdapter.unapprovePlaylist(position);
            }
        };

        ItemTouchHelper itemTouchhelper = new ItemTouchHelper(swipeToDeleteCallback);
        itemTouchhelper.attachToRecyclerView(show_tvs);
    }
}
