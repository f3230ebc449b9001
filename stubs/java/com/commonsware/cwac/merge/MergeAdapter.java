// Replacement for cwac-merge's MergeAdapter: one ListAdapter over several adapters and single views, in the order added.
package com.commonsware.cwac.merge;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

public class MergeAdapter extends BaseAdapter {

    private final List<ListAdapter> pieces = new ArrayList<ListAdapter>();
    private final DataSetObserver pieceObserver = new PieceObserver();

    /** Appends an adapter; the merged list is re-notified whenever its data changes. */
    public void addAdapter(ListAdapter adapter) {
        pieces.add(adapter);
        adapter.registerDataSetObserver(pieceObserver);
        notifyDataSetChanged();
    }

    /** Appends one row that always shows this view; enabled tells whether it can be clicked. */
    public void addView(View view, boolean enabled) {
        addAdapter(new ViewPiece(view, enabled));
    }

    @Override
    public int getCount() {
        int count = 0;
        for (ListAdapter piece : pieces) {
            count += piece.getCount();
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        ListAdapter piece = pieceAt(position);
        return piece.getItem(position - startOf(piece));
    }

    @Override
    public long getItemId(int position) {
        ListAdapter piece = pieceAt(position);
        return piece.getItemId(position - startOf(piece));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ListAdapter piece = pieceAt(position);
        return piece.getView(position - startOf(piece), convertView, parent);
    }

    /** Each piece keeps its own view types, numbered after those of the pieces before it. */
    @Override
    public int getViewTypeCount() {
        int count = 0;
        for (ListAdapter piece : pieces) {
            count += piece.getViewTypeCount();
        }
        return Math.max(count, 1);
    }

    @Override
    public int getItemViewType(int position) {
        ListAdapter piece = pieceAt(position);
        int type = piece.getItemViewType(position - startOf(piece));
        if (type < 0) {
            return type;
        }
        for (ListAdapter before : pieces) {
            if (before == piece) {
                break;
            }
            type += before.getViewTypeCount();
        }
        return type;
    }

    @Override
    public boolean isEnabled(int position) {
        ListAdapter piece = pieceAt(position);
        return piece.isEnabled(position - startOf(piece));
    }

    @Override
    public boolean areAllItemsEnabled() {
        for (ListAdapter piece : pieces) {
            if (!piece.areAllItemsEnabled()) {
                return false;
            }
        }
        return true;
    }

    private ListAdapter pieceAt(int position) {
        int start = 0;
        for (ListAdapter piece : pieces) {
            int count = piece.getCount();
            if (position < start + count) {
                return piece;
            }
            start += count;
        }
        // A position at or past the end of all pieces throws here, so getItem, getItemId, getView,
        // getItemViewType and isEnabled all throw for it. cwac-merge's MergeAdapter instead
        // answers such a position with null, -1 or false.
        throw new IndexOutOfBoundsException("position " + position + " of " + start);
    }

    private int startOf(ListAdapter piece) {
        int start = 0;
        for (ListAdapter before : pieces) {
            if (before == piece) {
                return start;
            }
            start += before.getCount();
        }
        return start;
    }

    private final class PieceObserver extends DataSetObserver {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onInvalidated() {
            notifyDataSetInvalidated();
        }
    }

    /** One row holding a fixed view; it is never recycled. */
    private static final class ViewPiece extends BaseAdapter {
        private final View view;
        private final boolean enabled;

        ViewPiece(View view, boolean enabled) {
            this.view = view;
            this.enabled = enabled;
        }

        @Override
        public int getCount() {
            return 1;
        }

        @Override
        public Object getItem(int position) {
            return view;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return view;
        }

        @Override
        public int getItemViewType(int position) {
            return IGNORE_ITEM_VIEW_TYPE;
        }

        @Override
        public boolean isEnabled(int position) {
            return enabled;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return enabled;
        }
    }
}
