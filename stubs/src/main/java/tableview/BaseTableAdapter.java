// Stand-in for the TableFixHeaders library's adapter base (the library's
// com.inqbarna.tablefixheaders.adapters.BaseTableAdapter), in the package the app imports it from.
package tableview;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Supplies the cells of a {@link com.inqbarna.tablefixheaders.TableFixHeaders}. Row -1 is the
 * fixed header row and column -1 the fixed first column; (-1, -1) is the corner cell.
 */
public abstract class BaseTableAdapter {
    private final DataSetObservable dataSetObservable = new DataSetObservable();

    public void registerDataSetObserver(DataSetObserver observer) {
        dataSetObservable.registerObserver(observer);
    }

    public void unregisterDataSetObserver(DataSetObserver observer) {
        dataSetObservable.unregisterObserver(observer);
    }

    /** Tells the table that the cells changed, so it asks for them again. */
    public void notifyDataSetChanged() {
        dataSetObservable.notifyChanged();
    }

    public abstract int getRowCount();

    public abstract int getColumnCount();

    public abstract View getView(int row, int column, View convertView, ViewGroup parent);

    public abstract int getWidth(int column);

    public abstract int getHeight(int row);

    public abstract int getItemViewType(int row, int column);

    public abstract int getViewTypeCount();
}
