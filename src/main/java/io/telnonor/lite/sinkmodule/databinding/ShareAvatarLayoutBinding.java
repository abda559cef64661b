/*
 * Binds share_avatar_layout, whose root is a ConstraintLayout, to four required descendants: three
 * AppCompatImageView fields and a UTTextView. The inflate overloads build the tree without
 * attaching it, add it to parent only when asked, then hand it to bind. bind resolves the children
 * by id one after another. It constructs the binding only if all four are found; otherwise it
 * throws a NullPointerException naming the first id that was absent.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.sinkmodule.R;
import io.cybezo.utwidget.UTTextView;

public final class ShareAvatarLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView avatarIv;

  @NonNull
  public final AppCompatImageView markerBg;

  @NonNull
  public final AppCompatImageView markerFootIv;

  @NonNull
  public final UTTextView nicknameTv;

  private ShareAvatarLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView avatarIv, @NonNull AppCompatImageView markerBg,
      @NonNull AppCompatImageView markerFootIv, @NonNull UTTextView nicknameTv) {
    this.rootView = rootView;
    this.avatarIv = avatarIv;
    this.markerBg = markerBg;
    this.markerFootIv = markerFootIv;
    this.nicknameTv = nicknameTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareAvatarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a parent and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareAvatarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so inflate returns the layout's own root rather than parent.
    // A true attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.share_avatar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareAvatarLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.avatar_iv;
      // findChildViewById searches the children of rootView, not rootView itself. Its generic
      // result is cast to AppCompatImageView at assignment, so a view with this id but another
      // class throws ClassCastException instead of the missing-view error.
      AppCompatImageView avatarIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.marker_bg;
      AppCompatImageView markerBg = ViewBindings.findChildViewById(rootView, id);
      if (markerBg == null) {
        break missingId;
      }

      id = R.id.marker_foot_iv;
      AppCompatImageView markerFootIv = ViewBindings.findChildViewById(rootView, id);
      if (markerFootIv == null) {
        break missingId;
      }

      id = R.id.nickname_tv;
      UTTextView nicknameTv = ViewBindings.findChildViewById(rootView, id);
      if (nicknameTv == null) {
        break missingId;
      }

      // The root cast happens only after all four lookups succeed. A missing child is therefore
      // reported before a root that is not a ConstraintLayout would fail here.
      return new ShareAvatarLayoutBinding((ConstraintLayout) rootView, avatarIv, markerBg,
          markerFootIv, nicknameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
