/*
 * Gives typed access to the views of the sticker tab item layout: a FrameLayout root that holds a
 * sticker ImageView and a lock ImageView. Both inflate overloads inflate the layout and pass the
 * result to bind, and callers with an existing view can call bind directly. bind looks up each
 * required child by id and throws if one is absent, so every returned object has all fields set.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.sinkmodule.R;

/**
 * Class for accessing views by id from item_im_sticker_tab.xml
 */
public final class ItemImStickerTabBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is the root FrameLayout itself, not a child; bind casts rootView for both this field and
   * rootView.
   */
  @NonNull
  public final FrameLayout flItemStickerTab;

  @NonNull
  public final ImageView ivItemSticker;

  @NonNull
  public final ImageView ivLock;

  private ItemImStickerTabBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flItemStickerTab, @NonNull ImageView ivItemSticker,
      @NonNull ImageView ivLock) {
    this.rootView = rootView;
    this.flItemStickerTab = flItemStickerTab;
    this.ivItemSticker = ivItemSticker;
    this.ivLock = ivLock;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImStickerTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImStickerTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's LayoutParams for it;
    // attaching is done by hand below, so attachToParent true with a null parent throws a
    // NullPointerException from addView.
    View root = inflater.inflate(R.layout.item_im_sticker_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImStickerTabBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the missing view's
    // id, so the code after the block can name that id in the exception.
    missingId: {
      // Throws ClassCastException if the root is not a FrameLayout; no id lookup is done for this
      // field.
      FrameLayout flItemStickerTab = (FrameLayout) rootView;

      id = R.id.iv_item_sticker;
      ImageView ivItemSticker = ViewBindings.findChildViewById(rootView, id);
      if (ivItemSticker == null) {
        break missingId;
      }

      id = R.id.iv_lock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      return new ItemImStickerTabBinding((FrameLayout) rootView, flItemStickerTab, ivItemSticker,
          ivLock);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
