/*
 * Gives typed access to the seven child views of discover_no_add_love_view, which are inflated
 * directly into a parent the caller supplies. inflate adds the layout to that parent and then
 * calls bind on it, so getRoot returns the parent. bind resolves the ids one by one. It either
 * returns a binding holding all seven views or throws, naming the first id it could not find.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.sinkmodule.R;
import io.cybezo.ui.discover.view.RelationItemView;
import io.cybezo.utwidget.UTButton;
import io.cybezo.utwidget.UTTextView;

public final class DiscoverNoAddLoveViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout cancelApply;

  @NonNull
  public final UTTextView loveName;

  @NonNull
  public final UTTextView loveState;

  @NonNull
  public final ImageView noloveAvatar;

  @NonNull
  public final RelationItemView pendingPeople;

  @NonNull
  public final UTTextView sendTv;

  @NonNull
  public final UTButton unBindBtn;

  private DiscoverNoAddLoveViewBinding(@NonNull View rootView, @NonNull FrameLayout cancelApply,
      @NonNull UTTextView loveName, @NonNull UTTextView loveState, @NonNull ImageView noloveAvatar,
      @NonNull RelationItemView pendingPeople, @NonNull UTTextView sendTv,
      @NonNull UTButton unBindBtn) {
    this.rootView = rootView;
    this.cancelApply = cancelApply;
    this.loveName = loveName;
    this.loveState = loveState;
    this.noloveAvatar = noloveAvatar;
    this.pendingPeople = pendingPeople;
    this.sendTv = sendTv;
    this.unBindBtn = unBindBtn;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscoverNoAddLoveViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent would leave nowhere to put the layout, so it is rejected before inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.discover_no_add_love_view, parent);
    // Binding the parent rather than a returned view works because the inflated children now sit
    // under it.
    return bind(parent);
  }

  @NonNull
  public static DiscoverNoAddLoveViewBinding bind(@NonNull View rootView) {
    int id;
    // The label and the id variable work together: a break leaves id holding the failed lookup,
    // which the code after the block turns into a name.
    missingId: {
      id = R.id.cancelApply;
      // Lookups start from rootView's children, so the root itself never matches any of these ids.
      FrameLayout cancelApply = ViewBindings.findChildViewById(rootView, id);
      if (cancelApply == null) {
        break missingId;
      }

      id = R.id.loveName;
      UTTextView loveName = ViewBindings.findChildViewById(rootView, id);
      if (loveName == null) {
        break missingId;
      }

      id = R.id.loveState;
      UTTextView loveState = ViewBindings.findChildViewById(rootView, id);
      if (loveState == null) {
        break missingId;
      }

      id = R.id.noloveAvatar;
      ImageView noloveAvatar = ViewBindings.findChildViewById(rootView, id);
      if (noloveAvatar == null) {
        break missingId;
      }

      id = R.id.pendingPeople;
      // The declared type comes from the variable; if the layout puts another kind of view under
      // pendingPeople, the assignment throws ClassCastException instead of reaching the missing-id
      // path.
      RelationItemView pendingPeople = ViewBindings.findChildViewById(rootView, id);
      if (pendingPeople == null) {
        break missingId;
      }

      id = R.id.sendTv;
      UTTextView sendTv = ViewBindings.findChildViewById(rootView, id);
      if (sendTv == null) {
        break missingId;
      }

      id = R.id.unBindBtn;
      UTButton unBindBtn = ViewBindings.findChildViewById(rootView, id);
      if (unBindBtn == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned views.
      return new DiscoverNoAddLoveViewBinding(rootView, cancelApply, loveName, loveState,
          noloveAvatar, pendingPeople, sendTv, unBindBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException carrying the resource name, so the error names the view
    // that the layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
