package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.cybezo.ui.im.view.IMChatBoardCellView;
import io.cybezo.utwidget.UTTextView;
import io.telnonor.lite.sinkmodule.R;

/**
 * Binds R.layout.im_item_chat_board: its root and the 5 views that the code reads.
 */
public final class ImItemChatBoardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IMChatBoardCellView viewCell;

  @NonNull
  public final AppCompatImageView ivAuth;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final UTTextView tvName;

  @NonNull
  public final UTTextView tvTag;

  private ImItemChatBoardBinding(@NonNull ConstraintLayout rootView, @NonNull IMChatBoardCellView viewCell, @NonNull AppCompatImageView ivAuth, @NonNull ImageView ivAvatar, @NonNull UTTextView tvName, @NonNull UTTextView tvTag) {
    this.rootView = rootView;
    this.viewCell = viewCell;
    this.ivAuth = ivAuth;
    this.ivAvatar = ivAvatar;
    this.tvName = tvName;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImItemChatBoardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImItemChatBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.im_item_chat_board, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImItemChatBoardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.view_cell;
      IMChatBoardCellView viewCell = ViewBindings.findChildViewById(rootView, id);
      if (viewCell == null) {
        break missingId;
      }

      id = R.id.ivAuth;
      AppCompatImageView ivAuth = ViewBindings.findChildViewById(rootView, id);
      if (ivAuth == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_name;
      UTTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      UTTextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      return new ImItemChatBoardBinding((ConstraintLayout) rootView, viewCell, ivAuth, ivAvatar, tvName, tvTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
