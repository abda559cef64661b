/*
 * View binding for a LinearLayout root with four required children: an image, an item container, a
 * plain View and a name text. bind looks them up in a fixed order and stops at the first one that
 * is absent. A layout missing several of them therefore reports only the earliest in that order.
 */
package io.telnonor.lite.modules.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.modules.im.R;
import io.cybezo.utwidget.UTTextView;

public final class ItemImGroupLableImgSelectLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final LinearLayout llItem;

  /**
   * Typed only as View, so callers get no layout-specific methods without a cast.
   */
  @NonNull
  public final View llRoot;

  @NonNull
  public final UTTextView tvName;

  private ItemImGroupLableImgSelectLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView img, @NonNull LinearLayout llItem, @NonNull View llRoot,
      @NonNull UTTextView tvName) {
    this.rootView = rootView;
    this.img = img;
    this.llItem = llItem;
    this.llRoot = llRoot;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImGroupLableImgSelectLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImGroupLableImgSelectLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true and parent is null, the addView call ends in a
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_im_group_lable_img_select_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImGroupLableImgSelectLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.llItem;
      LinearLayout llItem = ViewBindings.findChildViewById(rootView, id);
      if (llItem == null) {
        break missingId;
      }

      // findChildViewById searches beneath the root rather than the root itself, so llRoot here
      // must be a descendant that carries this id.
      id = R.id.llRoot;
      View llRoot = ViewBindings.findChildViewById(rootView, id);
      if (llRoot == null) {
        break missingId;
      }

      id = R.id.tvName;
      UTTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // All four lookups succeeded, so every field of the new binding is non-null.
      return new ItemImGroupLableImgSelectLayoutBinding((LinearLayout) rootView, img, llItem,
          llRoot, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
