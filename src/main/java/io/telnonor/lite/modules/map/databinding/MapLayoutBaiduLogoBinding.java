package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.cybezo.utwidget.UTTextView;
import io.telnonor.lite.modules.map.R;

/**
 * Binds R.layout.map_layout_baidu_logo: its root and the 1 view that the code reads.
 */
public final class MapLayoutBaiduLogoBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final UTTextView tvApprovalNumber;

  private MapLayoutBaiduLogoBinding(@NonNull View rootView, @NonNull UTTextView tvApprovalNumber) {
    this.rootView = rootView;
    this.tvApprovalNumber = tvApprovalNumber;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MapLayoutBaiduLogoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.map_layout_baidu_logo, parent);
    return bind(parent);
  }

  @NonNull
  public static MapLayoutBaiduLogoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvApprovalNumber;
      UTTextView tvApprovalNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvApprovalNumber == null) {
        break missingId;
      }

      return new MapLayoutBaiduLogoBinding(rootView, tvApprovalNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
