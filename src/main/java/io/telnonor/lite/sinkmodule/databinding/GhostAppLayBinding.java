package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import io.cybezo.utwidget.UTTextView;
import io.telnonor.lite.sinkmodule.R;
import io.cybezo.ui.mine.ghost.GhostTabView;

public abstract class GhostAppLayBinding extends ViewDataBinding {
  @NonNull
  public final ViewPager ghostPeoplePage;

  @NonNull
  public final GhostTabView ghostTabView;

  @NonNull
  public final UTTextView hintMsg;

  @NonNull
  public final TabLayout tabLay;

  protected GhostAppLayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewPager ghostPeoplePage,
      GhostTabView ghostTabView,
      UTTextView hintMsg,
      TabLayout tabLay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ghostPeoplePage = ghostPeoplePage;
    this.ghostTabView = ghostTabView;
    this.hintMsg = hintMsg;
    this.tabLay = tabLay;
  }

  @NonNull
  public static GhostAppLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GhostAppLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GhostAppLayBinding>inflateInternal(inflater, R.layout.ghost_app_lay, root, attachToRoot, component);
  }

  @NonNull
  public static GhostAppLayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GhostAppLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<GhostAppLayBinding>inflateInternal(inflater, R.layout.ghost_app_lay, null, false, component);
  }

  public static GhostAppLayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GhostAppLayBinding bind(@NonNull View view, @Nullable Object component) {
    return (GhostAppLayBinding)bind(component, view, R.layout.ghost_app_lay);
  }
}
