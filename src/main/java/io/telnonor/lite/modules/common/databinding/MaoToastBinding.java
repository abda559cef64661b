/*
 * Binds the mao_toast layout: a FrameLayout root with one required text view, accountToastTx,
 * which bind finds or reports by name in a NullPointerException.
 */
package io.telnonor.lite.modules.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.modules.common.R;
import io.cybezo.utwidget.UTTextView;

public final class MaoToastBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The only child bind requires; when it is absent, no binding can be made.
   */
  @NonNull
  public final UTTextView accountToastTx;

  private MaoToastBinding(@NonNull FrameLayout rootView, @NonNull UTTextView accountToastTx) {
    this.rootView = rootView;
    this.accountToastTx = accountToastTx;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MaoToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaoToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and then attaches through addView, so bind always receives the inflated
    // root; asking to attach with a null parent throws at addView.
    View root = inflater.inflate(R.layout.mao_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaoToastBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its ID left in id.
    int id;
    missingId: {
      id = R.id.accountToastTx;
      UTTextView accountToastTx = ViewBindings.findChildViewById(rootView, id);
      if (accountToastTx == null) {
        break missingId;
      }

      // The root is cast only after the lookup succeeds, so a non-FrameLayout root throws
      // ClassCastException rather than the missing-view error.
      return new MaoToastBinding((FrameLayout) rootView, accountToastTx);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
