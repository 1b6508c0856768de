/*
 * Builds one page of the pager: a RecyclerView of the ringtones that SongRepository returns for
 * category position + 1, with a divider under each row. The adapter keeps the repository's list
 * and edits it in place. Entry rows (type 0) get a click listener, and a click either splices the
 * entry's children in right after it or takes them out again, telling the RecyclerView the exact
 * range that changed. setPosition must be called before the view is created. Left at 0, the page
 * shows category "1".
 */
package com.ringtone.iringtone.ringtoneforos12.ringtonex;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import unnamed.LineItemDecoration;
import unnamed.RingtoneItem;
import unnamed.SongRepository;

/**
 * Lists the ringtones of category position + 1. Tapping an entry shows its child row under it;
 * tapping it again hides the child.
 */
public class iringtoneGenralFragment extends Fragment {

    private int position;

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = getContext();
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        // The colour comes from resources and the stroke is 2 dp in pixels, for example 2 × 1.5 =
        // 3 px at density 1.5.
        list.addItemDecoration(new LineItemDecoration(ContextCompat.getColor(context, R.color.colorDivider),
                2 * getResources().getDisplayMetrics().density));
        list.setAdapter(new RingtoneAdapter(
                new SongRepository(context).getRingtonesByCategory(String.valueOf(position + 1))));
        return list;
    }

    static class RingtoneAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Holds the entries plus whichever children are expanded, so its size and indices shift
         * with each toggle.
         */
        private final ArrayList<RingtoneItem> items;

        RingtoneAdapter(ArrayList<RingtoneItem> items) {
            this.items = items;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public int getItemViewType(int position) {
            // The item's type is the view type, so RecyclerView pools entry and child holders
            // separately and never reuses one for the other's padding or click handling.
            return items.get(position).type;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView row = new TextView(parent.getContext());
            row.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // 16 dp in pixels. At density 2 this is 32, and a child row's left padding becomes 96.
            int padding = (int) (16 * parent.getResources().getDisplayMetrics().density);
            // A child row is indented under its entry.
            row.setPadding(viewType == 0 ? padding : 3 * padding, padding, padding, padding);
            final RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(row) {};
            // Only entry rows react to clicks; child rows get no listener.
            if (viewType == 0) {
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time, not at creation, because inserting
                        // or removing children moves every row below.
                        toggleChildren(holder.getAdapterPosition());
                    }
                });
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            RingtoneItem item = items.get(position);
            ((TextView) holder.itemView).setText(item.type == 0 ? item.title : item.fileName);
        }

        /**
         * The presence of the entry's first child in items decides the direction. contains and
         * removeAll compare with equals, which RingtoneItem does not override, so they match the
         * same child objects. children needs at least one element, or get(0) throws. Example: with
         * 87 items, tapping the entry at 0 inserts its one child at 1, giving 88; a second tap
         * removes it, back to 87.
         */
        private void toggleChildren(int position) {
            ArrayList<RingtoneItem> children = items.get(position).children;
            if (items.contains(children.get(0))) {
                items.removeAll(children);
                // This range is right because this adapter inserts children only as one block
                // directly after their entry.
                notifyItemRangeRemoved(position + 1, children.size());
            } else {
                items.addAll(position + 1, children);
                notifyItemRangeInserted(position + 1, children.size());
            }
        }
    }
}
