/*
 * Binds the view_chat_board_anonym_avatar_single layout: a RelativeLayout root with two
 * AppCompatImageViews, iv_auth and iv_avatar, and two UTTextViews, tv_name and tv_tag. Both
 * inflate overloads create the tree and call bind with its root. bind looks the four views up in a
 * fixed order and stops at the first one missing, throwing with that id's resource name. When all
 * four resolve it returns a binding whose fields are assigned once and never reassigned.
 */
package io.telnonor.lite.modules.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.modules.common.R;
import io.cybezo.utwidget.UTTextView;

public final class ViewChatBoardAnonymAvatarSingleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivAuth;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final UTTextView tvName;

  @NonNull
  public final UTTextView tvTag;

  private ViewChatBoardAnonymAvatarSingleBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivAuth, @NonNull AppCompatImageView ivAvatar,
      @NonNull UTTextView tvName, @NonNull UTTextView tvTag) {
    this.rootView = rootView;
    this.ivAuth = ivAuth;
    this.ivAvatar = ivAvatar;
    this.tvName = tvName;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChatBoardAnonymAvatarSingleBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument overload with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChatBoardAnonymAvatarSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater returns the inflated root; with true it would return parent,
    // and the cast in bind could fail.
    View root = inflater.inflate(R.layout.view_chat_board_anonym_avatar_single, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChatBoardAnonymAvatarSingleBinding bind(@NonNull View rootView) {
    // Breaks out to report the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_auth;
      // The four lookups run in order iv_auth, iv_avatar, tv_name, tv_tag; each searches the whole
      // subtree below the root.
      AppCompatImageView ivAuth = ViewBindings.findChildViewById(rootView, id);
      if (ivAuth == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      AppCompatImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_name;
      // Reached only when both image views were found; a layout missing tv_name and tv_tag reports
      // tv_name, since tv_tag is never searched.
      UTTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      UTTextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      // The root element must be a RelativeLayout, otherwise this cast throws ClassCastException.
      return new ViewChatBoardAnonymAvatarSingleBinding((RelativeLayout) rootView, ivAuth, ivAvatar,
          tvName, tvTag);
    }
    // id holds the first failed lookup, e.g. R.id.iv_avatar when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
