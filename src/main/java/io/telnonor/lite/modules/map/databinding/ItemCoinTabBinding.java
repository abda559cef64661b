/*
 * Wraps the item_coin_tab layout, whose one bound child is a CoinRuleView found under rule_view
 * and kept with the ConstraintLayout root.
 */
package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.map.treasureHunt.view.CoinRuleView;
import io.telnonor.lite.modules.map.R;

public final class ItemCoinTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CoinRuleView ruleView;

  private ItemCoinTabBinding(@NonNull ConstraintLayout rootView, @NonNull CoinRuleView ruleView) {
    this.rootView = rootView;
    this.ruleView = ruleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCoinTabBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCoinTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens on the next lines, not in the inflater, so a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_coin_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCoinTabBinding bind(@NonNull View rootView) {
    // With a single lookup there is no chain to break out of, so the missing-view check throws
    // directly.
    int id = R.id.rule_view;
    CoinRuleView ruleView = ViewBindings.findChildViewById(rootView, id);
    if (ruleView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires the layout root to be a ConstraintLayout.
    return new ItemCoinTabBinding((ConstraintLayout) rootView, ruleView);
  }
}
