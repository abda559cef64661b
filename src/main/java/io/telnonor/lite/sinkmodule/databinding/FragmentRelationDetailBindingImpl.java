/*
 * Concrete binding for fragment_relation_detail. sViewsWithIds gives the 14 view ids slots 1 to
 * 14, and mapBindings collects those views with the root FrameLayout in slot 0. The private
 * constructor casts each slot into the parent's fields. With no variables or observable fields,
 * the dirty flag only marks a requested rebind, which executeBindings clears without touching any
 * view.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.sinkmodule.R;

public class FragmentRelationDetailBindingImpl extends FragmentRelationDetailBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slots follow the order of the put calls, with imgBg first at 1, and slot 0 stays free for
    // the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.imgBg, 1);
    sViewsWithIds.put(R.id.backBtn, 2);
    sViewsWithIds.put(R.id.titleTv, 3);
    sViewsWithIds.put(R.id.titleMoreBtn, 4);
    sViewsWithIds.put(R.id.dayRootView, 5);
    sViewsWithIds.put(R.id.tvDurationTime, 6);
    sViewsWithIds.put(R.id.dayNumberRootView, 7);
    sViewsWithIds.put(R.id.dayText, 8);
    sViewsWithIds.put(R.id.userRootView, 9);
    sViewsWithIds.put(R.id.avatar1, 10);
    sViewsWithIds.put(R.id.userName1, 11);
    sViewsWithIds.put(R.id.imgRelation, 12);
    sViewsWithIds.put(R.id.avatar2, 13);
    sViewsWithIds.put(R.id.userName2, 14);
  }
  @NonNull
  private final android.widget.FrameLayout mboundView0;

  /**
   * Starts at -1 so the binding counts as dirty until the first pass runs.
   */
  private long mDirtyFlags = -1L;

  public FragmentRelationDetailBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 15 slots: the root plus the 14 mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }
  private FragmentRelationDetailBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // An example of the reordering: avatar1, the first parameter, comes from slot 10, and avatar2,
    // the second, from slot 13.
    super(bindingComponent, root, 0
        , (io.telnonor.lite.widget.AvatarOnlineImageView) bindings[10]
        , (io.telnonor.lite.widget.AvatarOnlineImageView) bindings[13]
        , (android.widget.FrameLayout) bindings[2]
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.LinearLayout) bindings[5]
        , (io.cybezo.utwidget.UTTextView) bindings[8]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
        , (android.widget.FrameLayout) bindings[4]
        , (io.cybezo.utwidget.UTTextView) bindings[3]
        , (io.cybezo.utwidget.UTTextView) bindings[6]
        , (io.cybezo.utwidget.UTTextView) bindings[11]
        , (io.cybezo.utwidget.UTTextView) bindings[14]
        , (android.widget.LinearLayout) bindings[9]
        );
    // This cast assumes the layout's top-level view is a FrameLayout.
    this.mboundView0 =  (android.widget.FrameLayout) bindings[0];
    // Clears the root's tag, then setRootTag records this binding on root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and schedules the first binding pass.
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
      // Reports success for any id while storing nothing.
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Always false, because no observable field is registered.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Resets the flag so hasPendingBindings returns false; no view is updated.
      mDirtyFlags = 0;
    }
  }
}
