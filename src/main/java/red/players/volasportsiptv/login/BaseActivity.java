/*
 * Screens that call setContentView(int) get the status bar coloured right after their layout is in
 * place, so an overriding setStatusBar can look up views such as a drawer; setContentView(View) is
 * not overridden and leaves the bar alone.
 */
package red.players.volasportsiptv.login;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.jaeger.library.StatusBarUtil;

import red.players.volasportsiptv.R;

/**
 * Colours the status bar once the content view is set; screens override setStatusBar.
 */
public class BaseActivity extends AppCompatActivity {
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        setStatusBar();
    }

    protected void setStatusBar() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.status_bar));
    }
}
