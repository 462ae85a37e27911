// Small stand-in for WeSwipe (cn.we.swipe.helper), which no registry here serves.
// Only the members this app calls; written from the app's callers.
package cn.we.swipe.helper;

import androidx.recyclerview.widget.RecyclerView;

/** Entry point: attaches swipe-to-reveal handling to a RecyclerView. */
public class WeSwipe {
    private final WeSwipeHelper helper;
    private int type;

    private WeSwipe(RecyclerView recyclerView) {
        helper = new WeSwipeHelper(recyclerView);
    }

    /** Adds swipe handling to rows whose ViewHolder implements {@link WeSwipeHelper.SwipeLayoutTypeCallBack}. */
    public static WeSwipe attach(RecyclerView recyclerView) {
        return new WeSwipe(recyclerView);
    }

    /** Stores the swipe type (the app passes 2); this stand-in has one behaviour, left swipe to reveal. */
    public WeSwipe setType(int type) {
        this.type = type;
        return this;
    }

    public int getType() {
        return type;
    }

    /** Closes the open row at once, without animation (used before the adapter notifies a change). */
    void closeOpenRow() {
        helper.closeOpen(false);
    }
}
