/*
 * Binds view_coin_rule, whose views are inflated directly into a parent supplied by the caller,
 * and exposes the RecyclerView found there. The parent becomes the root, so the lookup in bind
 * searches all of the parent's descendants, not only the newly inflated ones.
 */
package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.modules.map.R;

public final class ViewCoinRuleBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private ViewCoinRuleBinding(@NonNull View rootView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCoinRuleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_coin_rule, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewCoinRuleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ViewCoinRuleBinding((View) rootView, recyclerView);
    }
    // Reached only by a break from the block above; getResourceName turns the numeric id into a
    // name of the form package:id/recycler_view before the exception is thrown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
