package kr.dralaria.myduty.misc;

import android.util.SparseArray;
import android.view.View;

/**
 * Child view lookup of list rows that caches the found views in the row's tag.
 */
public final class ViewHolderUtils {
    private ViewHolderUtils() {
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T get(View view, int id) {
        SparseArray<View> viewHolder = (SparseArray<View>) view.getTag();
        if (viewHolder == null) {
            viewHolder = new SparseArray<>();
            view.setTag(viewHolder);
        }
        View childView = viewHolder.get(id);
        if (childView == null) {
            childView = view.findViewById(id);
            viewHolder.put(id, childView);
        }
        return (T) childView;
    }
}
