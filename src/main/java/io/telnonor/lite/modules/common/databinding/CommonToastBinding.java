/*
 * Binds the toast layout's FrameLayout root and its single required text view into one typed
 * holder. Callers either use inflate, which builds the layout detached and then passes it to bind,
 * or call bind on a view they already have. bind looks the child up by id and throws if it is
 * absent, so every holder it returns has both references set.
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

/**
 * Generated class from input file common_toast.xml
 *
 */
public final class CommonToastBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final UTTextView accountToastTx;

  private CommonToastBinding(@NonNull FrameLayout rootView,
      @NonNull UTTextView accountToastTx) {
    this.rootView = rootView;
    this.accountToastTx = accountToastTx;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the new root rather than the parent. addView
    // below attaches it only when asked, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.common_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonToastBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup jump past the constructor to the shared error path,
    // with id still holding the id that was not found.
    missingId: {
      id = R.id.accountToastTx;
      UTTextView accountToastTx = ViewBindings.findChildViewById(rootView, id);
      if (accountToastTx == null) {
        break missingId;
      }

      return new CommonToastBinding((FrameLayout) rootView, accountToastTx);
    }
    // Turns the numeric id into its resource name so the exception message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
