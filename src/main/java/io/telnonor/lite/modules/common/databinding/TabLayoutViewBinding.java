/*
 * Wraps the tab_layout_view layout: a LinearLayout root holding a BannerView and a TabLayout, each
 * kept as a typed field. Both inflate overloads build the view tree and pass its root to bind, and
 * callers that already hold the inflated root can call bind directly. bind resolves each required
 * child by id and constructs the binding only when all are found, otherwise it throws. The fields
 * are assigned once in the constructor and never reassigned.
 */
package io.telnonor.lite.modules.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import io.telnonor.lite.component.banner.BannerView;
import io.telnonor.lite.modules.common.R;

public final class TabLayoutViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BannerView bannerView;

  @NonNull
  public final TabLayout commonLayoutTab;

  private TabLayoutViewBinding(@NonNull LinearLayout rootView, @NonNull BannerView bannerView,
      @NonNull TabLayout commonLayoutTab) {
    this.rootView = rootView;
    this.bannerView = bannerView;
    this.commonLayoutTab = commonLayoutTab;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabLayoutViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the root gets no layout params from a parent and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabLayoutViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false because with true LayoutInflater returns the parent instead
    // of the inflated root, and bind would then receive the wrong view; attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.tab_layout_view, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabLayoutViewBinding bind(@NonNull View rootView) {
    // Breaks out to report the first required view that is missing.
    int id;
    missingId: {
      id = R.id.bannerView;
      BannerView bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.common_layout_tab;
      TabLayout commonLayoutTab = ViewBindings.findChildViewById(rootView, id);
      if (commonLayoutTab == null) {
        break missingId;
      }

      // The layout's root element must be a LinearLayout, or this cast throws ClassCastException.
      return new TabLayoutViewBinding((LinearLayout) rootView, bannerView, commonLayoutTab);
    }
    // Reached only through a break, so id is the first lookup that failed: if bannerView is found
    // but common_layout_tab is not, the message names common_layout_tab.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
