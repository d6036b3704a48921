/*
 * Makes up to 300 tries 50 ms apart, about 15 s in all. Each try drains the main looper so that
 * Parse callbacks posted there run, then checks the condition; the test fails if the condition
 * never holds.
 */
package red.players.volasportsiptv;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** Runs the main looper, where Parse's callbacks arrive, until the condition holds. */
final class Await {
    static void until(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(50);
        }
        fail("timed out waiting for the server");
    }
}
