/*
 * Binds the item_share_time layout, a ConstraintLayout root holding one required TextView. Callers
 * get the root and that view from one lookup. Both inflate overloads inflate without attaching,
 * attach by hand if asked, and pass the root to bind, which throws a NullPointerException naming
 * item_share_time if the view is absent.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.sinkmodule.R;

public final class ItemShareTimeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemShareTime;

  private ItemShareTimeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemShareTime) {
    this.rootView = rootView;
    this.itemShareTime = itemShareTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShareTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShareTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred to the addView call below; a null parent with attachToParent true
    // throws there.
    View root = inflater.inflate(R.layout.item_share_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShareTimeBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block with id still set, reaching the throw that names
    // it.
    missingId: {
      id = R.id.item_share_time;
      TextView itemShareTime = ViewBindings.findChildViewById(rootView, id);
      if (itemShareTime == null) {
        break missingId;
      }

      // The cast also requires the root to be a ConstraintLayout; the TextView is found only among
      // descendants, not as the root itself.
      return new ItemShareTimeBinding((ConstraintLayout) rootView, itemShareTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
