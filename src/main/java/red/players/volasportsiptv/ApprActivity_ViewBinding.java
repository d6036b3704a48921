/*
 * Binds ApprActivity's four view fields by id from a view tree, and nulls them again on unbind.
 */
package red.players.volasportsiptv;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ApprActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, so a second unbind throws IllegalStateException.
   */
  private ApprActivity target;

  public ApprActivity_ViewBinding(ApprActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ApprActivity_ViewBinding(ApprActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Looked up as a plain View, so any view type under view_need_offsets is accepted, unlike the
    // typed lookups beside it.
    target.mViewNeedOffset = Utils.findRequiredView(source, R.id.view_need_offsets, "field 'mViewNeedOffset'");
    target.show_tvs = Utils.findRequiredViewAsType(source, R.id.show_tvs, "field 'show_tvs'", RecyclerView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empry, "field 'empty'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ApprActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mViewNeedOffset = null;
    target.show_tvs = null;
    target.empty = null;
  }
}
