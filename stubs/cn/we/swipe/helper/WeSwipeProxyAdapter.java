// Small stand-in for WeSwipe (cn.we.swipe.helper), which no registry here serves.
// Only the members this app calls; written from the app's callers.
package cn.we.swipe.helper;

import androidx.recyclerview.widget.RecyclerView;

/** Adapter whose proxy notifies close the open swiped row before notifying the change. */
public abstract class WeSwipeProxyAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private WeSwipe weSwipe;

    public void setWeSwipe(WeSwipe weSwipe) {
        this.weSwipe = weSwipe;
    }

    public void proxyNotifyDataSetChanged() {
        closeOpenRow();
        notifyDataSetChanged();
    }

    public void proxyNotifyItemRemoved(int position) {
        closeOpenRow();
        notifyItemRemoved(position);
    }

    private void closeOpenRow() {
        if (weSwipe != null) weSwipe.closeOpenRow();
    }
}
