/*
 * Collects a playlist name, a cover image, the private switch's value and either an uploaded .m3u
 * file or a typed stream URL, then saves a new Playlist record through Parse and returns to
 * MainActivity. The cover and the m3u file are each uploaded as ParseFiles once they are picked.
 * Their results wait in the fields photo and m3uRl until the add button reads them. The tab switch
 * sets playlist_mode, which toggles which input block is visible and picks recordPlFromFile or
 * recordPlFromUrl. A navigation drawer opens the app's other screens, external links and a mail
 * action.
 */
package red.players.volasportsiptv;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.developer.filepicker.controller.DialogSelectionListener;
import com.developer.filepicker.model.DialogProperties;
import com.developer.filepicker.view.FilePickerDialog;
import com.github.angads25.filepicker.model.DialogConfigs;
import com.google.android.material.navigation.NavigationView;
import com.jaeger.library.StatusBarUtil;
import com.parse.ParseException;
import com.parse.ParseFile;
import com.parse.ParseUser;
import com.parse.SaveCallback;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import lib.kingja.switchbutton.SwitchMultiButton;

import red.players.volasportsiptv.dialogs.AlertDialog;
import red.players.volasportsiptv.helpers.CropBitmap;
import red.players.volasportsiptv.helpers.SendTo;
import red.players.volasportsiptv.helpers.SetApps;
import red.players.volasportsiptv.items.Playlist;
import red.players.volasportsiptv.items.User;
import red.players.volasportsiptv.login.BaseActivity;

import siclo.com.ezphotopicker.api.EZPhotoPick;
import siclo.com.ezphotopicker.api.EZPhotoPickStorage;
import siclo.com.ezphotopicker.api.models.EZPhotoPickConfig;
import siclo.com.ezphotopicker.api.models.PhotoSource;

public class AddPlaylistActivity extends BaseActivity
        implements NavigationView.OnNavigationItemSelectedListener{
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.main) ViewGroup main;
    @BindView(R.id.c_image) ImageView c_image;
    @BindView(R.id.btn_add_image) Button btn_add_image;
    @BindView(R.id.namepl_txt) EditText namepl_txt;
    @BindView(R.id.txt_url_stream) EditText stream_url;
    @BindView(R.id.button_file) Button btn_file;
    @BindView(R.id.button_add) Button button_add;
    @BindView(R.id.file) LinearLayout file_layout;
    @BindView(R.id.file_url) LinearLayout file_url;
    @BindView(R.id.switch_private) Switch aSwitch;
    @BindView(R.id.switchmultibutton) SwitchMultiButton switchMultiButton;
    /**
     * Cover image uploaded to Parse; it stays null until a gallery pick succeeds, and the add
     * button refuses to save while it is null.
     */
    ParseFile photo;
    /**
     * Mirrors the private switch; onCreate sets it to false, and it is written to the playlist
     * through setPublick.
     */
    Boolean priv;
    ParseFile m3u;
    /**
     * Set to the m3u ParseFile's URL only inside that upload's callback, so it is null while an
     * upload is running; recordPlFromFile treats null or empty as not ready.
     */
    String m3uRl;
    User user;
    CropBitmap cropBitmap;
    private FilePickerDialog dialog;
    /**
     * Storage directory name handed to the photo picker config; the picked image is later read
     * back through EZPhotoPickStorage.
     */
    static final String DEMO_PHOTO_PATH = "IPTV";
    /**
     * Selected tab index: 0 selects the file block and 1 the URL block; it defaults to 0, which
     * matches the tab selected in onCreate.
     */
    int playlist_mode;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_playlist);
        ButterKnife.bind(this);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The logged-in Parse user, cast to the app's User subclass; it becomes the owner of the
        // saved playlist.
        user = (User) ParseUser.getCurrentUser();

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        // syncState aligns the drawer icon with whether the drawer is currently open or closed.
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);
        setTitle("Add new playlist");
        StatusBarUtil.setTranslucentForDrawerLayout(AddPlaylistActivity.this,
                findViewById(R.id.drawer_layout), 0);
        // The toolbar background is transparent, in line with the translucent status bar set just
        // above for the drawer layout.
        toolbar.setBackgroundColor(ContextCompat.getColor( getApplicationContext(), R.color.transparent));
        cropBitmap = new CropBitmap(this);
        priv = false;

        btn_add_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The pick is gallery-only and single-image. The result comes back to
                // onActivityResult, which loads the stored photo from there.
                EZPhotoPickConfig config = new EZPhotoPickConfig();
                config.photoSource = PhotoSource.GALLERY;
                config.storageDir = DEMO_PHOTO_PATH;
                config.isAllowMultipleSelect = false;
                EZPhotoPick.startPhotoPickActivity(AddPlaylistActivity.this, config);
            }
        });
        aSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Keeps priv in step with the switch; it is only read when a playlist is saved.
                priv = b;
            }
        });
        btn_file.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker lists only files ending in m3u, starting from the /mnt directory.
                String[] extensions = new String[]
                        {
                                "m3u"
                        };
                System.out.println("`FFF - - - - fil :  ++ ");
                DialogProperties properties = new DialogProperties();
                // single selection of files only
                properties.selection_mode = DialogConfigs.SINGLE_MODE;
                properties.selection_type = DialogConfigs.FILE_SELECT;
                properties.root = new File("/mnt");
                properties.extensions = extensions;
                // Kept in a field so that onActivityResult can show the dialog again when the
                // storage-read permission request returns.
                dialog = new FilePickerDialog(AddPlaylistActivity.this,properties);
                dialog.setTitle("Select a File");
                dialog.show();
                dialog.setDialogSelectionListener(new DialogSelectionListener() {
                    @Override
                    public void onSelectedFilePaths(String[] files) {
                        System.out.println("`FFF - - - - fil : " + files[0]);
                        // Cleared first, so pressing add while this file uploads cannot save the
                        // URL of an earlier file.
                        m3uRl = null;
                        // Opening and closing the file only checks that it can be read; on failure
                        // the selection is dropped and m3uRl stays null.
                        try {
                            File video = new File(files[0]);
                            FileInputStream inputStream = new FileInputStream(video);
                            System.out.println("`FFF - - - - fil  EE SS : " + inputStream);
                            inputStream.close();
                        } catch (IOException exception) {
                            System.out.println("`FFF - - - - fil  Err : " + exception);
                            return;
                        }
                        // The whole file is read into memory and uploaded under the fixed name
                        // playlist.m3u.
                        byte[] data = readBytesFromFile(files[0]);
                        m3u = new ParseFile("playlist.m3u", data);
                        m3u.saveInBackground(new SaveCallback() {
                            @Override
                            public void done(ParseException e) {
                                // m3uRl is only set here, after the upload callback runs, so
                                // pressing add before then shows the fill alert from
                                // recordPlFromFile.
                                m3uRl = m3u.getUrl();
                            }
                        });
                    }
                });
            }
        });
        button_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A name and a cover are required in both modes; an empty name or a missing cover
                // shows the fill alert instead of saving.
                if (namepl_txt.getText().toString().equals("") || photo == null) {
                    alert(getString(R.string.fill));
                } else {
                    // playlist_mode comes from the tab switch; a value other than 0 or 1 does
                    // nothing.
                    switch (playlist_mode) {
                        case 0:
                            recordPlFromFile();
                            break;
                        case 1:
                            recordPlFromUrl();
                            break;
                    }
                }
            }
        });
        // The initial state matches tab 0, the file mode, which is also playlist_mode's default.
        file_layout.setVisibility(View.VISIBLE);
        file_url.setVisibility(View.INVISIBLE);
        switchMultiButton.setSelectedTab(0);
        switchMultiButton.setOnSwitchListener(new SwitchMultiButton.OnSwitchListener() {
            @Override
            public void onSwitch(int position, String tabText) {
                System.out.println("SW - - - - " + position);
                // Storing the tab index here is what routes the add button to the file save path
                // or the URL save path.
                playlist_mode = position;
                switch (position) {
                    case 0:
                        file_layout.setVisibility(View.VISIBLE);
                        file_url.setVisibility(View.INVISIBLE);
                        break;
                    case 1:
                        // INVISIBLE rather than GONE keeps the hidden block's space in the layout,
                        // so switching tabs does not shift the other views.
                        file_layout.setVisibility(View.INVISIBLE);
                        file_url.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });
    }

    /**
     * Saves with approve and error false, which are among the flags ApprActivity's query filters
     * on. The callback returns to MainActivity, or shows the error and stays.
     */
    private void recordPlFromFile()
    {
        if (m3uRl == null || m3uRl.isEmpty()) {
            alert(getString(R.string.fill));
        } else {
            Playlist playlist = new Playlist();
            playlist.setApprove(false);
            playlist.setCovet(photo);
            playlist.setPlUser(user);
            playlist.setPublick(priv);
            playlist.setpName(namepl_txt.getText().toString());
            // The playlist's URL is the uploaded file's Parse URL, so file playlists and URL
            // playlists end up in the same field.
            playlist.setpUrl(m3uRl);
            playlist.setError(false);
            playlist.saveInBackground(new SaveCallback() {
                @Override
                public void done(ParseException e) {
                    if (e != null) {
                        alert(e.getMessage());
                        return;
                    }
                    Intent intent = new Intent(AddPlaylistActivity.this,
                            MainActivity.class);
                    startActivity(intent);
                }
            });
        }
    }
    /**
     * Builds the same record as recordPlFromFile, but its URL is the stream field's text as typed;
     * only an empty field is rejected.
     */
    private void recordPlFromUrl()
    {
        if (stream_url.getText().toString().isEmpty()) {
            alert(getString(R.string.fill));
        } else {
            Playlist playlist = new Playlist();
            playlist.setApprove(false);
            playlist.setCovet(photo);
            playlist.setPlUser(user);
            playlist.setPublick(priv);
            playlist.setpName(namepl_txt.getText().toString());
            playlist.setpUrl(stream_url.getText().toString());
            playlist.setError(false);
            playlist.saveInBackground(new SaveCallback() {
                @Override
                public void done(ParseException e) {
                    if (e != null) {
                        // On failure the error message is shown and the user stays on this screen
                        // with the inputs kept.
                        alert(e.getMessage());
                        return;
                    }
                    Intent intent = new Intent(AddPlaylistActivity.this,
                            MainActivity.class);
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * Back first closes whichever drawer edge is open, start before end, and leaves the activity
     * only when neither is open.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else if (drawer.isDrawerOpen(GravityCompat.END)) {
            drawer.closeDrawer(GravityCompat.END);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true without inflating anything leaves the toolbar with no options items.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    /**
     * Each screen entry starts a new activity with a slide transition, and nav_tv opens a fresh
     * copy of this screen. External links open through ACTION_VIEW, and the send item hands off to
     * SendTo. The drawer is closed after every item, and returning true marks the item as handled.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.nav_home) {
            Intent intent = new Intent(AddPlaylistActivity.this, MainActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
        } else if (id == R.id.nav_tv) {
            Intent intent = new Intent(AddPlaylistActivity.this, AddPlaylistActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
        } else if (id == R.id.nav_search) {
            Intent intent = new Intent(AddPlaylistActivity.this, FavoriteTvActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
        } else if (id == R.id.nav_user) {
            Intent intent = new Intent(AddPlaylistActivity.this, MyPlaylistActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
        } else if (id == R.id.nav_settings) {
            Intent intent = new Intent(AddPlaylistActivity.this, SettingsActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
        } else if (id == R.id.telegram) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(SetApps.TELE)));
        } else if (id == R.id.nav_send) {
            new SendTo().sendMail(this);
        } else if (id == R.id.nav_gplay) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(SetApps.YOU_GOOGLE_PLAY)));
        }
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Overrides setStatusBar from BaseActivity to give the drawer layout a transparent status bar
     * color.
     */
    @Override
    protected void setStatusBar() {
        int color = getResources().getColor(R.color.transparent);
        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
        StatusBarUtil.setColorForDrawerLayout(this, drawerLayout, color, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // The file picker's permission request reopens the saved dialog whatever the result code.
        // A gallery pick proceeds only on RESULT_OK.
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == FilePickerDialog.EXTERNAL_READ_PERMISSION_GRANT) {
            if (dialog != null) {
                dialog.show();
            }
        }
        if (resultCode != RESULT_OK) {
            return;
        }
        // results of the photo picker
        if (requestCode == EZPhotoPick.PHOTO_PICK_GALLERY_REQUEST_CODE || requestCode == 9067) {
            try {
                // Loads the most recently stored photo rather than reading the returned intent,
                // then crops it with cropCenter before it is displayed and uploaded.
                Bitmap originBitmap = new EZPhotoPickStorage(AddPlaylistActivity.this).loadLatestStoredPhotoBitmap();
                originBitmap = cropBitmap.cropCenter(originBitmap);
                c_image.setImageBitmap(originBitmap);
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                // PNG is lossless, so the quality value 70 does not change the bytes produced.
                originBitmap.compress(Bitmap.CompressFormat.PNG, 70, stream);
                byte[] byteArray = stream.toByteArray();
                // photo is assigned before its upload finishes, so the add button accepts it as
                // soon as the pick returns.
                photo = new ParseFile("cover.png", byteArray);
                photo.saveInBackground(new SaveCallback() {
                    @Override
                    public void done(ParseException e) {

                    }
                });
            } catch (IOException e) {
                // If loading fails, photo keeps its previous value, which is null if nothing was
                // picked before.
                e.printStackTrace();
            }
        }
    }

    /**
     * Sizes the buffer from the file length and fills it with a single read; a 2048-byte file, for
     * example, gives new byte[2048]. On an IOException the trace is printed and the buffer is
     * returned as it stands.
     */
    private static byte[] readBytesFromFile(String filePath) {
        FileInputStream fileInputStream = null;
        byte[] bytes = null;
        try {
            File file = new File(filePath);
            bytes = new byte[(int) file.length()];
            fileInputStream = new FileInputStream(file);
            fileInputStream.read(bytes);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bytes;
    }

    /**
     * Shows the app's own AlertDialog with the given text; tapping its R.id.btn_ook view dismisses
     * it.
     */
    private void alert(String title) {
        final AlertDialog alertDialog = new AlertDialog(AddPlaylistActivity.this, title);
        alertDialog.show();
        alertDialog.findViewById(R.id.btn_ook).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
    }
}
