// Stand-in for the SwitchMultiButton library (not served): a row of tabs, one child view each
// (their texts come from the layout); a tap selects a tab and tells the listener.
package lib.kingja.switchbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * This stub uses its child TextViews as tabs with fixed colours, unlike the library, which draws
 * its tabs itself from layout attributes.
 */
public class SwitchMultiButton extends LinearLayout {
    public interface OnSwitchListener {
        void onSwitch(int position, String tabText);
    }

    private OnSwitchListener listener;

    public SwitchMultiButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            final int position = i;
            getChildAt(i).setOnClickListener(v -> {
                setSelectedTab(position);
                if (listener != null) {
                    listener.onSwitch(position, ((TextView) v).getText().toString());
                }
            });
        }
        setSelectedTab(0);
    }

    public void setSelectedTab(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            tab.setSelected(i == position);
            tab.setBackgroundColor(i == position ? 0xFF3F51B5 : 0xFFC5CAE9);
            tab.setTextColor(i == position ? 0xFFFFFFFF : 0xFF1A237E);
        }
    }

    public void setOnSwitchListener(OnSwitchListener listener) {
        this.listener = listener;
    }
}
