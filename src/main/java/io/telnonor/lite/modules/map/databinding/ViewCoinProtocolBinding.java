/*
 * Binds the view_coin_protocol layout, whose views are inflated straight into a caller-supplied
 * parent, and exposes its rule text view. inflate adds the layout's views to the parent and then
 * bind looks up tvRule beneath that parent, so the parent itself becomes the root that getRoot
 * returns.
 */
package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.modules.map.R;
import io.cybezo.utwidget.UTTextView;

public final class ViewCoinProtocolBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final UTTextView tvRule;

  private ViewCoinProtocolBinding(@NonNull View rootView, @NonNull UTTextView tvRule) {
    this.rootView = rootView;
    this.tvRule = tvRule;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCoinProtocolBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not checked at runtime, so this explicit check fails with a named
    // exception before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_coin_protocol, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewCoinProtocolBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_rule;
      UTTextView tvRule = ViewBindings.findChildViewById(rootView, id);
      if (tvRule == null) {
        break missingId;
      }

      return new ViewCoinProtocolBinding((View) rootView, tvRule);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
