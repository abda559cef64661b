package io.telnonor.lite.sinkmodule.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.sinkmodule.R;

public class FragmentNotificationManagerBindingImpl extends FragmentNotificationManagerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.friendsRv, 1);
        sViewsWithIds.put(R.id.switchAlbum, 2);
        sViewsWithIds.put(R.id.switchBBS, 3);
        sViewsWithIds.put(R.id.switchEarthquake, 4);
        sViewsWithIds.put(R.id.switchFoot, 5);
        sViewsWithIds.put(R.id.switchNewLocation, 6);
        sViewsWithIds.put(R.id.switchNow, 7);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentNotificationManagerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentNotificationManagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (io.cybezo.ui.mine.view.SwitchSettingView) bindings[2]
            , (io.cybezo.ui.mine.view.SwitchSettingView) bindings[3]
            , (io.cybezo.ui.mine.view.SwitchSettingView) bindings[4]
            , (io.cybezo.ui.mine.view.SwitchSettingView) bindings[5]
            , (io.cybezo.ui.mine.view.SwitchSettingView) bindings[6]
            , (io.cybezo.ui.mine.view.SwitchSettingView) bindings[7]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
