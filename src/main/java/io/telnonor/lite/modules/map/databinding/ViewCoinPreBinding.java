/*
 * Binds five required child views of the view_coin_pre layout, a CoinCountDownView and four text
 * views, to final fields. inflate places the layout's views into parent and binds parent as the
 * root. bind works on any view holding all five ids and throws, naming the first one that is
 * missing.
 */
package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.map.treasureHunt.view.CoinCountDownView;
import io.telnonor.lite.modules.map.R;
import io.cybezo.utwidget.UTTextView;

public final class ViewCoinPreBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * btnSubscribe and btnSubscribed are separate views with separate ids, and both must be present
   * for bind to succeed.
   */
  @NonNull
  public final UTTextView btnSubscribe;

  @NonNull
  public final UTTextView btnSubscribed;

  @NonNull
  public final CoinCountDownView countDownView;

  @NonNull
  public final UTTextView tvHint;

  @NonNull
  public final UTTextView tvTitle;

  private ViewCoinPreBinding(@NonNull View rootView, @NonNull UTTextView btnSubscribe,
      @NonNull UTTextView btnSubscribed, @NonNull CoinCountDownView countDownView,
      @NonNull UTTextView tvHint, @NonNull UTTextView tvTitle) {
    this.rootView = rootView;
    this.btnSubscribe = btnSubscribe;
    this.btnSubscribed = btnSubscribed;
    this.countDownView = countDownView;
    this.tvHint = tvHint;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCoinPreBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked before inflating, because parent is both where the views go and what the binding
    // keeps.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_coin_pre, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewCoinPreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each id is stored before its search. If btn_subscribe and btn_subscribed exist but
      // count_down_view does not, the break leaves id as R.id.count_down_view, and the tv_hint and
      // tv_title searches are skipped.
      id = R.id.btn_subscribe;
      UTTextView btnSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (btnSubscribe == null) {
        break missingId;
      }

      id = R.id.btn_subscribed;
      UTTextView btnSubscribed = ViewBindings.findChildViewById(rootView, id);
      if (btnSubscribed == null) {
        break missingId;
      }

      id = R.id.count_down_view;
      CoinCountDownView countDownView = ViewBindings.findChildViewById(rootView, id);
      if (countDownView == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      UTTextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_title;
      UTTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ViewCoinPreBinding(rootView, btnSubscribe, btnSubscribed, countDownView, tvHint,
          tvTitle);
    }
    // getResourceName maps the stored id to its full resource name, here one ending in
    // id/count_down_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
