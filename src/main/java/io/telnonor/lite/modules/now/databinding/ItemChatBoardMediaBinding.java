/*
 * Wraps the item_chat_board_media layout, a ConstraintLayout holding three AppCompatImageViews and
 * a UTTextView. bind treats the root as itemLayout, then finds the four children in the order
 * iv_cover, iv_shade, iv_video, tv_media_count. The first miss stops the search and is reported by
 * the exception after the labelled block.
 */
package io.telnonor.lite.modules.now.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.modules.now.R;
import io.cybezo.utwidget.UTTextView;

public final class ItemChatBoardMediaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final AppCompatImageView ivCover;

  @NonNull
  public final AppCompatImageView ivShade;

  @NonNull
  public final AppCompatImageView ivVideo;

  @NonNull
  public final UTTextView tvMediaCount;

  private ItemChatBoardMediaBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemLayout, @NonNull AppCompatImageView ivCover,
      @NonNull AppCompatImageView ivShade, @NonNull AppCompatImageView ivVideo,
      @NonNull UTTextView tvMediaCount) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
    this.ivCover = ivCover;
    this.ivShade = ivShade;
    this.ivVideo = ivVideo;
    this.tvMediaCount = tvMediaCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatBoardMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatBoardMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here the parent, if given, only shapes the inflated root's layout parameters. Attaching
    // happens below and needs that parent to be non-null.
    View root = inflater.inflate(R.layout.item_chat_board_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatBoardMediaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup, so a wrong root type fails with ClassCastException
      // before a missing child could be reported.
      ConstraintLayout itemLayout = (ConstraintLayout) rootView;

      id = R.id.iv_cover;
      AppCompatImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_shade;
      AppCompatImageView ivShade = ViewBindings.findChildViewById(rootView, id);
      if (ivShade == null) {
        break missingId;
      }

      id = R.id.iv_video;
      AppCompatImageView ivVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivVideo == null) {
        break missingId;
      }

      id = R.id.tv_media_count;
      // Each lookup assigns to the shared id first, which is what lets the code after the block
      // name the failing view. For example, a missing tv_media_count leaves id equal to
      // R.id.tv_media_count after iv_cover, iv_shade and iv_video were found.
      UTTextView tvMediaCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMediaCount == null) {
        break missingId;
      }

      return new ItemChatBoardMediaBinding((ConstraintLayout) rootView, itemLayout, ivCover, ivShade,
          ivVideo, tvMediaCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
