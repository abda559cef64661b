/*
 * Holds typed references to the tab strip, title and pager of the event-list layout through view
 * binding. inflate creates the tree and passes it to bind. bind finds each child by id and builds
 * the holder, or throws with the resource name of the first missing id.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import io.telnonor.lite.sinkmodule.R;
import io.cybezo.utwidget.UTTextView;

public final class FragmentMyEventlistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout tabMyEvent;

  @NonNull
  public final UTTextView tvTitle;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentMyEventlistBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout tabMyEvent, @NonNull UTTextView tvTitle, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.tabMyEvent = tabMyEvent;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyEventlistBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyEventlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_my_eventlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyEventlistBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path, with id still
    // holding the failing id.
    missingId: {
      id = R.id.tab_my_event;
      TabLayout tabMyEvent = ViewBindings.findChildViewById(rootView, id);
      if (tabMyEvent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      UTTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new FragmentMyEventlistBinding((ConstraintLayout) rootView, tabMyEvent, tvTitle,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Lookups run tab, title, then pager, so only the first missing one of these is named.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
