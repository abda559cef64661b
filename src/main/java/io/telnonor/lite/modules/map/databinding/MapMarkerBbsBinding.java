/*
 * Holds the views of one inflated map_marker_bbs layout: the ConstraintLayout root plus six
 * descendants, each as a typed non-null field. Both inflate overloads build the tree from
 * R.layout.map_marker_bbs and hand it to bind. bind looks every child up by id and either returns
 * a complete holder or throws, and it can also be called on a tree inflated elsewhere. All
 * references are final, so a holder stays tied to the tree it was bound from.
 */
package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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
 * The constructor is private, so instances come only out of bind, and no holder exists with a
 * field left unset.
 */
public final class MapMarkerBbsBinding implements ViewBinding {
  /**
   * Exposed through getRoot, which narrows the interface's View return type to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgChatBoardTag;

  @NonNull
  public final RelativeLayout layoutChatBoardContent;

  @NonNull
  public final LinearLayout layoutChatBoardInfo;

  /**
   * The lookup result is assigned to this type, so a view of another class under layout_status
   * makes bind throw a ClassCastException instead of the missing-view message.
   */
  @NonNull
  public final MarkerUploadStatusView layoutStatus;

  @NonNull
  public final TextView tvChatBoardCommentsCount;

  @NonNull
  public final TextView tvChatBoardTitle;

  private MapMarkerBbsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imgChatBoardTag,
      @NonNull RelativeLayout layoutChatBoardContent, @NonNull LinearLayout layoutChatBoardInfo,
      @NonNull MarkerUploadStatusView layoutStatus, @NonNull TextView tvChatBoardCommentsCount,
      @NonNull TextView tvChatBoardTitle) {
    this.rootView = rootView;
    this.imgChatBoardTag = imgChatBoardTag;
    this.layoutChatBoardContent = layoutChatBoardContent;
    this.layoutChatBoardInfo = layoutChatBoardInfo;
    this.layoutStatus = layoutStatus;
    this.tvChatBoardCommentsCount = tvChatBoardCommentsCount;
    this.tvChatBoardTitle = tvChatBoardTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapMarkerBbsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapMarkerBbsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams from parent's
    // type without adding the view; the view is added below only when asked.
    View root = inflater.inflate(R.layout.map_marker_bbs, parent, false);
    // attachToParent true needs a non-null parent, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapMarkerBbsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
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

      id = R.id.layout_chat_board_info;
      LinearLayout layoutChatBoardInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutChatBoardInfo == null) {
        break missingId;
      }

      id = R.id.layout_status;
      MarkerUploadStatusView layoutStatus = ViewBindings.findChildViewById(rootView, id);
      if (layoutStatus == null) {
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

      // Reached only after all six lookups returned non-null. The root cast runs last, so a root
      // that is not a ConstraintLayout fails with ClassCastException only once every id has been
      // found.
      return new MapMarkerBbsBinding((ConstraintLayout) rootView, imgChatBoardTag,
          layoutChatBoardContent, layoutChatBoardInfo, layoutStatus, tvChatBoardCommentsCount,
          tvChatBoardTitle);
    }
    // Example: if only tv_chat_board_title is absent, the first five lookups pass and id still
    // holds R.id.tv_chat_board_title at the break. getResourceName turns it into its
    // package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
