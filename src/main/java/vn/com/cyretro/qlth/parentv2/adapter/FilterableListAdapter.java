/*
 * Generic RecyclerView adapter; a subclass supplies a layout id, a holder factory, a bind step and
 * a ListFilter. onCreateViewHolder inflates getLayoutId into the parent without attaching it, then
 * hands the view to createViewHolder. onBindViewHolder passes the item at that position to
 * bindItem. getFilter builds a new filter on each call, and filter results reach the subclass
 * through showResults.
 */
package vn.com.cyretro.qlth.parentv2.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import java.util.ArrayList;
import java.util.List;

public abstract class FilterableListAdapter<Data, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> implements Filterable {

    public FilterableListAdapter(final List<Data> items) {
        this.items = items;
    }

    /**
     * Filters the list passed to its own constructor, not the adapter's items field at query time.
     */
    public abstract class ListFilter extends Filter {
        private List<Data> items;

        public ListFilter(final List<Data> items) {
            this.items = items;
        }

        protected abstract void showResults(CharSequence charSequence, FilterResults filterResults);

        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            FilterResults results = new FilterResults();
            // A null or empty query returns that list itself as the result. Otherwise each element
            // is tested by matches against the upper-cased query: "ab" arrives as "AB", so a
            // case-insensitive match must upper-case the element text too.
            if (charSequence != null && charSequence.length() > 0) {
                String filterString = charSequence.toString().toUpperCase();
                List<Data> filteredList = new ArrayList<Data>();
                for (Data element : items) {
                    if (matches(element, filterString)) {
                        filteredList.add(element);
                    }
                }
                results.count = filteredList.size();
                results.values = filteredList;
            } else {
                results.count = items.size();
                results.values = items;
            }
            return results;
        }

        protected abstract boolean matches(Data element, CharSequence filterString);

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // Filter calls this on the UI thread, and it only forwards to showResults. Replacing
            // items and notifying the adapter are left to that method.
            showResults(charSequence, filterResults);
        }
    }

    public abstract int getLayoutId();

    public List<Data> items;

    public abstract VH createViewHolder(final View view);

    public abstract void bindItem(VH holder, Data data, int position);

    public abstract ListFilter createFilter();

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final View view = inflater.inflate(getLayoutId(), parent, false);
        return createViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final VH holder, final int position) {
        final Data data = items.get(position);
        bindItem(holder, data, position);
    }

    @Override
    public int getItemCount() {
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    @Override
    public Filter getFilter() {
        return createFilter();
    }

}
