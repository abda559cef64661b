/*
 * Wraps the layout_me_vip_subscribe tree, whose root ConstraintLayout is also exposed as
 * clVipSubscribe, together with three text views found by id. bind casts the root first, then
 * looks up the three children in order and throws on the first absent one.
 */
package io.telnonor.lite.modules.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.modules.user.R;
import io.cybezo.utwidget.UTTextView;

public final class LayoutMeVipSubscribeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, because bind fills it by casting the root rather than by an id
   * lookup.
   */
  @NonNull
  public final ConstraintLayout clVipSubscribe;

  @NonNull
  public final UTTextView tvMeVipFree;

  @NonNull
  public final UTTextView tvUserMeUpgrade;

  @NonNull
  public final UTTextView tvUserMeVipReminders;

  private LayoutMeVipSubscribeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clVipSubscribe, @NonNull UTTextView tvMeVipFree,
      @NonNull UTTextView tvUserMeUpgrade, @NonNull UTTextView tvUserMeVipReminders) {
    this.rootView = rootView;
    this.clVipSubscribe = clVipSubscribe;
    this.tvMeVipFree = tvMeVipFree;
    this.tvUserMeUpgrade = tvUserMeUpgrade;
    this.tvUserMeVipReminders = tvUserMeVipReminders;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMeVipSubscribeBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached binding. The caller must add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMeVipSubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params here. Attaching is left to the check below.
    View root = inflater.inflate(R.layout.layout_me_vip_subscribe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMeVipSubscribeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Done before any lookup, so a root that is not a ConstraintLayout throws a
      // ClassCastException before any id is checked.
      ConstraintLayout clVipSubscribe = (ConstraintLayout) rootView;

      // id is set before each search so that a break leaves it naming the missing view. For
      // example, if tvUserMeUpgrade is absent, the message names tvUserMeUpgrade even though
      // tvMeVipFree was found.
      id = R.id.tvMeVipFree;
      UTTextView tvMeVipFree = ViewBindings.findChildViewById(rootView, id);
      if (tvMeVipFree == null) {
        break missingId;
      }

      id = R.id.tvUserMeUpgrade;
      UTTextView tvUserMeUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (tvUserMeUpgrade == null) {
        break missingId;
      }

      id = R.id.tvUserMeVipReminders;
      UTTextView tvUserMeVipReminders = ViewBindings.findChildViewById(rootView, id);
      if (tvUserMeVipReminders == null) {
        break missingId;
      }

      return new LayoutMeVipSubscribeBinding((ConstraintLayout) rootView, clVipSubscribe,
          tvMeVipFree, tvUserMeUpgrade, tvUserMeVipReminders);
    }
    // Only reachable through a break, so id always holds a real id at this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
