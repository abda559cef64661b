/*
 * Holds typed references into the couples_bonus_adapter_heead_layout tree: a ConstraintLayout root
 * with a CouplesBonusAvatar, an AppCompatImageView and a UTTextView beneath it. Both inflate
 * overloads end in bind, which resolves each child by id and builds the holder. Code that already
 * has an inflated tree can call bind directly. Every field is final, so a holder's references
 * never change after construction.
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
import io.cybezo.ui.bonus.view.CouplesBonusAvatar;
import io.cybezo.utwidget.UTTextView;

public final class CouplesBonusAdapterHeeadLayoutBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CouplesBonusAvatar avatarView;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final UTTextView nameTv;

  private CouplesBonusAdapterHeeadLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CouplesBonusAvatar avatarView, @NonNull AppCompatImageView imageView,
      @NonNull UTTextView nameTv) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.imageView = imageView;
    this.nameTv = nameTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CouplesBonusAdapterHeeadLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the inflater nothing to build layout params from, so the root's own XML
    // width and height are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CouplesBonusAdapterHeeadLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so matching layout params are built, and attaching is done by hand
    // below. This keeps the returned root as the inflated layout rather than the parent. When
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.couples_bonus_adapter_heead_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CouplesBonusAdapterHeeadLayoutBinding bind(@NonNull View rootView) {
    // id always holds the id being checked, so after a failed lookup it names the first absent
    // view in lookup order. For example, if avatarView and imageView are found but nameTv is
    // absent, id ends as R.id.nameTv and the exception names it.
    int id;
    missingId: {
      id = R.id.avatarView;
      CouplesBonusAvatar avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.imageView;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.nameTv;
      UTTextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed, so a missing child is reported
      // before a root that is not a ConstraintLayout, which would throw ClassCastException.
      return new CouplesBonusAdapterHeeadLayoutBinding((ConstraintLayout) rootView, avatarView,
          imageView, nameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
