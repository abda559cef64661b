/*
 * Wraps a couples_bonus_avatar_layout tree: a ConstraintLayout root, a plain View named avatarBg2
 * and two AvatarOnlineImageView children. Callers inflate it through either overload or pass an
 * existing tree to bind. All paths end in bind, which looks the three children up by id under the
 * root. It then returns a holder with all of them, or throws naming the first id that is absent.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.sinkmodule.R;
import io.telnonor.lite.widget.AvatarOnlineImageView;

public final class CouplesBonusAvatarLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View avatarBg2;

  @NonNull
  public final AvatarOnlineImageView avatarImage1;

  @NonNull
  public final AvatarOnlineImageView avatarImage2;

  private CouplesBonusAvatarLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull View avatarBg2, @NonNull AvatarOnlineImageView avatarImage1,
      @NonNull AvatarOnlineImageView avatarImage2) {
    this.rootView = rootView;
    this.avatarBg2 = avatarBg2;
    this.avatarImage1 = avatarImage1;
    this.avatarImage2 = avatarImage2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CouplesBonusAvatarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching; the caller adds getRoot()
    // to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CouplesBonusAvatarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honoured by calling addView afterwards, so the returned root is always the
    // inflated layout. A true flag with a null parent cannot be used.
    View root = inflater.inflate(R.layout.couples_bonus_avatar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CouplesBonusAvatarLayoutBinding bind(@NonNull View rootView) {
    // Lookups run avatarBg2, then avatarImage1, then avatarImage2 and stop at the first miss. With
    // avatarBg2 present and avatarImage1 absent, the block exits holding R.id.avatarImage1, and
    // avatarImage2 is never searched.
    int id;
    missingId: {
      id = R.id.avatarBg2;
      View avatarBg2 = ViewBindings.findChildViewById(rootView, id);
      if (avatarBg2 == null) {
        break missingId;
      }

      id = R.id.avatarImage1;
      AvatarOnlineImageView avatarImage1 = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage1 == null) {
        break missingId;
      }

      id = R.id.avatarImage2;
      AvatarOnlineImageView avatarImage2 = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage2 == null) {
        break missingId;
      }

      return new CouplesBonusAvatarLayoutBinding((ConstraintLayout) rootView, avatarBg2,
          avatarImage1, avatarImage2);
    }
    // getResourceName turns the numeric id into its full resource name so the exception text is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
