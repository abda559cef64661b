/*
 * Supplies the concrete binding for view_comment_contact. The public constructor walks the
 * inflated tree once with mapBindings, collecting the root and six ID-tagged children into an
 * array, and passes them to the parent's fields by slot. The layout binds no variables or
 * observables, so the dirty-flag cycle only marks the binding pending on creation or
 * invalidateAll. executeBindings then clears that flag without touching any view.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.sinkmodule.R;
import io.telnonor.lite.widget.AvatarOnlineImageView;
import io.cybezo.utwidget.UTTextView;

public class ViewCommentContactBindingImpl extends ViewCommentContactBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view ID to its slot in the bindings array; slot 0 holds the root, read back below as
   * rootLayout.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.imgAvatar, 1);
    sViewsWithIds.put(R.id.tvName, 2);
    sViewsWithIds.put(R.id.tvAuthor, 3);
    sViewsWithIds.put(R.id.schoolItem, 4);
    sViewsWithIds.put(R.id.imgSchool, 5);
    sViewsWithIds.put(R.id.tvSchoolName, 6);
  }
  /**
   * Starts with all bits set and is reset to 1 by invalidateAll in the constructor; any non-zero
   * value means a rebind is pending.
   */
  private long mDirtyFlags = -1L;
  @NonNull
  private final LinearLayoutCompat rootLayout;

  public ViewCommentContactBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Size 7 covers slot 0 for the root plus the six registered IDs; for example, tvSchoolName
    // lands in bindings[6].
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private ViewCommentContactBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the parent constructor's order, not slot order, so each cast must name its
    // own field's slot: tvAuthor is 3 while tvName is 2.
    super(bindingComponent, root, 0
        , (AvatarOnlineImageView) bindings[1]
        , (AppCompatImageView) bindings[5]
        , (LinearLayoutCompat) bindings[4]
        , (UTTextView) bindings[3]
        , (UTTextView) bindings[2]
        , (UTTextView) bindings[6]
        );
    this.rootLayout = (LinearLayoutCompat) bindings[0];
    // The root's layout tag is cleared once mapping is done, and setRootTag then records this
    // binding on the root view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // The layout declares no variables, so nothing is stored and true is reported for any id.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Only the pending flag is cleared; with no expressions to evaluate, views keep whatever
      // values callers set on them.
      mDirtyFlags = 0;
    }
  }
}
