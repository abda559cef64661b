/*
 * Binds the create-place layout, which is always inflated into a caller-supplied parent. That
 * parent then serves as the binding's root. bind looks up the five child views by id under the
 * root, in a fixed order. It fails fast, naming the first one that is missing, so a binding is
 * only ever built with all five views present.
 */
package io.telnonor.lite.modules.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.modules.common.R;
import io.cybezo.utwidget.UTTextView;

public final class LayoutCreatePlaceBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView btnNext;

  @NonNull
  public final ImageView btnOk;

  @NonNull
  public final AppCompatEditText edPlaceName;

  @NonNull
  public final ImageView imgPlaceIcon;

  @NonNull
  public final UTTextView tvPlaceName;

  private LayoutCreatePlaceBinding(@NonNull View rootView, @NonNull ImageView btnNext,
      @NonNull ImageView btnOk, @NonNull AppCompatEditText edPlaceName,
      @NonNull ImageView imgPlaceIcon, @NonNull UTTextView tvPlaceName) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnOk = btnOk;
    this.edPlaceName = edPlaceName;
    this.imgPlaceIcon = imgPlaceIcon;
    this.tvPlaceName = tvPlaceName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCreatePlaceBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent, so binding parent finds them
    // among its descendants.
    inflater.inflate(R.layout.layout_create_place, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutCreatePlaceBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id before checking, so after a break id names the missing view; for
    // example, if btn_ok is absent, id holds R.id.btn_ok and the message names it.
    missingId: {
      id = R.id.btn_next;
      ImageView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      ImageView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.ed_place_name;
      AppCompatEditText edPlaceName = ViewBindings.findChildViewById(rootView, id);
      if (edPlaceName == null) {
        break missingId;
      }

      id = R.id.img_place_icon;
      ImageView imgPlaceIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgPlaceIcon == null) {
        break missingId;
      }

      id = R.id.tv_place_name;
      UTTextView tvPlaceName = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaceName == null) {
        break missingId;
      }

      // rootView stays a plain View with no cast, since it is whatever parent the caller inflated
      // into.
      return new LayoutCreatePlaceBinding(rootView, btnNext, btnOk, edPlaceName, imgPlaceIcon,
          tvPlaceName);
    }
    // getResourceName turns the id into a readable name for the message; an id unknown to the
    // resources would throw there instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
