package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.map.marker.view.MarkerUploadStatusView;
import io.telnonor.lite.modules.map.R;

/**
 * Binds R.layout.marker_chat_board: its root and the 6 views that the code reads.
 */
public final class MarkerChatBoardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgChatBoardTag;

  @NonNull
  public final RelativeLayout layoutChatBoardContent;

  @NonNull
  public final MarkerUploadStatusView layoutStatus;

  @NonNull
  public final AppCompatImageView markerSmallIv;

  @NonNull
  public final TextView tvChatBoardCommentsCount;

  @NonNull
  public final TextView tvChatBoardTitle;

  private MarkerChatBoardBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView imgChatBoardTag, @NonNull RelativeLayout layoutChatBoardContent, @NonNull MarkerUploadStatusView layoutStatus, @NonNull AppCompatImageView markerSmallIv, @NonNull TextView tvChatBoardCommentsCount, @NonNull TextView tvChatBoardTitle) {
    this.rootView = rootView;
    this.imgChatBoardTag = imgChatBoardTag;
    this.layoutChatBoardContent = layoutChatBoardContent;
    this.layoutStatus = layoutStatus;
    this.markerSmallIv = markerSmallIv;
    this.tvChatBoardCommentsCount = tvChatBoardCommentsCount;
    this.tvChatBoardTitle = tvChatBoardTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarkerChatBoardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarkerChatBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.marker_chat_board, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarkerChatBoardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.img_chat_board_tag;
      AppCompatImageView imgChatBoardTag = ViewBindings.findChildViewById(rootView, id);
      if (imgChatBoardTag == null) {
        break missingId;
      }

      id = R.id.layout_chat_board_content;
      RelativeLayout layoutChatBoardContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutChatBoardContent == null) {
        break missingId;
      }

      id = R.id.layout_status;
      MarkerUploadStatusView layoutStatus = ViewBindings.findChildViewById(rootView, id);
      if (layoutStatus == null) {
        break missingId;
      }

      id = R.id.marker_small_iv;
      AppCompatImageView markerSmallIv = ViewBindings.findChildViewById(rootView, id);
      if (markerSmallIv == null) {
        break missingId;
      }

      id = R.id.tv_chat_board_comments_count;
      TextView tvChatBoardCommentsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvChatBoardCommentsCount == null) {
        break missingId;
      }

      id = R.id.tv_chat_board_title;
      TextView tvChatBoardTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChatBoardTitle == null) {
        break missingId;
      }

      return new MarkerChatBoardBinding((ConstraintLayout) rootView, imgChatBoardTag, layoutChatBoardContent, layoutStatus, markerSmallIv, tvChatBoardCommentsCount, tvChatBoardTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
