/*
 * Asks for the next page of a RecyclerView list when the user scrolls down to its end. Subclasses
 * supply the loading flag, the page size and the load action. On each downward scroll, onScrolled
 * checks isLoading and getLimit and calls loadMoreItems when the last item is in view.
 */
package com.app.storytimeai.util;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class PaginationScrollListener extends RecyclerView.OnScrollListener {
    private final LinearLayoutManager layoutManager;

    public PaginationScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int totalItemCount = layoutManager.getItemCount();
        int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
        // Only positive dy, a downward scroll, can start a load; scrolling up and passes with dy
        // of 0 do nothing.
        if (dy > 0) { // Scroll Down
            int visibleItemCount = layoutManager.getChildCount();
            int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
            // The end is reached when the first visible position plus the visible child count
            // covers every item. For example, position 15 plus 5 children against 20 items
            // triggers a load.
            if (!isLoading() && (visibleItemCount + firstVisibleItem >= totalItemCount)) {
                // A negative first position means nothing is laid out. Requiring at least getLimit
                // items blocks a load when the list holds less than one full page, such as 7 items
                // with a limit of 10.
                if (firstVisibleItem >= 0 && totalItemCount >= getLimit()) {
                    loadMoreItems();
                }
            }
        }
    }

    protected abstract void loadMoreItems();

    /**
     * Must return true while a request is pending, or repeated scroll events would call
     * loadMoreItems again.
     */
    public abstract boolean isLoading();

    public abstract int getLimit();

    public abstract int getOffset();
}
