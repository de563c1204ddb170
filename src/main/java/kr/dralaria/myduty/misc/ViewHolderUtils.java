package kr.dralaria.myduty.misc;

import android.util.SparseArray;
import android.view.View;

/**
 * View-holder cache for list cells: the child views found once are kept in the cell's tag, so a
 * recycled cell is not searched again.
 */
public class ViewHolderUtils {

    @SuppressWarnings("unchecked")
    public static <T extends View> T get(View convertView, int id) {
        SparseArray<View> holder = (SparseArray<View>) convertView.getTag();
        if (holder == null) {
            holder = new SparseArray<>();
            convertView.setTag(holder);
        }

        View child = holder.get(id);
        if (child == null) {
            child = convertView.findViewById(id);
            holder.put(id, child);
        }
        return (T) child;
    }
}
