/*
 * Weak reference to a View, whose get() returns null once the view is collected.
 */
package view.ref;

import android.view.View;

import java.lang.ref.WeakReference;

public class ViewRef extends WeakReference<View> {

    public ViewRef(View referent) {
        super(referent);
    }
}
