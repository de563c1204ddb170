// Stand-in for the DiscreteScrollView library's
// com.yarolegovich.discretescrollview.transform.DiscreteScrollItemTransformer.
package com.yarolegovich.discretescrollview.transform;

import android.view.View;

/**
 * Changes an item view by its distance from the centre: 0 at the centre, -1 or 1 one item away.
 */
public interface DiscreteScrollItemTransformer {
    void transformItem(View item, float position);
}
