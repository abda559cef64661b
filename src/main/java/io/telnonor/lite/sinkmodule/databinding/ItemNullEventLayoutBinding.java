/*
 * View binding for item_null_event_layout, whose root is a LinearLayout and whose children are not
 * exposed. The inflate overloads build the tree and then call bind, which only wraps the root.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.telnonor.lite.sinkmodule.R;

public final class ItemNullEventLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemNullEventLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNullEventLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNullEventLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater so parent only supplies layout params, then adds the root
    // itself when asked; parent must be non-null in that case.
    View root = inflater.inflate(R.layout.item_null_event_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNullEventLayoutBinding bind(@NonNull View rootView) {
    // A null root fails here with an NPE whose message is "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout fails this cast with ClassCastException.
    return new ItemNullEventLayoutBinding((LinearLayout) rootView);
  }
}
