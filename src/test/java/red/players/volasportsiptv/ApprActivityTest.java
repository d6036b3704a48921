/*
 * Robolectric tests of the review screen ApprActivity against the Parse server. Before each test
 * all Playlist rows on the server are deleted and five are saved, only two of them with approve,
 * publick and error all false. The screen is then launched, awaited until its list has loaded, and
 * laid out so its rows have view holders. The tests read the screen's pList and show_tvs and check
 * the server directly.
 */
package red.players.volasportsiptv;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.VideoView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.parse.ParseException;
import com.parse.ParseObject;

import java.lang.reflect.Field;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import red.players.volasportsiptv.items.Playlist;

@RunWith(RobolectricTestRunner.class)
public class ApprActivityTest {
    private ApprActivity activity;

    /** Two pending playlists and one each approved, private and errored; then the screen. */
    @Before
    public void startScreen() throws Exception {
        // Deletes every Playlist on the server, not just this test's, so the screen sees only the
        // five saved below.
        ParseObject.deleteAll(Playlist.getPlaylistQuery().find());
        save("first", false, false, false);
        save("second", false, false, false);
        save("approved", true, false, false);
        save("private", false, true, false);
        save("errored", false, false, true);
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage("red.players.volasportsiptv");
        // ApprActivity is the second launcher entry; the first is the one
        // getLaunchIntentForPackage returns.
        assertEquals(ApprActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launcher, 0).get(1).activityInfo.name);
        activity = Robolectric.buildActivity(ApprActivity.class, launcher).setup().get();
        Await.until(() -> activity.empty.getVisibility() == View.GONE);
        // Without measure and layout the RecyclerView creates no view holders, and row() returns
        // null.
        activity.show_tvs.measure(0, 0);
        activity.show_tvs.layout(0, 0, 1000, 2000);
    }

    @Test
    public void listsOnlyPendingPlaylists() {
        // Only the rows with all three flags false appear, first before second.
        assertEquals(List.of("first", "second"), names());
        assertEquals(2, activity.show_tvs.getChildCount());
    }

    @Test
    public void tapOnRowPlaysItsUrl() {
        row(1).itemView.performClick();
        // PlayerActivity reads the playlist from PlaylistSingleton, not from this intent, so the
        // tap must have stored row 1's playlist there.
        Intent player = shadowOf(activity).getNextStartedActivity();
        VideoView video = Robolectric.buildActivity(PlayerActivity.class, player).setup().get().findViewById(R.id.video);
        assertEquals("http://localhost/second.m3u", shadowOf(video).getVideoURIString());
        assertTrue(video.isPlaying());
    }

    @Test
    public void deleteButtonsApproveAndRemoveTheirRows() throws Exception {
        String id = activity.pList.get(0).getObjectId();
        // The delete button approves rather than deletes; the loop polls the server by id until
        // approve is true.
        row(0).itemView.findViewById(R.id.btn_delete).performClick();
        while (!Playlist.getPlaylistQuery().get(id).getBoolean("approve")) {
            Thread.sleep(50);
        }
        // Row 1 still exists because the first removal waits on the main looper, which the loop
        // above does not run; the Await below drains both removals.
        row(1).itemView.findViewById(R.id.btn_delete).performClick();
        Await.until(() -> activity.show_tvs.getAdapter().getItemCount() == 0);
    }

    @Test
    public void swipeDeletesPlaylistAndRemovesRow() throws Exception {
        Field field = ItemTouchHelper.class.getDeclaredField("mCallback");
        field.setAccessible(true);
        // The ItemTouchHelper is the list's first item decoration; its private mCallback holds the
        // swipe callback.
        ItemTouchHelper.Callback callback = (ItemTouchHelper.Callback) field.get(activity.show_tvs.getItemDecorationAt(0));
        assertEquals(ItemTouchHelper.Callback.makeMovementFlags(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT),
                callback.getMovementFlags(activity.show_tvs, row(1)));
        String id = activity.pList.get(1).getObjectId();
        // Calling onSwiped directly stands for a left swipe on row 1.
        callback.onSwiped(row(1), ItemTouchHelper.LEFT);
        Await.until(() -> activity.show_tvs.getAdapter().getItemCount() == 1);
        assertEquals(List.of("first"), names());
        // Unlike the button, a swipe deletes the playlist: fetching its id gives OBJECT_NOT_FOUND.
        ParseException e = assertThrows(ParseException.class, () -> Playlist.getPlaylistQuery().get(id));
        assertEquals(ParseException.OBJECT_NOT_FOUND, e.getCode());
    }

    private void save(String name, boolean approve, boolean publick, boolean error) throws ParseException {
        Playlist playlist = new Playlist();
        playlist.setpName(name);
        // The URL is built from the name, so "second" gives the URL ending in /second.m3u that
        // tapOnRowPlaysItsUrl expects.
        playlist.setpUrl("http://localhost/" + name + ".m3u");
        playlist.setApprove(approve);
        playlist.setPublick(publick);
        playlist.setError(error);
        playlist.save();
    }

    private RecyclerView.ViewHolder row(int position) {
        return activity.show_tvs.findViewHolderForAdapterPosition(position);
    }

    private List<String> names() {
        return activity.pList.stream().map(Playlist::getpName).collect(Collectors.toList());
    }
}
