/*
 * Base ItemTouchHelper callback that allows no drag and allows left or right swipes; subclasses
 * supply onSwiped, and onMove refuses every move.
 */
package red.players.volasportsiptv.helpers;

import android.content.Context;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Lets rows be swiped left or right (not moved); the screen decides what a swipe does.
 */
public abstract class SwipeToDeleteCallback extends ItemTouchHelper.SimpleCallback {
    public SwipeToDeleteCallback(Context context) {
        super(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                          RecyclerView.ViewHolder target) {
        // No drag directions are enabled, so nothing starts a move that this would have to accept.
        return false;
    }
}
