/*
 * Binds the dialog_privacy_11 layout by locating its views by id, handing them to the
 * DialogPrivacy11Binding superclass and tracking one dirty flag. The constructor maps the view
 * tree, links both ViewStubProxy fields back to this binding, then calls invalidateAll. Through
 * requestRebind this leads to executeBindings, which clears the flag and runs the bindings of any
 * stubs that have been inflated. No variables or observed fields are bound, so the flag is the
 * only state.
 */
package com.dramero.privacy_dialog.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.dramero.privacy_dialog.R;

public class DialogPrivacy11BindingImpl extends DialogPrivacy11Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.group, 1);
        sViewsWithIds.put(R.id.group_1_content, 2);
        sViewsWithIds.put(R.id.group_1_1_top, 3);
        sViewsWithIds.put(R.id.group_1_2_top, 4);
        sViewsWithIds.put(R.id.group_1_1_bottom, 5);
        sViewsWithIds.put(R.id.group_1_2_bottom, 6);
        sViewsWithIds.put(R.id.group_1_2_weishi, 7);
        sViewsWithIds.put(R.id.group_1_2_smg, 8);
        sViewsWithIds.put(R.id.group_f, 9);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;

    public DialogPrivacy11BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private DialogPrivacy11BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must match the superclass constructor. Here bindings[9] (group_f)
        // comes first, and slots 7 and 8 are wrapped as view stubs.
        super(bindingComponent, root, 0
            , (com.allen.library.shape.ShapeFrameLayout) bindings[9]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[5]
            , (com.allen.library.shape.ShapeRelativeLayout) bindings[1]
            , (android.widget.ScrollView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , new ViewStubProxy((android.view.ViewStub) bindings[7])
            , new ViewStubProxy((android.view.ViewStub) bindings[8])
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the tag that getDataBinder matched on the root; setRootTag below then attaches
        // this binding to root.
        this.mboundView0.setTag(null);
        // This must run after super has assigned the stub fields, so that a stub inflated later
        // has this binding as its container.
        this.group12Weishi.setContainingBinding(this);
        this.group12Smg.setContainingBinding(this);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The field starts with all 64 bits set, and this call in the constructor narrows
                // it to 0x1, the only bit this binding uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending; the flag only returns to 0 in executeBindings.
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

    /**
     * Nothing observable is registered, so no field change ever marks this binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flag is reset under the same lock that invalidateAll uses, so a concurrent
            // invalidation either lands before the reset or sets the flag again afterwards.
            mDirtyFlags = 0;
        }
        // Only stubs that were inflated carry a binding to execute.
        if (group12Weishi.getBinding() != null) {
            executeBindingsOn(group12Weishi.getBinding());
        }
        if (group12Smg.getBinding() != null) {
            executeBindingsOn(group12Smg.getBinding());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
