/*
 * Holds three values: the mutable selected filter, the fixed recommended filter and the scene's
 * material. The many getters are aliases onto these same fields, so that callers written against
 * different names read one state; changing the selected filter through setUsingFilter changes all
 * of its aliases at once. getFilterList builds a fresh list on each call from the recommended
 * filter and the registry's built-in filters.
 */
package com.tencent.intoo.template.filter;

import com.tencent.intoo.story.config.MaterialInfo;
import com.tencent.intoo.story.kit.FilterEntry;
import com.tencent.intoo.story.kit.FilterRegistry;

import java.util.ArrayList;

/**
 * What the filter panel opens on: the filter in use (selected), the recommended one, and the
 * scene's material (null: the filter of the whole video). Java, so that Kotlin callers reach each
 * value both as a property and through its getter.
 */
public class FilterPanelData {
    /**
     * Read by five getters; setUsingFilter is its only writer after construction.
     */
    private FilterEntry selectEntry;
    /**
     * Fixed at construction, so the list's head stays the same for this object's life.
     */
    private final FilterEntry lastEntry;
    private MaterialInfo materialInfo;
    /**
     * Starts true; only setShowApplyAll changes it.
     */
    private boolean showApplyAll = true;

    /**
     * Any of the three may be null; toString and getFilterList allow for null entries.
     */
    public FilterPanelData(FilterEntry selectEntry, FilterEntry lastEntry, MaterialInfo materialInfo) {
        this.selectEntry = selectEntry;
        this.lastEntry = lastEntry;
        this.materialInfo = materialInfo;
    }

    public FilterEntry getSelectEntry() { return selectEntry; }
    public FilterEntry getSelectedFilter() { return selectEntry; }
    public FilterEntry getLastSelectFilterEntry() { return selectEntry; }
    public FilterEntry getOriginalFilter() { return selectEntry; }
    public FilterEntry getLastEntry() { return lastEntry; }
    public FilterEntry getLastUsedFilterEntry() { return lastEntry; }
    public MaterialInfo getMaterialInfo() { return materialInfo; }
    public MaterialInfo getSelectedPosition() { return materialInfo; }
    /** The template editor's data: the filter the scene uses now. */
    public FilterEntry getFilterEntry() { return selectEntry; }
    public void setUsingFilter(FilterEntry entry) { this.selectEntry = entry; }
    public void setMaterialInfo(MaterialInfo materialInfo) { this.materialInfo = materialInfo; }
    public void setShowApplyAll(boolean showApplyAll) { this.showApplyAll = showApplyAll; }

    /** The recommended filter at the head (the first built-in one when none is recommended), then the built-in ones. */
    public ArrayList<FilterEntry> getFilterList() {
        ArrayList<FilterEntry> list = new ArrayList<>();
        // With no recommended filter, the registry's built-in list must hold at least one entry,
        // since its first one becomes the head.
        FilterEntry head = lastEntry != null ? lastEntry : FilterRegistry.getBuildinFilters().get(0);
        // A new entry is built so that marking it recommended leaves the shared built-in entry, or
        // lastEntry, unchanged.
        FilterEntry recommend = new FilterEntry(head.getTitle(), head.getIconRes(), head.getName(), head.getIntensity(), true);
        recommend.setRecommend(true);
        list.add(recommend);
        // The head's filter can appear twice: with built-ins A, B, C and no lastEntry, the list is
        // the recommended copy of A, then A, B, C, four rows in all.
        list.addAll(FilterRegistry.getBuildinFilters());
        return list;
    }

    @Override
    public String toString() {
        // Logs names only, so a null entry prints as null instead of throwing.
        return "FilterPanelData[select=" + (selectEntry == null ? null : selectEntry.getName())
                + ", last=" + (lastEntry == null ? null : lastEntry.getName()) + ", material=" + materialInfo + "]";
    }
}
