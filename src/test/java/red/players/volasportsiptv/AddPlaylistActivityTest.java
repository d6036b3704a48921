/*
 * Robolectric tests that drive AddPlaylistActivity through its views against the Parse server App
 * connects to, awaiting each server round trip with Await. Each test gets a fresh activity and
 * first waits for App's background save of the anonymous user. The helpers share the activity and
 * its shadow: pickCover runs the photo picker end to end, add saves under a unique name and reads
 * the row back, and assertAddRefused deletes the current user, so it comes last in a test.
 */
package red.players.volasportsiptv;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.github.angads25.filepicker.controller.DialogSelectionListener;
import com.github.angads25.filepicker.view.FilePickerDialog;
import com.google.android.material.navigation.NavigationView;
import com.parse.ParseUser;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import red.players.volasportsiptv.dialogs.AlertDialog;
import red.players.volasportsiptv.helpers.SetApps;
import red.players.volasportsiptv.items.Playlist;
import red.players.volasportsiptv.items.User;
import siclo.com.ezphotopicker.api.EZPhotoPickActivity;

@RunWith(RobolectricTestRunner.class)
public class AddPlaylistActivityTest {
    private AddPlaylistActivity activity;
    private ShadowActivity shadow;

    @Before
    public void startApp() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("red.players.volasportsiptv");
        assertEquals(AddPlaylistActivity.class.getName(), launch.getComponent().getClassName());
        activity = Robolectric.buildActivity(AddPlaylistActivity.class, launch).setup().get();
        shadow = shadowOf(activity);
        // Until the automatic user has an object id, plUser comparisons and deleting the user
        // cannot work.
        Await.until(() -> ParseUser.getCurrentUser().getObjectId() != null);
    }

    @Test
    public void opensOnFileTabAndUrlTabSwapsPanels() {
        assertTrue(ParseUser.getCurrentUser() instanceof User);
        assertEquals(View.VISIBLE, activity.file_layout.getVisibility());
        assertEquals(View.INVISIBLE, activity.file_url.getVisibility());
        // The switch's second child is the URL tab; a click selects it and tells the screen's
        // listener.
        activity.switchMultiButton.getChildAt(1).performClick();
        assertEquals(View.INVISIBLE, activity.file_layout.getVisibility());
        assertEquals(View.VISIBLE, activity.file_url.getVisibility());
    }

    @Test
    public void urlModeSavesPlaylistWithCroppedCover() throws Exception {
        // CropBitmap trace: side min(60, 40) = 40 and offsets (10, 0), so the shown cover is
        // 40×40.
        pickCover(60, 40);
        Bitmap shown = ((BitmapDrawable) activity.c_image.getDrawable()).getBitmap();
        assertEquals(40, shown.getWidth());
        assertEquals(40, shown.getHeight());
        activity.switchMultiButton.getChildAt(1).performClick();
        activity.stream_url.setText("http://localhost/stream.m3u8");
        activity.aSwitch.setChecked(true);
        Playlist saved = add();
        assertEquals("http://localhost/stream.m3u8", saved.getpUrl());
        // Parse Server prefixes uploaded file names, so only the end of the name is compared.
        assertTrue(saved.getParseFile("cover").getName().endsWith("cover.png"));
        assertEquals(ParseUser.getCurrentUser().getObjectId(), saved.getParseUser("plUser").getObjectId());
        assertTrue(saved.getBoolean("publick"));
        assertFalse(saved.getBoolean("approve") || saved.getBoolean("error"));
        assertAddRefused();
    }

    @Test
    public void fileModeUploadsM3uAndSavesItsUrl() throws Exception {
        // Granted before the click, after which the picker dialog is expected at once.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE");
        activity.btn_file.performClick();
        FilePickerDialog dialog = (FilePickerDialog) ShadowDialog.getLatestDialog();
        assertEquals(new File("/mnt"), dialog.getProperties().root);
        assertArrayEquals(new String[]{"m3u"}, dialog.getProperties().extensions);
        File m3u = File.createTempFile("list", ".m3u");
        m3u.deleteOnExit();
        Files.writeString(m3u.toPath(), "#EXTM3U\n");
        // The dialog keeps its listener in the private callbacks field; calling it stands for
        // choosing the temp file in the dialog.
        Field callbacks = FilePickerDialog.class.getDeclaredField("callbacks");
        callbacks.setAccessible(true);
        ((DialogSelectionListener) callbacks.get(dialog)).onSelectedFilePaths(new String[]{m3u.getPath()});
        Await.until(() -> activity.m3uRl != null);
        // Reads the upload back from its URL to show that the bytes arrived unchanged.
        assertEquals("#EXTM3U\n", new String(new URL(activity.m3uRl).openStream().readAllBytes()));
        pickCover(20, 20);
        // In file mode the saved pUrl is the uploaded file's URL.
        assertEquals(activity.m3uRl, add().getpUrl());
        assertAddRefused();
    }

    @Test
    public void missingFieldShowsAlertThatOkCloses() throws Exception {
        // Tries four incomplete states in turn: nothing filled, name only, name and cover but no
        // uploaded m3u, then URL mode with stream_url empty; each must show the fill alert.
        assertAlertOnAdd();
        activity.namepl_txt.setText("no cover");
        assertAlertOnAdd();
        pickCover(10, 10);
        assertAlertOnAdd();
        activity.switchMultiButton.getChildAt(1).performClick();
        assertAlertOnAdd();
        assertNull(shadow.getNextStartedActivity());
    }

    @Test
    public void drawerOpensScreensAndLinksAndBackClosesIt() {
        // Each select() consumes the intent it caused; the telegram item views SetApps.TELE as its
        // data.
        assertEquals(SettingsActivity.class.getName(), select(R.id.nav_settings).getComponent().getClassName());
        assertEquals(Uri.parse(SetApps.TELE), select(R.id.telegram).getData());
        // nav_send starts a chooser, and the mail intent rides inside it as EXTRA_INTENT.
        Intent mail = select(R.id.nav_send).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());

        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START, false);
        activity.onBackPressed();
        // The closing animation advances only while the looper runs and the view is drawn; 20
        // rounds of 50 ms, one second in all, let it finish.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            drawer.getRootView().draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
        }
        // The first back closed only the drawer; the second back finishes the screen.
        assertFalse(drawer.isDrawerOpen(GravityCompat.START) || activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    /**
     * Calls the screen's navigation handler as a menu tap would and returns the intent it started.
     */
    private Intent select(int id) {
        NavigationView nav = activity.findViewById(R.id.nav_view);
        activity.onNavigationItemSelected(nav.getMenu().findItem(id));
        return shadow.getNextStartedActivity();
    }

    /** The gallery answers with a width x height image; the picker and the screen take it on. */
    private void pickCover(int width, int height) throws Exception {
        activity.btn_add_image.performClick();
        ShadowActivity.IntentForResult toPicker = shadow.getNextStartedActivityForResult();
        assertEquals(9068, toPicker.requestCode);
        File image = File.createTempFile("photo", ".png");
        image.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Runs the picker from the screen's own intent, which carries the pick config; the
        // picker's onCreate then asks the gallery for an image.
        ShadowActivity picker = shadowOf(Robolectric.buildActivity(EZPhotoPickActivity.class, toPicker.intent).setup().get());
        Intent toGallery = picker.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, toGallery.getAction());
        // The gallery answers with the temp PNG's file URI, which the picker copies into its
        // storage before answering RESULT_OK.
        picker.receiveResult(toGallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        assertEquals(Activity.RESULT_OK, picker.getResultCode());
        // The picker intent was also recorded as a started activity; clearing it keeps add() and
        // the null checks from mistaking it for the next screen.
        shadow.clearNextStartedActivities();
        // Null data, as the picker's own result carries none; the screen gets the image from the
        // picker's storage.
        shadow.receiveResult(toPicker.intent, Activity.RESULT_OK, null);
        assertNotNull(activity.photo);
    }

    /** Adds a playlist under a new name and reads it back from the server once MainActivity opened. */
    private Playlist add() throws Exception {
        // nanoTime makes the name unique, so the query finds this row rather than one left by an
        // earlier run.
        String name = "added " + System.nanoTime();
        activity.namepl_txt.setText(name);
        activity.button_add.performClick();
        Await.until(() -> shadow.peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        return Playlist.getPlaylistQuery().whereEqualTo("pName", name).getFirst();
    }

    /** Once the server no longer knows the user, adding fails: an alert shows and the screen stays. */
    private void assertAddRefused() throws Exception {
        // The fields still hold the last add's input, so only the deleted user can make this save
        // fail.
        ParseUser.getCurrentUser().delete();
        activity.button_add.performClick();
        Await.until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertNull(shadow.getNextStartedActivity());
        ParseUser.logOut();
    }

    private void assertAlertOnAdd() {
        activity.button_add.performClick();
        // The alert appears synchronously on the click, so no wait is needed here, unlike in
        // assertAddRefused.
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        assertEquals(activity.getString(R.string.fill), ((TextView) alert.findViewById(R.id.txt_alert)).getText().toString());
        alert.findViewById(R.id.btn_ook).performClick();
        assertFalse(alert.isShowing());
    }
}
