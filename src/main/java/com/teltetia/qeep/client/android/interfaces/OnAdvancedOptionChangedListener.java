package com.teltetia.qeep.client.android.interfaces;

/**
 * Implemented by {@link Fragment}s that can react to changed options in advanced search
 */
public interface OnAdvancedOptionChangedListener {
    /**
     * Is called if an option in the advanced search changed
     *
     * @param itemId        the option item that changed
     * @param valueKey      the key of the value that was toggled
     * @param isChecked     the current user selection
     */
    void onOptionChange(String itemId, String valueKey, boolean isChecked);

    /**
     * is called if an entry of the {@link ExpandableOptionOverviewItem} has been clicked
     *
     * @param itemId     the id of the entry of the {@link ExpandableOptionOverviewItem} that has been clicked
     * @param isExpanded the expanded status of the item
     */
    void onExpandedStateChange(String itemId, boolean
            isExpanded);

}
