/*
 * Wraps the permission item 4 layout, whose only referenced view is the LinearLayout at its root,
 * so binding needs no child lookups. inflate creates the layout unattached, attaches it to the
 * parent only on request, then calls bind. bind rejects null and casts the root, so a
 * non-LinearLayout root throws ClassCastException.
 */
package io.telnonor.lite.modules.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.telnonor.lite.modules.common.R;

/**
 * Generated class from input file common_xiaomi_permission_item_4_layout.xml
 *
 */
public final class CommonXiaomiPermissionItem4LayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private CommonXiaomiPermissionItem4LayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonXiaomiPermissionItem4LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonXiaomiPermissionItem4LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching and makes it return the new view; the
    // addView below does the attaching when requested.
    View root = inflater.inflate(R.layout.common_xiaomi_permission_item_4_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonXiaomiPermissionItem4LayoutBinding bind(@NonNull View rootView) {
    // This explicit check is the only guard against null, since casting null succeeds and the
    // holder would otherwise keep a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CommonXiaomiPermissionItem4LayoutBinding((LinearLayout) rootView);
  }
}
