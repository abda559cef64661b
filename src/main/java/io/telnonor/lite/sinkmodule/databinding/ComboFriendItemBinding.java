/*
 * Gives typed access to the four ItemDiscoverFrView cells of the combo_friend_item layout, whose
 * root is a LinearLayout. The inflate overloads create the view tree and pass its root to bind.
 * bind finds item1 through item4 in that order and throws a NullPointerException naming the first
 * one missing; otherwise it builds the binding. The root appears twice: as the private rootView
 * returned by getRoot, and as the public lineLay field.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.sinkmodule.R;
import io.cybezo.ui.discover.view.ItemDiscoverFrView;

public final class ComboFriendItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ItemDiscoverFrView item1;

  @NonNull
  public final ItemDiscoverFrView item2;

  @NonNull
  public final ItemDiscoverFrView item3;

  @NonNull
  public final ItemDiscoverFrView item4;

  /**
   * Same LinearLayout object as rootView; no separate lookup is done for it.
   */
  @NonNull
  public final LinearLayout lineLay;

  private ComboFriendItemBinding(@NonNull LinearLayout rootView, @NonNull ItemDiscoverFrView item1,
      @NonNull ItemDiscoverFrView item2, @NonNull ItemDiscoverFrView item3,
      @NonNull ItemDiscoverFrView item4, @NonNull LinearLayout lineLay) {
    this.rootView = rootView;
    this.item1 = item1;
    this.item2 = item2;
    this.item3 = item3;
    this.item4 = item4;
    this.lineLay = lineLay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComboFriendItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComboFriendItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // At this point the parent is used only for layout parameters; with attachToRoot false the
    // view is left detached.
    View root = inflater.inflate(R.layout.combo_friend_item, parent, false);
    // Attaching after inflation keeps root pointing at the inflated layout rather than the parent,
    // so bind searches the right tree. A null parent with true fails here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComboFriendItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Every missing child breaks out of this labelled block with id still set to that child's ID.
    // Reaching the return means all four were found.
    missingId: {
      id = R.id.item1;
      ItemDiscoverFrView item1 = ViewBindings.findChildViewById(rootView, id);
      if (item1 == null) {
        break missingId;
      }

      id = R.id.item2;
      ItemDiscoverFrView item2 = ViewBindings.findChildViewById(rootView, id);
      if (item2 == null) {
        break missingId;
      }

      id = R.id.item3;
      ItemDiscoverFrView item3 = ViewBindings.findChildViewById(rootView, id);
      if (item3 == null) {
        break missingId;
      }

      id = R.id.item4;
      ItemDiscoverFrView item4 = ViewBindings.findChildViewById(rootView, id);
      if (item4 == null) {
        break missingId;
      }

      // Cast of the root itself; a view that is not a LinearLayout fails with ClassCastException
      // before construction.
      LinearLayout lineLay = (LinearLayout) rootView;

      return new ComboFriendItemBinding((LinearLayout) rootView, item1, item2, item3, item4,
          lineLay);
    }
    // For example, if item3 is absent, id holds R.id.item3 and the message ends with that
    // resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
