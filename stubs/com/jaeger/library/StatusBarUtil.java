// Stand-in for the StatusBarUtil library (not served): colours the status bar for the calls the
// screens make.
package com.jaeger.library;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.drawerlayout.widget.DrawerLayout;

public class StatusBarUtil {
    public static void setColor(Activity activity, int color) {
        // This stub sets the colour as given, unlike the library's setColor, which first darkens
        // it by a default alpha.
        activity.getWindow().setStatusBarColor(color);
    }

    /** The status bar and the drawer's status bar area in the colour, darkened by alpha (0-255). */
    public static void setColorForDrawerLayout(Activity activity, DrawerLayout drawerLayout,
                                               int color, int alpha) {
        float keep = 1 - alpha / 255f;
        color = Color.argb(Color.alpha(color), (int) (Color.red(color) * keep),
                (int) (Color.green(color) * keep), (int) (Color.blue(color) * keep));
        setColor(activity, color);
        drawerLayout.setStatusBarBackgroundColor(color);
    }

    /** A see-through status bar, black at alpha. */
    public static void setTranslucentForDrawerLayout(Activity activity, DrawerLayout drawerLayout,
                                                     int alpha) {
        setColorForDrawerLayout(activity, drawerLayout, Color.argb(alpha, 0, 0, 0), 0);
    }

    /** Content drawn under a see-through status bar; needOffsetView moves down below it. */
    public static void setTranslucentForImageView(Activity activity, int alpha, View needOffsetView) {
        setColor(activity, Color.argb(alpha, 0, 0, 0));
        activity.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        if (needOffsetView != null) {
            int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
            ViewGroup.MarginLayoutParams params =
                    (ViewGroup.MarginLayoutParams) needOffsetView.getLayoutParams();
            params.topMargin += id == 0 ? 0 : activity.getResources().getDimensionPixelSize(id);
            needOffsetView.setLayoutParams(params);
        }
    }
}
