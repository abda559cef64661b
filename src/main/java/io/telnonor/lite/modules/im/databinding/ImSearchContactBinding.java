/*
 * Exposes the eight views of the im_search_contact layout (title, edit field, error text, share
 * text, image buttons and search button) as public final fields, together with static factories.
 * The plain inflate and bind overloads supply the default binding component and forward to the
 * deprecated ones, which pass the fixed layout id to ViewDataBinding and cast the resulting
 * binding to this type.
 */
package io.telnonor.lite.modules.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.modules.im.R;
import io.cybezo.utwidget.UTButton;
import io.cybezo.utwidget.UTTextView;

/**
 * Abstract base whose fields are assigned once through the protected constructor by the concrete
 * binding.
 */
public abstract class ImSearchContactBinding extends ViewDataBinding {
    /**
     * All eight view fields are final, so each keeps pointing at the same view for the binding's
     * lifetime.
     */
    public final ImageView addFormContact;
    public final UTTextView errorTxt;
    public final AppCompatEditText friendSearchEdit;
    public final UTTextView friendSearchTitle;
    public final ImageView qrCode;
    public final UTButton searchBtn;
    public final ImageView searchIm;
    public final UTTextView shareToFriend;

    protected ImSearchContactBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView addFormContact, UTTextView errorTxt, AppCompatEditText friendSearchEdit, UTTextView friendSearchTitle, ImageView qrCode, UTButton searchBtn, ImageView searchIm, UTTextView shareToFriend) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addFormContact = addFormContact;
        this.errorTxt = errorTxt;
        this.friendSearchEdit = friendSearchEdit;
        this.friendSearchTitle = friendSearchTitle;
        this.qrCode = qrCode;
        this.searchBtn = searchBtn;
        this.searchIm = searchIm;
        this.shareToFriend = shareToFriend;
    }

    /**
     * A non-null root supplies layout parameters; attachToRoot decides whether the tree is added
     * to it at once.
     */
    public static ImSearchContactBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ImSearchContactBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The fixed layout id means this factory only ever produces im_search_contact bindings.
        return (ImSearchContactBinding) ViewDataBinding.inflateInternal(inflater, R.layout.im_search_contact, root, attachToRoot, component);
    }

    public static ImSearchContactBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ImSearchContactBinding inflate(LayoutInflater inflater, Object component) {
        // With a null parent and attach false, the inflated root is left detached for the caller
        // to place.
        return (ImSearchContactBinding) ViewDataBinding.inflateInternal(inflater, R.layout.im_search_contact, null, false, component);
    }

    public static ImSearchContactBinding bind(View view) {
        // Delegates with the default component, so callers need not supply one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ImSearchContactBinding bind(View view, Object component) {
        // view must be the root of an im_search_contact tree, or the layout id will not match.
        return (ImSearchContactBinding) bind(component, view, R.layout.im_search_contact);
    }
}
