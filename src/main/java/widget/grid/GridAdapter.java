/*
 * A two-dimensional adapter contract that gives row and column counts, a view type and a
 * recyclable view per cell, a width per column and a height per row, plus registration of data-set
 * observers.
 */
package widget.grid;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

public interface GridAdapter {
    int IGNORE_ITEM_VIEW_TYPE = AdapterView.ITEM_VIEW_TYPE_IGNORE;

    void registerDataSetObserver(DataSetObserver observer);

    void unregisterDataSetObserver(DataSetObserver observer);

    int getRowCount();
    int getColumnCount();

    int getItemViewType(int row, int column);
    int getViewTypeCount();
    View getView(int row, int column, View convertView, ViewGroup parent);

    int getWidth(int column);
    int getHeight(int row);
}
