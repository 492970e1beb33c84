/*
 * A click handler for a pollution-type row. It forwards the holder's current adapter position to
 * the adapter's item-click listener.
 */
package app.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemClickListener implements View.OnClickListener {
    public final PollutionAdapter.PollutionViewHolder viewHolder;
    public final PollutionAdapter adapter;

    @Override
    public final void onClick(View view) {
        RecyclerView.ViewHolder viewHolder = this.viewHolder;
        PollutionAdapter adapter = this.adapter;
        // The position is read when the click happens, not when the row is bound, so it stays
        // correct after items move.
        int position = viewHolder.getAdapterPosition();
        // -1 means the holder is not bound to an adapter position
        if (position != -1) {
            // getListener() is used without a null check, so the adapter must have a listener
            // before any row is clicked.
            adapter.getListener().onItemClick(position);
        }
    }

    public ItemClickListener(PollutionAdapter.PollutionViewHolder viewHolder, PollutionAdapter adapter) {
        this.viewHolder = viewHolder;
        this.adapter = adapter;
    }
}
