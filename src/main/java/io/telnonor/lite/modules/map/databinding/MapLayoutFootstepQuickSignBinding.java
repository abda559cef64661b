/*
 * Binds a layout whose views are inflated straight into a caller-given parent, which then serves
 * as the root. bind requires four children: an animation frame, a ViewPager2, a shadow view and a
 * stroke text view. It reports the first one missing by resource name. The binding keeps the four
 * views as public final fields for the caller to drive.
 */
package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import io.telnonor.lite.modules.map.R;
import io.cybezo.view.StrokeTextView;

public final class MapLayoutFootstepQuickSignBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout layoutAnim;

  @NonNull
  public final ViewPager2 pagerQuickSign;

  @NonNull
  public final View shadowQuickSign;

  @NonNull
  public final StrokeTextView tvSignSuccess;

  private MapLayoutFootstepQuickSignBinding(@NonNull View rootView,
      @NonNull FrameLayout layoutAnim, @NonNull ViewPager2 pagerQuickSign,
      @NonNull View shadowQuickSign, @NonNull StrokeTextView tvSignSuccess) {
    this.rootView = rootView;
    this.layoutAnim = layoutAnim;
    this.pagerQuickSign = pagerQuickSign;
    this.shadowQuickSign = shadowQuickSign;
    this.tvSignSuccess = tvSignSuccess;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MapLayoutFootstepQuickSignBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected with the message "parent", because the annotation alone does not
    // stop one.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The views are attached to parent and the returned view is discarded. bind then searches
    // parent's whole subtree, so a view with the same id already inside parent could be picked up
    // instead.
    inflater.inflate(R.layout.map_layout_footstep_quick_sign, parent);
    return bind(parent);
  }

  @NonNull
  public static MapLayoutFootstepQuickSignBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in field order and stop at the first null, so only one missing id is reported
    // even if several are absent.
    missingId: {
      id = R.id.layout_anim;
      FrameLayout layoutAnim = ViewBindings.findChildViewById(rootView, id);
      if (layoutAnim == null) {
        break missingId;
      }

      id = R.id.pager_quick_sign;
      ViewPager2 pagerQuickSign = ViewBindings.findChildViewById(rootView, id);
      if (pagerQuickSign == null) {
        break missingId;
      }

      id = R.id.shadow_quick_sign;
      View shadowQuickSign = ViewBindings.findChildViewById(rootView, id);
      if (shadowQuickSign == null) {
        break missingId;
      }

      id = R.id.tv_sign_success;
      StrokeTextView tvSignSuccess = ViewBindings.findChildViewById(rootView, id);
      if (tvSignSuccess == null) {
        break missingId;
      }

      // Reached only when all four views were found.
      return new MapLayoutFootstepQuickSignBinding(rootView, layoutAnim, pagerQuickSign,
          shadowQuickSign, tvSignSuccess);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
