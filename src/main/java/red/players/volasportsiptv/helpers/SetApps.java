/*
 * Two constant links: the app's store page, and a Telegram share link that carries that store page
 * as its url parameter.
 */
package red.players.volasportsiptv.helpers;

/**
 * Links the drawer opens.
 */
public class SetApps {
    public static final String YOU_GOOGLE_PLAY =
            "https://play.google.com/store/apps/details?id=red.players.volasportsiptv";
    public static final String TELE = "https://t.me/share/url?url=" + YOU_GOOGLE_PLAY;
}
