/*
 * Binds the single tv_card_count text view of the view_th_card layout. inflate adds that layout
 * straight into a caller's parent, which then serves as the binding's root.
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

public final class ViewThCardBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final UTTextView tvCardCount;

  private ViewThCardBinding(@NonNull View rootView, @NonNull UTTextView tvCardCount) {
    this.rootView = rootView;
    this.tvCardCount = tvCardCount;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewThCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at runtime, so a null parent is rejected here before anything is
    // inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // LayoutInflater attaches the views to a non-null parent, so the return value is dropped and
    // bind searches parent's children.
    inflater.inflate(R.layout.view_th_card, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewThCardBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      // If no child subtree of the root holds tv_card_count, bind throws a NullPointerException
      // whose message carries that id's full resource name.
      id = R.id.tv_card_count;
      UTTextView tvCardCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCardCount == null) {
        break missingId;
      }

      return new ViewThCardBinding(rootView, tvCardCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
