/*
 * Chooses which binding class to construct for three layouts and answers the library's reverse
 * lookups by tag and by variable id. A view's global layout resource id is first mapped to a small
 * local constant, and the view's tag must then equal the expected "layout/<name>_0" string before
 * the matching Impl is built. Layouts outside this table give null or 0, and collectDependencies
 * lists the other mappers that cover the rest.
 */
package com.dranotix.prepurchase;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dranotix.prepurchase.databinding.FragmentDiscoveryWebViewBindingImpl;
import com.dranotix.prepurchase.databinding.PrepurchaseCountryDropDownLayoutBindingImpl;
import com.dranotix.prepurchase.databinding.PrepurchaseItemDropDownBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    public static final int LAYOUT_FRAGMENTDISCOVERYWEBVIEW = 1;

    public static final int LAYOUT_PREPURCHASECOUNTRYDROPDOWNLAYOUT = 2;

    public static final int LAYOUT_PREPURCHASEITEMDROPDOWN = 3;

    /**
     * Sized for exactly three entries; SparseIntArray.get returns 0 for unknown ids, which is why
     * the local constants start at 1.
     */
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_discovery_web_view, LAYOUT_FRAGMENTDISCOVERYWEBVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dranotix.mobile.discovery.R.layout.prepurchase_country_drop_down_layout, LAYOUT_PREPURCHASECOUNTRYDROPDOWNLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dranotix.mobile.discovery.R.layout.prepurchase_item_drop_down, LAYOUT_PREPURCHASEITEMDROPDOWN);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // Zero means the layout is not one of the three, so the method falls through to null.
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if(tag == null) {
                // A view without a tag cannot be matched to a layout variant, so this fails before
                // any binding is built.
                throw new RuntimeException("view must have a tag");
            }
            // For example, layoutId prepurchase_item_drop_down maps to 3, and only the tag
            // "layout/prepurchase_item_drop_down_0" yields a PrepurchaseItemDropDownBindingImpl;
            // any other tag throws IllegalArgumentException.
            switch(localizedLayoutId) {
                case  LAYOUT_FRAGMENTDISCOVERYWEBVIEW: {
                    if ("layout/fragment_discovery_web_view_0".equals(tag)) {
                        return new FragmentDiscoveryWebViewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_discovery_web_view is invalid. Received: " + tag);
                }
                case  LAYOUT_PREPURCHASECOUNTRYDROPDOWNLAYOUT: {
                    if ("layout/prepurchase_country_drop_down_layout_0".equals(tag)) {
                        return new PrepurchaseCountryDropDownLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for prepurchase_country_drop_down_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_PREPURCHASEITEMDROPDOWN: {
                    if ("layout/prepurchase_item_drop_down_0".equals(tag)) {
                        return new PrepurchaseItemDropDownBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for prepurchase_item_drop_down is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
            int layoutId) {
        // Null or empty arrays return null before any lookup, so views[0] below always exists.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        // None of the three layouts is built from several root views, so after the tag check this
        // overload always ends in null.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // Inverse of INTERNAL_LAYOUT_ID_LOOKUP keyed by tag; an unknown tag gives 0, the same as a
        // null tag.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal.intValue();
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Returns null for any id other than 0, which maps to "_all".
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // A new list is built on every call and holds the base-adapter mapper and the discoveryapi
        // module's mapper.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.dranotix.discoveryapi.DataBinderMapperImpl());
        return result;
    }

    public static class InnerBrLookup {
        public static final SparseArray<String> sKeys = new SparseArray<String>(1);

        static {
            sKeys.put(0, "_all");
        }
    }

    public static class InnerLayoutIdLookup {
        /**
         * Keys must match the tags compared in getDataBinder exactly, or getLayoutId and
         * getDataBinder disagree about a layout.
         */
        public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

        static {
            sKeys.put("layout/fragment_discovery_web_view_0", R.layout.fragment_discovery_web_view);
            sKeys.put("layout/prepurchase_country_drop_down_layout_0", com.dranotix.mobile.discovery.R.layout.prepurchase_country_drop_down_layout);
            sKeys.put("layout/prepurchase_item_drop_down_0", com.dranotix.mobile.discovery.R.layout.prepurchase_item_drop_down);
        }
    }
}
