/*
 * Lays out pages in a LinearLayout inside a ScrollView or HorizontalScrollView, chosen once by the
 * constructor, and snaps scrolling to whole pages. Touches on the scroll view go to handleTouch. A
 * press stops auto-play and any running snap, moves record the finger position, and a release
 * picks a page from the drag direction and current offset. scrollToPage then animates there by
 * driving a Scroller, reposting scrollRunnable each frame until it finishes. Auto-play starts on
 * attach, advances one page per interval with wrap-around, and stops on detach; the release and
 * auto-play paths copy currentPage to the optional PageIndicator.
 */
package com.tnkfactory.ad.pub.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Scroller;

/**
 * A scrollable container of pages.
 *
 * <p>Supports horizontal and vertical scrolling orientations.
 * Each page is a child view of {@link #pageContainer}. Scrolling is animated
 * smoothly via {@link Scroller} and synced with an optional {@link PageIndicator}.</p>
 *
 * @see PageIndicator
 */
public final class PageScrollLayout extends RelativeLayout {
   // scroll orientation
   public int orientation = LinearLayout.HORIZONTAL;
   // scroll views
   public HorizontalScrollView horizontalScroll = null;
   public ScrollView verticalScroll = null;
   /**
    * Holds the pages as children; its child count is the page count.
    */
   public LinearLayout pageContainer;
   /**
    * addPage applies this only to pages added after it is set.
    */
   public RoundRectOutlineProvider pageClipProvider = null;
   
   // scroller and page indicator
   public Scroller scroller;
   /**
    * Applies one Scroller step per run and reposts itself until the Scroller finishes.
    */
   public Runnable scrollRunnable;
   public PageIndicator pageIndicator = null;
   
   /**
    * Touch coordinates along the scroll axis, relative to the scroll view; -1 means no touch is in
    * progress.
    */
   public float touchDownPos = -1;
   public float touchLastPos = -1;
   
   /**
    * Index of the last chosen page. scrollToPage does not change it; its callers set it.
    */
   public int currentPage = 0;
   /**
    * Pixel sizes used only in position arithmetic: page n starts at (pageSize + pageMargin) * n,
    * and viewportSize scales the animation time.
    */
   public int pageMargin = 50;
   public int pageSize = 800;
   public int viewportSize = 1100;
   
   /**
    * Auto-play runs only if the delay is above zero when the view is attached; the interval is the
    * gap between later steps.
    */
   public long autoPlayDelay = 0;
   public long autoPlayInterval = 2000;
   public Runnable autoPlayTask = null;

    public PageScrollLayout(Context context, int orientation, int gravity) {
        super(context);

        if (orientation == LinearLayout.VERTICAL) {
            initVertical(context, gravity);
        } else {
            initHorizontal(context, gravity);
        }
    }

    private int getCurrentScrollPosition() {
        return (orientation == LinearLayout.VERTICAL) ? verticalScroll.getScrollY() : horizontalScroll.getScrollX();
    }

    /**
     * 지정된 페이지로 scrolling한다.
     * @param toPage    페이지 번호
     */
    public final void scrollToPage(int toPage) {
        // Does nothing when there are no pages.
        if (getPageCount() == 0) return;

        int target = toPage;
        // Clamps out-of-range targets to the first or last page.
        if (target < 0) target = 0;
        else if (target >= getPageCount()) target = getPageCount() - 1;
        int curScrollPos = getCurrentScrollPosition();
        int finalScrollPos = (pageSize + pageMargin) * target;
        int distance = finalScrollPos - curScrollPos;
        float ratio = Math.abs(distance) / (float)(Math.abs(distance) + viewportSize);
        // Longer distances take longer but stay under one second. With pageSize 800, margin 50 and
        // target 2 the final offset is 1700; starting from 0, the ratio is 1700 / (1700 + 1100) ≈
        // 0.607, giving 607 ms.
        int duration = (int)(ratio * 1000);
    	// Only the active axis gets a start position and distance; the other axis stays at 0.
    	scroller.startScroll((orientation == LinearLayout.VERTICAL) ? 0 : getCurrentScrollPosition(), (orientation == LinearLayout.VERTICAL) ? getCurrentScrollPosition() : 0, (orientation == LinearLayout.VERTICAL) ? 0 : distance, (orientation == LinearLayout.VERTICAL) ? distance : 0, duration);
    	// Starts the frame loop; without this post the Scroller would compute values that nothing
    	// applies.
    	post(scrollRunnable);
    }

    public final void initVertical(Context context, int gravity) {
        orientation = LinearLayout.VERTICAL;

        LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        verticalScroll = new ScrollView(context);
        verticalScroll.setLayoutParams(params);
        verticalScroll.setVerticalScrollBarEnabled(false);
        verticalScroll.setHorizontalScrollBarEnabled(false);

        FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Gravity code 1 aligns pages left, 2 aligns them right, and any other code centers them
        // horizontally; all stick to the top.
        switch (gravity) {
            case 1:
                params1.gravity = Gravity.LEFT | Gravity.TOP;
                break;
            case 2:
                params1.gravity = Gravity.RIGHT | Gravity.TOP;
                break;
            default:
                params1.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        }
        pageContainer = new LinearLayout(context);
        pageContainer.setLayoutParams(params1);
        pageContainer.setOrientation(LinearLayout.VERTICAL);
        verticalScroll.addView(pageContainer);
        addView(verticalScroll);

        // The decelerating interpolator makes the snap slow down as it reaches the page.
        scroller = new Scroller(verticalScroll.getContext(), new DecelerateInterpolator(2.0f));

        scrollRunnable = new Runnable() {
            @Override
            public void run() {
                if (scroller.computeScrollOffset()) {
                    verticalScroll.scrollTo(scroller.getCurrX(), scroller.getCurrY());
                }

                if (!scroller.isFinished()) {
                    post(this);
                }
            }

        };

        verticalScroll.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (view != verticalScroll) return false;

                // Only ACTION_UP is consumed; other events fall through so the ScrollView still
                // drags normally.
                return handleTouch(PageScrollLayout.this, event);
            }
        });
    }

    /**
     * 현재 페이지 번호를 리턴한다.
     * @return          페이지 번호
     */
    public int getCurrentPage() {
		return currentPage;
	}
    
    /**
     * 전체 페이지 개수를 리턴한다.
     * @return          페이지 개수
     */
    public int getPageCount() {
    	if (pageContainer == null ) return 0;
    	else return pageContainer.getChildCount();
    }

	@Override
	public final void onAttachedToWindow() {
		super.onAttachedToWindow();
		
        // A delay of 0 or less disables auto-play.
        if (autoPlayDelay > 0) {
        	autoPlayTask = new Runnable() {
				public void run() {
					// Wraps to the first page after the last, so with 3 pages page 2 advances to
					// 0.
					currentPage = (getPageCount() == 0) ? 0 : (currentPage + 1) % getPageCount();
					scrollToPage(currentPage);

					// update the page indicator
					if (pageIndicator != null) {
						pageIndicator.currentPage = currentPage;
						pageIndicator.invalidate();
					}
					// Reposts itself, so auto-play continues until detach or a touch removes the
					// task.
					postDelayed(this, autoPlayInterval);
				}
        	};
        	postDelayed(autoPlayTask, autoPlayDelay);
        }
	}

	@Override
	public final void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		
        if (autoPlayTask != null) {
        	removeCallbacks(autoPlayTask);
        }
	}
	
	/**
	 * 페이지를 rounded corner 처리한다.
	 * @param radius 값이 px 단위로 존재하면 round 코너 처리된다. 값을 0으로 설정하면 사각형 형태의 페이지로 돌아온다.
	 */
    public void setPageClipRound(int radius) {
        // Affects only pages added afterwards, since addPage attaches the provider.
        pageClipProvider = new RoundRectOutlineProvider(radius);
    }
    
    /**
     * 페이지 indicator를 설정한다.
     * @param indicator	    indicator, null이면 indicator를 사용하지 않는다.
     */
    public void setPageIndicator(PageIndicator indicator) {
		// Detaches any previous indicator before replacing it.
		if (pageIndicator != null) removeView(pageIndicator);
    	
        pageIndicator = indicator;
    	if (pageIndicator != null) {
    		// The count is read now, so pages added later are not reflected.
    		pageIndicator.setCount(getPageCount());
    		addView(pageIndicator);
    	}
	}
    
    /**
     * 페이지 간의 margin을 설정하고, 현재 layout 크기를 viewport 크기로 사용한다.
     * @param pageMargin  pageMargin
     */
    public void setPageMargin(int pageMargin) {
		this.pageMargin = pageMargin;
		
		// Layout params must already be set. A MATCH_PARENT or WRAP_CONTENT value is not a pixel
		// size, so the previous viewport size is kept in that case.
		int size = (orientation == LinearLayout.VERTICAL) ? getLayoutParams().height : getLayoutParams().width;
		if (size > 0) viewportSize = size;
	}

	public final void initHorizontal(Context context, int gravity) {
		
		orientation = LinearLayout.HORIZONTAL;

		LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		horizontalScroll = new HorizontalScrollView(context);
		horizontalScroll.setLayoutParams(params);
		horizontalScroll.setVerticalScrollBarEnabled(false);
		horizontalScroll.setHorizontalScrollBarEnabled(false);
		
		FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// Gravity code 1 puts pages at the top, 2 at the bottom, and any other code centers them
		// vertically; all start at the left.
		switch (gravity) {
		case 1:
			params1.gravity = Gravity.LEFT | Gravity.TOP;
			break;
		case 2:
			params1.gravity = Gravity.LEFT | Gravity.BOTTOM;
			break;
		default:
			params1.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
		}
		pageContainer = new LinearLayout(context);
		pageContainer.setLayoutParams(params1);
		pageContainer.setOrientation(LinearLayout.HORIZONTAL);
		horizontalScroll.addView(pageContainer);
		addView(horizontalScroll);
		
        scroller = new Scroller(horizontalScroll.getContext(), new DecelerateInterpolator(2.0f));
        	        
        scrollRunnable = new Runnable() {
            @Override
            public void run() {
                if (scroller.computeScrollOffset()) {
                	horizontalScroll.scrollTo(scroller.getCurrX(), scroller.getCurrY());
                }
                
                if (!scroller.isFinished()) {
                	post(this);
                } 
            }
        	
        };
        
		horizontalScroll.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent event) {
                if (view != horizontalScroll) return false;

				return handleTouch(PageScrollLayout.this, event);
			}
		});
	}
    
    /**
     * 페이지를 추가한다. 페이지 크기는 마지막으로 추가된 페이지의 크기를 따른다.
     * @param pageView	    page view
     */
	public final void addPage(final View pageView) {
        // Requires the page's layout params. Position arithmetic assumes every page has the size
        // of the last one added.
        pageSize = (orientation == LinearLayout.VERTICAL) ? pageView.getLayoutParams().height : pageView.getLayoutParams().width;
		if (pageClipProvider != null) pageView.setOutlineProvider(pageClipProvider);
        pageContainer.addView(pageView);
    }

    public static boolean handleTouch(PageScrollLayout layout, MotionEvent event) {
        switch(event.getAction())
        {
        case MotionEvent.ACTION_DOWN:
            if (layout.autoPlayTask != null) {
            	layout.removeCallbacks(layout.autoPlayTask);
            }
            // Stops an in-flight snap so the finger takes over from the animation.
            if (!layout.scroller.isFinished()) {
        		layout.scroller.abortAnimation();
        		layout.removeCallbacks(layout.scrollRunnable);
        	}
            layout.touchLastPos = -1;
            layout.touchDownPos = -1;

            layout.touchDownPos = (layout.orientation == LinearLayout.VERTICAL) ? event.getY() : event.getX();
            layout.touchLastPos = layout.touchDownPos;
            break;
        case MotionEvent.ACTION_UP:
        	float adjustPageNo = 0;
        	// A positive value means the finger moved toward the start, so the content was dragged
        	// forward toward later pages.
        	float moveDiff = layout.touchDownPos - layout.touchLastPos;
        	int curScrollPos = layout.getCurrentScrollPosition();
        	
        	if (moveDiff > 0) {
        		// With pageSize 800 and margin 50, a forward drag ending at offset 300 gives (300
        		// + 800) / 850 ≈ 1.29, so page 1.
        		adjustPageNo = (curScrollPos + layout.pageSize) / (float)(layout.pageSize + layout.pageMargin);
        	} else {
        		// A backward drag ending at offset 600 gives (600 - 800) / 850 + 1 ≈ 0.76, so page
        		// 0. A tap at offset 850 gives ≈ 1.06 and stays on page 1.
        		adjustPageNo = (curScrollPos - layout.pageSize) / (float)(layout.pageSize + layout.pageMargin) + 1;
        	}
        	
        	// The cast truncates toward zero; scrollToPage clamps the target it scrolls to.
        	layout.currentPage = (int)adjustPageNo;
            layout.scrollToPage(layout.currentPage);
			
            // update the page indicator
            if (layout.pageIndicator != null) {
            	layout.pageIndicator.currentPage = layout.currentPage;
            	layout.pageIndicator.invalidate();
            }
            // Consuming the release keeps the scroll view from running its own fling, so only the
            // snap moves the content.
            return true;
        case MotionEvent.ACTION_CANCEL:
        	if (!layout.scroller.isFinished()) {
        		layout.scroller.abortAnimation();
        		layout.removeCallbacks(layout.scrollRunnable);
        	}
            layout.touchLastPos = -1;
            layout.touchDownPos = -1;
            break;
        case MotionEvent.ACTION_MOVE:
        	// Keeps the latest position so the release can compare it with the press position.
        	layout.touchLastPos = (layout.orientation == LinearLayout.VERTICAL) ? event.getY() : event.getX();
            break;
        }
        return false;
    }
}
