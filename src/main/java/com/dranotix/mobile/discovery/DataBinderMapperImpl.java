/*
 * Android data binding mapper for this module's single layout: it maps the layout resource to an
 * internal id, checks the root view's tag, creates the matching binding, and lists the base
 * adapters mapper as its dependency.
 */
package com.dranotix.mobile.discovery;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dranotix.mobile.discovery.databinding.FragmentDiscoveryWebViewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    public static final int LAYOUT_FRAGMENTDISCOVERYWEBVIEW = 1;
    /**
     * Maps the layout resource id to internal id 1; SparseIntArray.get returns 0 for unknown keys,
     * which the getters treat as a layout this mapper does not handle.
     */
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_discovery_web_view, 1);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // Only known layouts proceed; any other layout id returns null.
        if (localizedLayoutId > 0) {
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            } else if (localizedLayoutId == 1) {
                // The tag must equal exactly this string; a missing tag throws RuntimeException,
                // and any other tag throws IllegalArgumentException.
                if ("layout/fragment_discovery_web_view_0".equals(tag)) {
                    return new FragmentDiscoveryWebViewBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_discovery_web_view is invalid. Received: " + tag);
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Multi-root variant that never builds a binding: it returns null for empty input, unknown
        // layouts or a tagged first view, and throws only when a known layout's first view has no
        // tag.
        if (views == null || views.length == 0 || INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) <= 0 || views[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override
    public int getLayoutId(String tag) {
        int i = 0;
        if (tag == null) {
            // Null or unknown tags give 0, meaning no layout.
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        if (tmpVal != null) {
            i = tmpVal.intValue();
        }
        return i;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return InnerBrLookup.sKeys.get(localId);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    public static class InnerLayoutIdLookup {
        public static final HashMap<String, Integer> sKeys = new HashMap<>(1);

        static {
            sKeys.put("layout/fragment_discovery_web_view_0", R.layout.fragment_discovery_web_view);
        }
    }

    public static class InnerBrLookup {
        public static final SparseArray<String> sKeys = new SparseArray<>(1);

        static {
            // Only id 0 is registered, under "_all"; other ids give null from SparseArray.get.
            sKeys.put(0, "_all");
        }
    }
}
