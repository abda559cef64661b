/*
 * Binds the share_pops_v2 layout by resolving five child views by id, two of them typed only as
 * View, and wrapping them with the ConstraintLayout root in a SharePopsV2Binding. Inflation always
 * ends in bind, so both entry points apply the same checks. The first absent id aborts
 * construction with an exception that carries that id's resource name.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.sinkmodule.R;

public final class SharePopsV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so callers get no subclass methods without casting it themselves.
   */
  @NonNull
  public final View bkView;

  @NonNull
  public final View bkView2;

  @NonNull
  public final FrameLayout shareCard;

  @NonNull
  public final FrameLayout shareRoot;

  @NonNull
  public final ConstraintLayout shareRootCons;

  private SharePopsV2Binding(@NonNull ConstraintLayout rootView, @NonNull View bkView,
      @NonNull View bkView2, @NonNull FrameLayout shareCard, @NonNull FrameLayout shareRoot,
      @NonNull ConstraintLayout shareRootCons) {
    this.rootView = rootView;
    this.bkView = bkView;
    this.bkView2 = bkView2;
    this.shareCard = shareCard;
    this.shareRoot = shareRoot;
    this.shareRootCons = shareRootCons;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SharePopsV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SharePopsV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, with the parent used only for layout params. The optional
    // addView below does the attaching, and passing true with a null parent fails there.
    View root = inflater.inflate(R.layout.share_pops_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SharePopsV2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The checks run in the order bkView, bkView2, shareCard, shareRoot, shareRootCons, and only
    // the earliest missing view is reported. For instance, if shareCard and shareRoot are both
    // absent, the message names shareCard.
    missingId: {
      id = R.id.bkView;
      View bkView = ViewBindings.findChildViewById(rootView, id);
      if (bkView == null) {
        break missingId;
      }

      id = R.id.bkView2;
      View bkView2 = ViewBindings.findChildViewById(rootView, id);
      if (bkView2 == null) {
        break missingId;
      }

      id = R.id.shareCard;
      FrameLayout shareCard = ViewBindings.findChildViewById(rootView, id);
      if (shareCard == null) {
        break missingId;
      }

      id = R.id.shareRoot;
      FrameLayout shareRoot = ViewBindings.findChildViewById(rootView, id);
      if (shareRoot == null) {
        break missingId;
      }

      id = R.id.shareRootCons;
      ConstraintLayout shareRootCons = ViewBindings.findChildViewById(rootView, id);
      if (shareRootCons == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the cast still throws if the root is not a
      // ConstraintLayout.
      return new SharePopsV2Binding((ConstraintLayout) rootView, bkView, bkView2, shareCard,
          shareRoot, shareRootCons);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
