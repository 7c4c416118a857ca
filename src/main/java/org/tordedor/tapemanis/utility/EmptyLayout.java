/*
 * Switches between a list and its empty-state view by item count.
 */
package org.tordedor.tapemanis.utility;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ScrollView;

import org.json.JSONArray;

/**
 * Shows the empty-state view instead of the list when there is nothing to list.
 */
public class EmptyLayout {

    public static void setEmptyLayout(int count, RecyclerView recyclerView, ScrollView layoutEmpty) {
        // Only a count of exactly zero shows the empty view; any other count, negative included,
        // shows the list.
        if (count == 0) {
            layoutEmpty.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            layoutEmpty.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Uses the array's length, so a null response throws NullPointerException.
     */
    public static void setEmptyLayout(JSONArray response, RecyclerView recyclerView, ScrollView layoutEmpty) {
        setEmptyLayout(response.length(), recyclerView, layoutEmpty);
    }
}
