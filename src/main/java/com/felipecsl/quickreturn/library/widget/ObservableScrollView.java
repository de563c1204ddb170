package com.felipecsl.quickreturn.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * Implementation of {@link ScrollView} that can notify clients of scroll changes via an
 * {@link OnScrollListener}
 */
public class ObservableScrollView extends ScrollView {
  /**
   * Holds a single listener: setting another replaces it, and null turns notifications off.
   */
  private OnScrollListener scrollListener;

  public ObservableScrollView(final Context context, final AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  protected void onScrollChanged(final int viewPosX, final int viewPosY, final int oldViewPosX, final int oldViewPosY) {
    // ScrollView handles the scroll first. Only the new vertical position is passed on.
    super.onScrollChanged(viewPosX, viewPosY, oldViewPosX, oldViewPosY);
    if (scrollListener != null) {
      scrollListener.onScrollChanged(viewPosY);
    }
  }

  @Override
  public int computeVerticalScrollRange() {
    return super.computeVerticalScrollRange();
  }

  /**
   * Sets a listener to be notified of this view's scroll changes
   * @param listener the listener
   */
  public void setOnScrollListener(final OnScrollListener listener) {
    this.scrollListener = listener;
  }

  /**
   * Notifies about scroll changes to this view
   */
  public interface OnScrollListener {
    /**
     * Called when a scroll change happens
     */
    void onScrollChanged(int viewPosy);
  }
}
