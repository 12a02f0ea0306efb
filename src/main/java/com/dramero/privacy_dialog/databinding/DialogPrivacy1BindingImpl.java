/*
 * Binds the dialog_privacy_1 layout, the largest here with 18 view slots. These include four root
 * views iv_root_1 to iv_root_4 and two LinearLayouts that have no id entry and are held locally as
 * mboundView1 and mboundView2. The constructor passes the id-mapped views to
 * DialogPrivacy1Binding, clears tags on the three locally held views, links both stubs and marks
 * the binding dirty. executeBindings later resets the one flag and runs the bindings of any
 * inflated stubs.
 */
package com.dramero.privacy_dialog.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.dramero.privacy_dialog.R;

public class DialogPrivacy1BindingImpl extends DialogPrivacy1Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 and 2 are absent from this table; they belong to the two LinearLayouts kept
        // below as mboundView1 and mboundView2. The id-mapped views fill 3 to 17, so mapBindings
        // is asked for 18 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_root_1, 3);
        sViewsWithIds.put(R.id.iv_root_2, 4);
        sViewsWithIds.put(R.id.iv_root_3, 5);
        sViewsWithIds.put(R.id.iv_root_4, 6);
        sViewsWithIds.put(R.id.group, 7);
        sViewsWithIds.put(R.id.group_1_content, 8);
        sViewsWithIds.put(R.id.group_1_1_top, 9);
        sViewsWithIds.put(R.id.group_1_2_top, 10);
        sViewsWithIds.put(R.id.group_1_1_bottom, 11);
        sViewsWithIds.put(R.id.group_1_2_bottom, 12);
        sViewsWithIds.put(R.id.group_1_content_title_3, 13);
        sViewsWithIds.put(R.id.group_1_title_1, 14);
        sViewsWithIds.put(R.id.group_1_2_weishi, 15);
        sViewsWithIds.put(R.id.group_1_2_smg, 16);
        sViewsWithIds.put(R.id.group_f, 17);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;
    /**
     * Held only by this class, unlike the views passed to the superclass, and has no id in
     * sViewsWithIds.
     */
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    private final LinearLayout mboundView2;

    public DialogPrivacy1BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private DialogPrivacy1BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order must match the superclass constructor: group_f from slot 17 comes first, then
        // iv_root_1 to iv_root_4 from slots 3 to 6. Slots 15 and 16 are wrapped as stubs last.
        super(bindingComponent, root, 0
            , (com.allen.library.shape.ShapeFrameLayout) bindings[17]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[6]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[11]
            , (android.widget.LinearLayout) bindings[14]
            , (com.allen.library.shape.ShapeRelativeLayout) bindings[7]
            , (android.widget.ScrollView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , new ViewStubProxy((android.view.ViewStub) bindings[15])
            , new ViewStubProxy((android.view.ViewStub) bindings[16])
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the tag on the root, as for the other two locally held views below; setRootTag
        // then attaches this binding to root.
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        // Only valid after super has created the proxies; each stub then knows this binding as its
        // container once inflated.
        this.group12Weishi.setContainingBinding(this);
        this.group12Smg.setContainingBinding(this);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // mDirtyFlags begins as all bits set, and this call from the constructor replaces
                // that with 0x1 before scheduling the rebind.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, that is, from construction or the last invalidateAll
            // until executeBindings runs.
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
     * The layout has no observed fields, so notifications never dirty this binding.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flag is cleared before the stubs are processed. An invalidation that arrives while
        // they run sets the flag again for the next pass.
        synchronized(this) {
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
