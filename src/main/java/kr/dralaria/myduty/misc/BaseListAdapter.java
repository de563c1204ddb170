/*
 * Holds the item list behind an Android list adapter and answers count, item and id from it, while
 * subclasses build the row views. setItems swaps in a whole new list and tells the attached view
 * to redraw.
 */
package kr.dralaria.myduty.misc;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over a list of items; subclasses build the rows.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {
    protected final Context context;
    protected final LayoutInflater inflater;
    protected List<T> items = new ArrayList<>();

    protected BaseListAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void setItems(List<T> items) {
        // A null list becomes an empty one, so getCount and getItem never see null. A non-null
        // list is kept as passed.
        this.items = items == null ? new ArrayList<>() : items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
