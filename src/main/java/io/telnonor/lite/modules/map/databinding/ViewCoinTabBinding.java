/*
 * Binds view_coin_tab, inflated into a given parent, and exposes its TabLayoutView as tabLayout.
 * When starting from a bare parent, inflate must run before bind, because bind only searches for
 * the tab view and throws a NullPointerException naming tab_layout if it is absent.
 */
package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.component.tab.TabLayoutView;
import io.telnonor.lite.modules.map.R;

public final class ViewCoinTabBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TabLayoutView tabLayout;

  private ViewCoinTabBinding(@NonNull View rootView, @NonNull TabLayoutView tabLayout) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCoinTabBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_coin_tab, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewCoinTabBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tab_layout;
      TabLayoutView tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // The cast to View is a no-op widening; the stored root is whatever view was passed in,
      // which is the parent when called from inflate.
      return new ViewCoinTabBinding((View) rootView, tabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
