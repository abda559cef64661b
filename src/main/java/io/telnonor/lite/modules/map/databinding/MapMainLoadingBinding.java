/*
 * Binds nineteen child views of the map_main_loading layout, including three block frames, four
 * map action frames, eight shine images, a status bar and a tools row. Unlike a binding with its
 * own root, inflate here requires a parent, inflates the layout straight into it and binds that
 * parent, so getRoot returns the caller's container. bind looks up each child by ID in order, does
 * not cast the root, and throws a NullPointerException naming the first ID not found.
 */
package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.modules.map.R;

public final class MapMainLoadingBinding implements ViewBinding {
  /**
   * Typed as plain View because bind accepts any view and stores it uncast; after inflate it is
   * the parent passed in.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout block1;

  @NonNull
  public final FrameLayout block2;

  @NonNull
  public final FrameLayout block3;

  @NonNull
  public final FrameLayout mapAddFriend;

  @NonNull
  public final FrameLayout mapExplore;

  @NonNull
  public final FrameLayout mapMine;

  @NonNull
  public final FrameLayout mapSetting;

  /**
   * Typed as FrameLayout despite the Txt suffix, so text methods are not available on it directly.
   */
  @NonNull
  public final FrameLayout nowTxt;

  /**
   * Typed as plain View, so only View methods are available through it.
   */
  @NonNull
  public final View rootBk;

  @NonNull
  public final ImageView shineBottom0;

  @NonNull
  public final ImageView shineBottom1;

  @NonNull
  public final ImageView shineBottom2;

  @NonNull
  public final ImageView shineBottom3;

  @NonNull
  public final ImageView shineTop1;

  @NonNull
  public final ImageView shineTop2;

  @NonNull
  public final ImageView shineTop3;

  @NonNull
  public final ImageView shineTop4;

  @NonNull
  public final View statusBar;

  @NonNull
  public final LinearLayout toolsViewRoot;

  /**
   * Private, so only bind creates instances, and only after every one of the nineteen lookups has
   * succeeded.
   */
  private MapMainLoadingBinding(@NonNull View rootView, @NonNull FrameLayout block1,
      @NonNull FrameLayout block2, @NonNull FrameLayout block3, @NonNull FrameLayout mapAddFriend,
      @NonNull FrameLayout mapExplore, @NonNull FrameLayout mapMine,
      @NonNull FrameLayout mapSetting, @NonNull FrameLayout nowTxt, @NonNull View rootBk,
      @NonNull ImageView shineBottom0, @NonNull ImageView shineBottom1,
      @NonNull ImageView shineBottom2, @NonNull ImageView shineBottom3,
      @NonNull ImageView shineTop1, @NonNull ImageView shineTop2, @NonNull ImageView shineTop3,
      @NonNull ImageView shineTop4, @NonNull View statusBar, @NonNull LinearLayout toolsViewRoot) {
    this.rootView = rootView;
    this.block1 = block1;
    this.block2 = block2;
    this.block3 = block3;
    this.mapAddFriend = mapAddFriend;
    this.mapExplore = mapExplore;
    this.mapMine = mapMine;
    this.mapSetting = mapSetting;
    this.nowTxt = nowTxt;
    this.rootBk = rootBk;
    this.shineBottom0 = shineBottom0;
    this.shineBottom1 = shineBottom1;
    this.shineBottom2 = shineBottom2;
    this.shineBottom3 = shineBottom3;
    this.shineTop1 = shineTop1;
    this.shineTop2 = shineTop2;
    this.shineTop3 = shineTop3;
    this.shineTop4 = shineTop4;
    this.statusBar = statusBar;
    this.toolsViewRoot = toolsViewRoot;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no overload without a parent, because the layout's content is attached into the given
   * container rather than returned as its own root.
   */
  @NonNull
  public static MapMainLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The NonNull annotation is not enforced at run time, so this check fails fast with the
    // message parent before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no flag, inflate attaches the new views to parent; its return value
    // is not needed because bind searches parent itself.
    inflater.inflate(R.layout.map_main_loading, parent);
    // Binding parent means lookups cover all of its children, so if parent already held a view
    // with one of these IDs before this call, the lookup can return that earlier view instead.
    return bind(parent);
  }

  @NonNull
  public static MapMainLoadingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null from any lookup breaks to the throw after this block, with id left on the ID that was
    // not found.
    missingId: {
      id = R.id.block1;
      FrameLayout block1 = ViewBindings.findChildViewById(rootView, id);
      if (block1 == null) {
        break missingId;
      }

      id = R.id.block2;
      FrameLayout block2 = ViewBindings.findChildViewById(rootView, id);
      if (block2 == null) {
        break missingId;
      }

      id = R.id.block3;
      FrameLayout block3 = ViewBindings.findChildViewById(rootView, id);
      if (block3 == null) {
        break missingId;
      }

      id = R.id.mapAddFriend;
      FrameLayout mapAddFriend = ViewBindings.findChildViewById(rootView, id);
      if (mapAddFriend == null) {
        break missingId;
      }

      id = R.id.mapExplore;
      FrameLayout mapExplore = ViewBindings.findChildViewById(rootView, id);
      if (mapExplore == null) {
        break missingId;
      }

      id = R.id.mapMine;
      FrameLayout mapMine = ViewBindings.findChildViewById(rootView, id);
      if (mapMine == null) {
        break missingId;
      }

      id = R.id.mapSetting;
      FrameLayout mapSetting = ViewBindings.findChildViewById(rootView, id);
      if (mapSetting == null) {
        break missingId;
      }

      id = R.id.nowTxt;
      FrameLayout nowTxt = ViewBindings.findChildViewById(rootView, id);
      if (nowTxt == null) {
        break missingId;
      }

      id = R.id.rootBk;
      View rootBk = ViewBindings.findChildViewById(rootView, id);
      if (rootBk == null) {
        break missingId;
      }

      id = R.id.shineBottom0;
      ImageView shineBottom0 = ViewBindings.findChildViewById(rootView, id);
      if (shineBottom0 == null) {
        break missingId;
      }

      id = R.id.shineBottom1;
      ImageView shineBottom1 = ViewBindings.findChildViewById(rootView, id);
      if (shineBottom1 == null) {
        break missingId;
      }

      id = R.id.shineBottom2;
      ImageView shineBottom2 = ViewBindings.findChildViewById(rootView, id);
      if (shineBottom2 == null) {
        break missingId;
      }

      id = R.id.shineBottom3;
      ImageView shineBottom3 = ViewBindings.findChildViewById(rootView, id);
      if (shineBottom3 == null) {
        break missingId;
      }

      id = R.id.shineTop1;
      ImageView shineTop1 = ViewBindings.findChildViewById(rootView, id);
      if (shineTop1 == null) {
        break missingId;
      }

      id = R.id.shineTop2;
      ImageView shineTop2 = ViewBindings.findChildViewById(rootView, id);
      if (shineTop2 == null) {
        break missingId;
      }

      id = R.id.shineTop3;
      ImageView shineTop3 = ViewBindings.findChildViewById(rootView, id);
      if (shineTop3 == null) {
        break missingId;
      }

      id = R.id.shineTop4;
      ImageView shineTop4 = ViewBindings.findChildViewById(rootView, id);
      if (shineTop4 == null) {
        break missingId;
      }

      // Looked up by status_bar, the one ID here written in snake case while the others use camel
      // case.
      id = R.id.status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.toolsViewRoot;
      LinearLayout toolsViewRoot = ViewBindings.findChildViewById(rootView, id);
      if (toolsViewRoot == null) {
        break missingId;
      }

      // No cast is applied to rootView, so bind accepts any View as root as long as all nineteen
      // children are found beneath it.
      return new MapMainLoadingBinding(rootView, block1, block2, block3, mapAddFriend, mapExplore,
          mapMine, mapSetting, nowTxt, rootBk, shineBottom0, shineBottom1, shineBottom2, shineBottom3,
          shineTop1, shineTop2, shineTop3, shineTop4, statusBar, toolsViewRoot);
    }
    // Turns the int ID left in id into its resource name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
