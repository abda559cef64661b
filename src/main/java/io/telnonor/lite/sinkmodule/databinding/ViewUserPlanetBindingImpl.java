/*
 * Concrete binding for view_user_planet that has no variables or observed fields. Its constructor
 * maps the root's views into a six-slot array and passes them to ViewUserPlanetBinding in
 * parameter order. It then clears planetLay's tag, sets the root tag and calls invalidateAll. The
 * single mDirtyFlags value, guarded by synchronized(this), is set to 1 by invalidateAll, cleared
 * by executeBindings and tested by hasPendingBindings.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.sinkmodule.R;
import io.cybezo.utwidget.UTTextView;

public class ViewUserPlanetBindingImpl extends ViewUserPlanetBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Ids fill slots 1 to 5, and slot 0 is kept for the tagged root planetLay, hence the size 6;
    // the add_planet id feeds the addPlanet field through slot 5.
    sViewsWithIds.put(R.id.imgPlanetsBk, 1);
    sViewsWithIds.put(R.id.imgPlanets, 2);
    sViewsWithIds.put(R.id.imBk, 3);
    sViewsWithIds.put(R.id.tvAlbum, 4);
    sViewsWithIds.put(R.id.add_planet, 5);
  }

  public ViewUserPlanetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ViewUserPlanetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments are reordered from slot order to the parent's parameter order: addPlanet comes
    // first but reads bindings[5], and imgPlanetsBk reads bindings[1].
    super(bindingComponent, root, 0
        , (ImageView) bindings[5]
        , (View) bindings[3]
        , (AppCompatImageView) bindings[2]
        , (AppCompatImageView) bindings[1]
        , (FrameLayout) bindings[0]
        , (UTTextView) bindings[4]
        );
    this.planetLay.setTag(null);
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
        // With nothing bound, clearing the flag is the full rebind; hasPendingBindings then
        // reports false until invalidateAll runs again.
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
