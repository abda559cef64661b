/*
 * Wraps the inflated activity_change_result layout: a LinearLayoutCompat root holding one required
 * UTFrameAnimView. inflate builds the view tree and hands it to bind. bind looks up the child and
 * throws if it is absent; otherwise it returns a holder whose fields never change afterwards.
 */
package io.telnonor.lite.modules.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.modules.usercenter.R;
import io.cybezo.utwidget.UTFrameAnimView;

public final class ActivityChangeResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final UTFrameAnimView frameAnimView;

  private ActivityChangeResultBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull UTFrameAnimView frameAnimView) {
    this.rootView = rootView;
    this.frameAnimView = frameAnimView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangeResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent so the root takes its LayoutParams from it, but does not attach
    // here. Attaching inside inflate would make LayoutInflater return the parent instead of the
    // layout root.
    View root = inflater.inflate(R.layout.activity_change_result, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangeResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.frameAnimView;
      UTFrameAnimView frameAnimView = ViewBindings.findChildViewById(rootView, id);
      if (frameAnimView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayoutCompat.
      return new ActivityChangeResultBinding((LinearLayoutCompat) rootView, frameAnimView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
