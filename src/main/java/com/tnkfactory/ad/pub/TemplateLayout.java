/*
 * Wraps an ad template's content view and turns its tagged children into interactive pieces.
 * bindViews runs once from the constructor. It stores the tag-to-id and tag-to-direction maps,
 * attaches click, touch and video listeners to the children of each input set found in this
 * layout, and sorts side-map keys into four lists. Later calls find views through viewIds.
 * toggleView flips visibility with slide animations, and hideForDuration hides the hidden-set
 * views for a while. setEventHandler passes the host's handler to children so that they,
 * TouchDetector and the video forwarders can send it messages.
 */
package com.tnkfactory.ad.pub;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import com.tnkfactory.ad.pub.a.AdItemData;
import com.tnkfactory.ad.pub.a.AnimationFactory;
import com.tnkfactory.ad.pub.a.StringCodec;
import com.tnkfactory.ad.pub.a.ViewClickListener;
import com.tnkfactory.ad.pub.a.ViewClickListener2;
import com.tnkfactory.ad.pub.a.ViewClickListener3;
import com.tnkfactory.ad.pub.a.ViewClickListener4;
import com.tnkfactory.ad.pub.a.ViewClickListener5;
import com.tnkfactory.ad.pub.d.HandlerAwareChild;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Template layout that wraps a content view, wires listeners onto its child
 * views and toggles tagged views with slide animations. Taps on touch views
 * are sent to the event handler as message 1 with the view's numeric tag.
 */
@SuppressLint("ViewConstructor")
public final class TemplateLayout extends RelativeLayout {
	/** Tag value used when a view's tag is not a number. */
	public static final int DEFAULT_INDEX = 0;

	/**
	 * Tags grouped by the first letter of their side-map value; all four lists stay null when the
	 * side map is empty.
	 */
	public ArrayList leftViews = null;
	public ArrayList rightViews = null;
	public ArrayList topViews = null;
	public ArrayList bottomViews = null;
	
	public Set<AdItemData> items = null;
	public Map<String,Integer> viewIds = null;
	public Map<String,String> viewDirections = null;

	public ArrayList<View> hiddenViews = null;
	public ArrayList<View> fixedViews = null;

	public Handler eventHandler = null;

	/**
	 * The last hidden-set view found during binding; DelayedShowHandler makes it visible again.
	 */
	public View activeView;
	public final DelayedShowHandler showHandler = new DelayedShowHandler();

	public TemplateLayout(Context context, View contentView,
			HashSet hiddenViewSet, HashSet fixedViewSet, HashSet touchViewSet,
			HashSet actionViewSet, HashSet clickViewSet, final HashSet items,
			HashMap viewDirectionsMap, HashMap viewIdsMap, HashMap sideMap,
			final AdData dd) {
		super(context);

		bindViews(contentView, hiddenViewSet, fixedViewSet, touchViewSet,
				actionViewSet, clickViewSet, items, viewDirectionsMap,
				viewIdsMap, sideMap, dd);
	}

	/**
	 * Toggles visibility of the tagged view.
	 * 태그된 뷰의 Visibility 를 toggle 한다.
	 * 
	 * @param tag (String) TemplateView에서 view 에 부여한 tag. A tag assigned to the view in TemplateView.
	 */
	public final void toggleView(String tag) {
		View view = findNamedView(tag);
		if(view==null)
			return;
		// Videos are not animated. With a player present, a forwarding video first toggles the
		// view named by its own tag through its listener's owner. Playback then starts, and a
		// toggle button, if present, is checked and faded in over 700 ms.
		if(view instanceof VideoView){
			VideoView vv = (VideoView)view;
			if(vv.player!=null){
				if(vv.actionListener!=null){
					if(vv.forwardsToggle){
						VideoActionForwarder listener=(VideoActionForwarder) vv.actionListener;
						String tag_ns = (String) vv.getTag();
						if(tag_ns!=null)
							listener.owner.toggleView(tag_ns);
					}
				}
				vv.paused=true;
				vv.ready=true;
				vv.player.play();
				if(vv.toggleButton!=null){
					vv.toggleButton.setChecked(true);
					vv.fadeIn(700L);
				}
			}
			return;
		}
		Animation animation;
		// Only INVISIBLE and VISIBLE views change; GONE views, such as those hidden by
		// hideForDuration, are left as they are.
		if (view.getVisibility() == View.INVISIBLE) {
			view.setVisibility(View.VISIBLE);
			// On showing, the raw direction string goes to AnimationFactory, and the visibility
			// change stands even if no animation comes back.
			animation = AnimationFactory.create((String) viewDirections.get(tag));
			if (animation == null)
				return;
		} else {
			if (view.getVisibility() != View.VISIBLE)
				return;
			view.setVisibility(View.INVISIBLE);
			String direction = (String) viewDirections.get(tag);
			String trimmed_s;
			if (direction == null)
				animation = null;
			else {
				// Hiding slides the view one full parent size toward its direction over 200 ms,
				// e.g. "top" moves it from 0 to -1.0 of the parent height; an unknown direction
				// hides it without animation.
				trimmed_s = direction.trim();

				switch (trimmed_s) {
				case "top":
					animation = new TranslateAnimation(
							Animation.RELATIVE_TO_PARENT, 0.0F,
							Animation.RELATIVE_TO_PARENT, 0.0F,
							Animation.RELATIVE_TO_PARENT, 0.0F,
							Animation.RELATIVE_TO_PARENT, -1.0F);
					animation.setDuration(200L);
					break;
				case "bottom":
					animation = new TranslateAnimation(
							Animation.RELATIVE_TO_PARENT, 0.0F,
							Animation.RELATIVE_TO_PARENT, 0.0F,
							Animation.RELATIVE_TO_PARENT, 0.0F,
							Animation.RELATIVE_TO_PARENT, 1.0F);
					animation.setDuration(200L);
					break;
				case "left":
					animation = new TranslateAnimation(
							Animation.RELATIVE_TO_PARENT, 0.0F,
							Animation.RELATIVE_TO_PARENT, -1.0F,
							Animation.RELATIVE_TO_PARENT, 0.0F,
							Animation.RELATIVE_TO_PARENT, 0.0F);
					animation.setDuration(200L);
					break;
				case "right":
					animation = new TranslateAnimation(
							Animation.RELATIVE_TO_PARENT, 0.0F,
							Animation.RELATIVE_TO_PARENT, 1.0F,
							Animation.RELATIVE_TO_PARENT, 0.0F,
							Animation.RELATIVE_TO_PARENT, 0.0F);
					animation.setDuration(200L);
					break;
				default:
					animation = null;
					break;
				}
			}
			if (animation == null)
				return;
		}
		view.startAnimation(animation);
	}
	
	/** Resolves a view by its assigned tag (string id), or null. */
	public final View findNamedView(String tag) {
		// A tag absent from viewIds yields null without searching the view tree.
		Integer id = (Integer) viewIds.get(tag);
		View view = id == null ? null : findViewById(id.intValue());
		return view;
	}

	/**
	 * Stores the host handler and propagates it to embedded web views and any
	 * child that wants handler events. 웹뷰와 이벤트핸들러를 설정한다.
	 */
	public final void setEventHandler(AdBannerView.MessageHandler eventHandler) {
		this.eventHandler = eventHandler;
		// Only children present at this moment are reached, so views added later don't get the
		// handler from this call.
		ArrayList children = Lookup.findChildren(this, AdWebView.class);
		int n = children.size();
		for (int i = 0; i < n; i++) {
			AdWebView view = (AdWebView) children.get(i);
			view.setHandler(this.eventHandler);
		}

		ArrayList viewsHandlerAware = Lookup.findChildren(this, HandlerAwareChild.class);
		n = viewsHandlerAware.size();
		for (int i = 0; i < n; i++) {
			HandlerAwareChild view = (HandlerAwareChild) viewsHandlerAware.get(i);
			view.setHandler(this.eventHandler);
		}
	}

	/** Makes every hidden-until-interaction view visible (timer callback). */
	private void showAll() {
		for (View view : hiddenViews)
			view.setVisibility(View.VISIBLE);
	}

	/**
	 * Hides all hidden-until-interaction views, then restores them one second
	 * after {@code duration} seconds.
	 *
	 * @param duration hide time in seconds; negative values are ignored.
	 */
	public final void hideForDuration(long duration) {
		long delay;
		if (duration < 0L)
			return;
		// One extra second is added: a duration of 0 restores the views after 1000 ms, and 4 after
		// 5000 ms.
		delay = (duration + 1L) * 1000L;
		for (View view : hiddenViews)
			view.setVisibility(View.GONE);
		// A main-looper handler makes the restore run on the UI thread even when this is called
		// from another thread.
		Handler handle = new Handler(Looper.getMainLooper());
		handle.postDelayed(() -> TemplateLayout.this.showAll(), delay);
	}

	/**
	 * One-time setup: stores the configuration maps, shows the hidden-set
	 * views, wires click/touch/action listeners, and sorts the side-map keys
	 * into left/right/top/bottom lists.
	 */
	public final void bindViews(View contentView, HashSet hiddenViewSet,
			HashSet fixedViewSet, HashSet touchViewSet, HashSet actionViewSet,
			HashSet clickViewSet, HashSet items_s, HashMap viewDirectionsMap,
			HashMap viewIdsMap, HashMap sideMap, final AdData dd) {

		// The maps are kept by reference, while both sets are copied into new lists.
		this.viewIds = viewIdsMap;
		this.viewDirections = viewDirectionsMap;
		this.items = items_s;
		this.hiddenViews = new ArrayList<>(hiddenViewSet);
		this.fixedViews = new ArrayList<>(fixedViewSet);
		addView(contentView);

		Iterator<View> new_iterator;
		View nextEntry;
		new_iterator = hiddenViewSet.iterator();
		while (new_iterator.hasNext()) {
			nextEntry = new_iterator.next();
			// Lookup is by id, so a set entry counts when any view with the same id is in this
			// layout.
			View nextView = this.findViewById(nextEntry.getId());
			if (nextView != null) {
				nextEntry.setVisibility(0);
				// With several hidden views, the one kept here depends on the set's iteration
				// order.
				activeView = nextEntry;
				nextEntry.setOnClickListener(new ViewClickListener(this));

				// Without a timer in the ad data, each bound hidden view schedules message 0 ten
				// seconds out, so several messages may arrive.
				if (dd.timer == null) {
					// 10 초 뒤에 다시 보이게 한다.
					showHandler.sendEmptyMessageDelayed(0, 10000);
				}
			}
		}
		new_iterator = fixedViewSet.iterator();
		while (new_iterator.hasNext()) {
			View nextView = new_iterator.next();
			if (this.findViewById(nextView.getId()) != null)
				nextView.setOnClickListener(new ViewClickListener2(this));
		}

		// Click mode 0 wires plain click listeners; any other value uses TouchDetector, which
		// reports single taps as message 1.
		int clickFlags = dd.clickMode;
		new_iterator = touchViewSet.iterator();
		while (new_iterator.hasNext()) {
			View nextView = new_iterator.next();
			if(this.findViewById(nextView.getId())==null)
				continue;
			if (clickFlags == 0) {
				nextView.setOnClickListener(new ViewClickListener3(this));
			} else {
				nextView.setOnTouchListener(new TouchDetector(nextView));
			}
		}
		new_iterator = actionViewSet.iterator();
		while (new_iterator.hasNext()) {
			View nextView = new_iterator.next();
			if(this.findViewById(nextView.getId())==null)
				continue;
			// Videos report actions through VideoActionForwarder, which toggleView uses for
			// forwarding; other action views get a click listener.
			if (nextView instanceof VideoView) {
				VideoView videoView = (VideoView) nextView;
				videoView.setVideoActionListener(new VideoActionForwarder(this));
			} else {
				nextView.setOnClickListener(new ViewClickListener4(this));
			}
		}

		new_iterator = clickViewSet.iterator();
		while (new_iterator.hasNext()) {
			View nextView = new_iterator.next();
			if(this.findViewById(nextView.getId())==null)
				continue;
			nextView.setOnClickListener(new ViewClickListener5(this));
		}
		if (sideMap.size() > 0) {
			this.leftViews = new ArrayList<>();
			this.rightViews = new ArrayList<>();
			this.topViews = new ArrayList<>();
			this.bottomViews = new ArrayList<>();
			Iterator<String> keyIterator = sideMap.keySet().iterator();
			while (keyIterator.hasNext()) {

				String sideKey = keyIterator.next();
				String nextEntryTag = (String) sideMap.get(sideKey);
				// The value's first letter picks the list and the key is stored: "left" goes to
				// leftViews and "bottom" to bottomViews, while an empty value or "Top" is skipped
				// because the match is case-sensitive.
				if ((nextEntryTag == null) || (nextEntryTag.length() == 0))
					continue;
				ArrayList targetViews;
				if (nextEntryTag.startsWith("l")) {
					targetViews = this.leftViews;
				} else if (nextEntryTag.startsWith("r")) {
					targetViews = this.rightViews;
				} else if (nextEntryTag.startsWith("t")) {
					targetViews = this.topViews;
				} else if (nextEntryTag.startsWith("b")) {
					targetViews = this.bottomViews;
				} else {
					continue;
				}
				targetViews.add(sideKey);
			}

		}
		
		// Looks up a view by a fixed encoded tag and, if it is a VideoView, forwards its progress
		// to the event handler offset by 100.
		View playerView = findNamedView(StringCodec.decode("c77c179fed549e"));
		if ( playerView instanceof VideoView ) {
			VideoView	videoView = (VideoView) playerView ;
			videoView.setVideoProgressListener(new VideoProgressForwarder(this));
		}
		
		// The same for a second encoded tag, which must resolve to a VideoEndView.
		View endView = findNamedView(StringCodec.decode("c77c1899fc458469f6"));
		if ( endView instanceof VideoEndView ) {
			VideoEndView	videoEndView = (VideoEndView) endView ;
			videoEndView.setVideoProgressListener(new VideoEndForwarder(this));
		}
	}

	/** 가려진 항목을 10 초뒤에 나타나게하기 위한 핸들러 */
	final class DelayedShowHandler extends Handler {

		public DelayedShowHandler() {
			// Bound to the main looper so delayed messages run on the UI thread whatever thread
			// built the layout.
			super(Looper.getMainLooper());
		}
		
		@Override
		public void handleMessage(Message _msg) {
			super.handleMessage(_msg);
			// Any message shows activeView; when no hidden view was bound, activeView is null and
			// this does nothing.
			if(activeView != null)
				activeView.setVisibility(0);
		}
	}
	
	/**
	 * Converts a tap into message 1 carrying the view's numeric tag and sends
	 * it through the event handler.
	 */
	public final class TouchDetector implements OnTouchListener {

		public final GestureDetector detector;

		/**
		 * Should be called for the view for which its `onTouch` method will be triggered.
		 * 클릭이벤트가 발생 될 view 를 넣어주어야 
		 */
		public TouchDetector(final View _v) {
			if (!_v.isClickable()) {
				_v.setClickable(true);
			}
			detector = new GestureDetector(_v.getContext(), new GestureDetector.SimpleOnGestureListener() {
				@Override
				public boolean onSingleTapUp(MotionEvent e) {
					int nu = 0;
					String tag_ns = null;
					if(_v != null ) {
						// A tag of "3" sends arg1 3; a null or non-numeric tag makes parseInt
						// throw, which falls back to DEFAULT_INDEX.
						tag_ns = _v.getTag() != null ? (String)_v.getTag() : null;
						try {
							nu = Integer.parseInt(tag_ns);
						}catch (Exception e2) {
							nu = DEFAULT_INDEX;
						}
					}
					
					if (TemplateLayout.this.eventHandler != null) {
						Message msg = TemplateLayout.this.eventHandler.obtainMessage(1, nu, 0);
						TemplateLayout.this.eventHandler.sendMessage(msg);
					}
					// Returning true marks the tap as consumed.
					return true;
				}
			});
		}

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// The detector's result decides whether the touch is consumed.
			return detector.onTouchEvent(event);
		}
	}
}
