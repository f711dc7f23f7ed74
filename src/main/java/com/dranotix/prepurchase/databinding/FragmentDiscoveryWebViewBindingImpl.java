/*
 * Data-binding implementation of fragment_discovery_web_view. The layout binds no variables, so
 * this only maps the root and the views with ids, and binds each included view-binding layout.
 */
package com.dranotix.prepurchase.databinding;
import com.dranotix.prepurchase.R;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;
@SuppressWarnings("unchecked")
public class FragmentDiscoveryWebViewBindingImpl extends FragmentDiscoveryWebViewBinding  {

    /**
     * Null because no included layout here is bound as a data-binding layout; the includes are
     * found by id and then bound by their own classes in the constructor.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings fills; slot 0 is the root
        // and these take 1 to 8, hence the array size of 9 below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 1);
        sViewsWithIds.put(R.id.collapsing_hero, 2);
        sViewsWithIds.put(R.id.discovery_layout, 3);
        sViewsWithIds.put(R.id.toolbar_prepurchase, 4);
        sViewsWithIds.put(R.id.global_detail_layout, 5);
        sViewsWithIds.put(R.id.country_picker_layout, 6);
        sViewsWithIds.put(R.id.progressBar, 7);
        sViewsWithIds.put(R.id.persistent_bottom_sheet_layout, 8);
    }
    // views
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public FragmentDiscoveryWebViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and stores each view it finds in its slot; a
        // view missing from the layout leaves its slot null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentDiscoveryWebViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes zero observed local fields, then the views in the base constructor's order rather
        // than slot order; each included layout is bound only when its slot is non-null and is
        // passed as null otherwise, and slot 0, the root CoordinatorLayout, is the view cleared
        // below as mainContent.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (bindings[2] != null) ? com.dranotix.prepurchase.databinding.CollapsingHeroLayoutBinding.bind((android.view.View) bindings[2]) : null
            , (bindings[6] != null) ? com.dranotix.prepurchase.databinding.CountryPickerLayoutBinding.bind((android.view.View) bindings[6]) : null
            , (bindings[3] != null) ? com.dranotix.prepurchase.databinding.DiscoveryWebviewLayoutBinding.bind((android.view.View) bindings[3]) : null
            , (bindings[5] != null) ? com.dranotix.prepurchase.databinding.GlobalDetailToolbarLayoutBinding.bind((android.view.View) bindings[5]) : null
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (bindings[8] != null) ? com.dranotix.prepurchase.databinding.CountryPickerPersistentBottomSheetBinding.bind((android.view.View) bindings[8]) : null
            , (android.widget.ProgressBar) bindings[7]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            );
        // The root's tag is cleared, and setRootTag then stores this binding on the root view.
        this.mainContent.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value of mDirtyFlags with the single flag 0x1, then
                // asks the base class to schedule a rebind.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flags under the same lock that invalidateAll and executeBindings use.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so any id is reported as set and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never asks for a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the flags under the lock; with no expressions to evaluate, the
            // binding pass ends there.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    //end
}
