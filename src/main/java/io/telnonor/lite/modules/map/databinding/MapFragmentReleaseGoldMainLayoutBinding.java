/*
 * Declares the typed view fields of the main release gold layout and the static ways to obtain
 * them. The inflate overloads inflate map_fragment_release_gold_main_layout through
 * ViewDataBinding.inflateInternal, and bind wraps a view that is already inflated. The shorter
 * overloads fill in DataBindingUtil's default component. The overload that takes only an inflater
 * also uses a null parent and no attach. The four fields are final and are set once, in the
 * constructor the implementation class calls with views found in the inflated tree.
 */
package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.telnonor.lite.modules.map.R;
import io.cybezo.utwidget.UTTextView;

public abstract class MapFragmentReleaseGoldMainLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView addBnt;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final UTTextView recordTv;

  @NonNull
  public final UTTextView titleView;

  /**
   * _localFieldCount tells the base class how many observable fields to track. The view arguments
   * are stored exactly as received.
   */
  protected MapFragmentReleaseGoldMainLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView addBnt, RecyclerView listView, UTTextView recordTv,
      UTTextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addBnt = addBnt;
    this.listView = listView;
    this.recordTv = recordTv;
    this.titleView = titleView;
  }

  @NonNull
  public static MapFragmentReleaseGoldMainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is whatever DataBindingUtil has registered, and it may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MapFragmentReleaseGoldMainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes which XML is inflated, so the returned binding always matches this
    // class's fields.
    return ViewDataBinding.<MapFragmentReleaseGoldMainLayoutBinding>inflateInternal(inflater, R.layout.map_fragment_release_gold_main_layout, root, attachToRoot, component);
  }

  @NonNull
  public static MapFragmentReleaseGoldMainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MapFragmentReleaseGoldMainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root comes back detached. The caller must add
    // it to a container.
    return ViewDataBinding.<MapFragmentReleaseGoldMainLayoutBinding>inflateInternal(inflater, R.layout.map_fragment_release_gold_main_layout, null, false, component);
  }

  public static MapFragmentReleaseGoldMainLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MapFragmentReleaseGoldMainLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Finds or creates the binding for the view by this layout id, then casts it to this type.
    return (MapFragmentReleaseGoldMainLayoutBinding)bind(component, view, R.layout.map_fragment_release_gold_main_layout);
  }
}
