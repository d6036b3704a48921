package red.players.volasportsiptv;

import red.players.volasportsiptv.login.BaseActivity;

/**
 * A plain screen that opens with its title (the manifest's label).
 */
public class FavoriteTvActivity extends BaseActivity {
}
