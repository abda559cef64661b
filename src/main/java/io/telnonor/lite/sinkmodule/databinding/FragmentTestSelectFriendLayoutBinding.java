/*
 * Exposes the thirteen id'd views of fragment_test_select_friend_layout as final fields: a button,
 * a text view, eight check boxes, a RecyclerView and two edit texts. Only a subclass constructor
 * fills the fields, taking views that subclass found while mapping the inflated hierarchy. Static
 * inflate and bind methods create an instance for the fixed layout id; the overloads without a
 * component use DataBindingUtil's default one. Callers read and wire these views directly, since
 * the binding itself sets no values on them.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.telnonor.lite.sinkmodule.R;

public abstract class FragmentTestSelectFriendLayoutBinding extends ViewDataBinding {
  @NonNull
  public final Button bnt;

  @NonNull
  public final AppCompatTextView clear;

  /**
   * Eight CheckBox fields share one type, so the compiler cannot catch a mix-up between them; only
   * the constructor argument order keeps each field on its own box.
   */
  @NonNull
  public final CheckBox hasAffinity;

  @NonNull
  public final CheckBox hasConversation;

  @NonNull
  public final CheckBox hasFriend;

  @NonNull
  public final CheckBox hasGroup;

  @NonNull
  public final CheckBox isHintFriend;

  @NonNull
  public final CheckBox isHintGroup;

  @NonNull
  public final CheckBox isShowSoftKeyboard;

  @NonNull
  public final CheckBox isSingleSelection;

  /**
   * The list view is exposed without an adapter or layout manager; the caller must set both.
   */
  @NonNull
  public final RecyclerView list;

  /**
   * Both edit texts are plain AppCompatEditText fields, so any reading or parsing of their text
   * happens in calling code.
   */
  @NonNull
  public final AppCompatEditText maxHint;

  @NonNull
  public final AppCompatEditText number;

  /**
   * Parameters follow the alphabetical order of field names, not their order in the layout, and
   * the subclass must pass views in this exact order: swapping two CheckBoxes would compile but
   * wire the wrong box.
   */
  protected FragmentTestSelectFriendLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button bnt, AppCompatTextView clear, CheckBox hasAffinity,
      CheckBox hasConversation, CheckBox hasFriend, CheckBox hasGroup, CheckBox isHintFriend,
      CheckBox isHintGroup, CheckBox isShowSoftKeyboard, CheckBox isSingleSelection,
      RecyclerView list, AppCompatEditText maxHint, AppCompatEditText number) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bnt = bnt;
    this.clear = clear;
    this.hasAffinity = hasAffinity;
    this.hasConversation = hasConversation;
    this.hasFriend = hasFriend;
    this.hasGroup = hasGroup;
    this.isHintFriend = isHintFriend;
    this.isHintGroup = isHintGroup;
    this.isShowSoftKeyboard = isShowSoftKeyboard;
    this.isSingleSelection = isSingleSelection;
    this.list = list;
    this.maxHint = maxHint;
    this.number = number;
  }

  /**
   * With attachToRoot true, the root is added to root as part of inflation.
   */
  @NonNull
  public static FragmentTestSelectFriendLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTestSelectFriendLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Passes the fixed layout id, so the returned binding always describes
    // fragment_test_select_friend_layout, whatever parent is given.
    return ViewDataBinding.<FragmentTestSelectFriendLayoutBinding>inflateInternal(inflater, R.layout.fragment_test_select_friend_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTestSelectFriendLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTestSelectFriendLayoutBinding inflate(LayoutInflater inflater,
      Object component) {
    // Uses a null parent and no attaching, so the root has no layout params from a parent until it
    // is added somewhere.
    return ViewDataBinding.<FragmentTestSelectFriendLayoutBinding>inflateInternal(inflater, R.layout.fragment_test_select_friend_layout, null, false, component);
  }

  @NonNull
  public static FragmentTestSelectFriendLayoutBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTestSelectFriendLayoutBinding bind(View view, Object component) {
    // The cast only holds if view is the root of an inflated fragment_test_select_friend_layout
    // hierarchy.
    return (FragmentTestSelectFriendLayoutBinding)bind(component, view, R.layout.fragment_test_select_friend_layout);
  }
}
