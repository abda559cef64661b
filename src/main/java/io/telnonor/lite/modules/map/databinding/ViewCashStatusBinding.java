/*
 * Gives typed access to the button and two text views of the view_cash_status layout. inflate adds
 * the layout's views straight into parent and then binds parent itself, so parent becomes the root
 * this binding returns.
 */
package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.modules.map.R;
import io.cybezo.utwidget.UTButton;
import io.cybezo.utwidget.UTTextView;

public final class ViewCashStatusBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final UTButton btn;

  @NonNull
  public final UTTextView tvDescribe;

  @NonNull
  public final UTTextView tvStatus;

  private ViewCashStatusBinding(@NonNull View rootView, @NonNull UTButton btn,
      @NonNull UTTextView tvDescribe, @NonNull UTTextView tvStatus) {
    this.rootView = rootView;
    this.btn = btn;
    this.tvDescribe = tvDescribe;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCashStatusBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // NonNull is not enforced at runtime, so a null parent is caught here by name before
    // inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_cash_status, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewCashStatusBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each id is stored before its lookup, so a break leaves id naming the first view not found,
      // and the later lookups are skipped.
      id = R.id.btn;
      UTButton btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.tv_describe;
      UTTextView tvDescribe = ViewBindings.findChildViewById(rootView, id);
      if (tvDescribe == null) {
        break missingId;
      }

      id = R.id.tv_status;
      UTTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      return new ViewCashStatusBinding(rootView, btn, tvDescribe, tvStatus);
    }
    // getResourceName turns the numeric id into its name, for example one ending in id/tv_status,
    // for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
