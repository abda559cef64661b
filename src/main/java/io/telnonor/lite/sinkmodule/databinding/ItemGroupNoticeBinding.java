/*
 * Declares the typed fields of the item_group_notice data-binding layout: a ConstraintLayout and
 * two text views. It routes every inflate and bind overload into the data binding library, which
 * creates the concrete binding for this layout. The overloads without a component argument fill in
 * DataBindingUtil's default component and delegate to the deprecated overloads that take one.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.sinkmodule.R;
import io.cybezo.utwidget.UTTextView;

public abstract class ItemGroupNoticeBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout groupNotice;

    @NonNull
    public final UTTextView groupNoticeContentView;

    @NonNull
    public final UTTextView groupNoticeTv;

    /**
     * Subclasses pass the views already extracted from the inflated layout; _localFieldCount is
     * how many observable fields the binding tracks.
     */
    protected ItemGroupNoticeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout groupNotice, UTTextView groupNoticeContentView, UTTextView groupNoticeTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.groupNotice = groupNotice;
        this.groupNoticeContentView = groupNoticeContentView;
        this.groupNoticeTv = groupNoticeTv;
    }

    @NonNull
    public static ItemGroupNoticeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the process-wide default component so callers need not pass one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemGroupNoticeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates item_group_notice and returns the binding the library creates
        // for it, attaching to root only when attachToRoot is true.
        return ViewDataBinding.<ItemGroupNoticeBinding>inflateInternal(inflater, R.layout.item_group_notice, root,
                attachToRoot, component);
    }

    @NonNull
    public static ItemGroupNoticeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemGroupNoticeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Equivalent to inflating with a null root and no attachment, so the returned view has no
        // parent layout params.
        return ViewDataBinding.<ItemGroupNoticeBinding>inflateInternal(inflater, R.layout.item_group_notice, null,
                false, component);
    }

    @NonNull
    public static ItemGroupNoticeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    @Deprecated
    public static ItemGroupNoticeBinding bind(@NonNull View view, @Nullable Object component) {
        // Marked nullable, so callers of this overload must handle a null result; the cast assumes
        // the view was inflated from item_group_notice.
        return (ItemGroupNoticeBinding) bind(component, view, R.layout.item_group_notice);
    }
}
