/*
 * Lets Parse hand back its built-in _User rows, the current user included, as this class.
 */
package red.players.volasportsiptv.items;

import com.parse.ParseClassName;
import com.parse.ParseUser;

@ParseClassName("_User")
public class User extends ParseUser {
}
