// Stand-in for the photo-crop library's org.nordaza.android.library.CropHandler: the library's
// handler type, which is the in-tree CropCallback.
package org.nordaza.android.library;

public interface CropHandler extends CropCallback {
}
