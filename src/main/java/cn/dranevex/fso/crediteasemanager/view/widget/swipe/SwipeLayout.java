/*
 * A row container that slides its last child (the surface) left by translationX to reveal its
 * first child (the bottom view), which onLayout pins to the right edge. On ACTION_MOVE,
 * onInterceptTouchEvent decides whether a gesture is a horizontal swipe, and startDrag then claims
 * it from the parent. After that, onTouchEvent follows the finger and, on release, settles the row
 * open or closed. open and close set the final translation and fire onOpen or onClose only when
 * mOpen actually changes, while startDrag fires onStartOpen. The drag distance is the bottom
 * view's measured width, so a layout with a single child has nothing to reveal.
 */
package cn.dranevex.fso.crediteasemanager.view.widget.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 侧滑布局: the first child is the bottom view (the actions), laid out at the right edge; the
 * last child is the surface drawn over it. Swiping the surface to the left reveals the bottom
 * view; released past half its width the row stays open, otherwise it closes.
 */
public class SwipeLayout extends FrameLayout {

	/** Told when the row starts to open, has opened or has closed. */
	interface SwipeListener {
		void onStartOpen(SwipeLayout layout);

		void onOpen(SwipeLayout layout);

		void onClose(SwipeLayout layout);
	}

	/**
	 * Iterated over copies in open, close and startDrag, so a listener that adds listeners during
	 * a callback does not disturb the loop.
	 */
	private final List<SwipeListener> mSwipeListeners = new ArrayList<SwipeListener>();
	private final int mTouchSlop;
	private boolean mSwipeEnabled = true;
	private boolean mClickToClose;
	private boolean mOpen;
	private boolean mDragging;
	/**
	 * Touch point of ACTION_DOWN and the surface translation at that moment; every drag offset is
	 * measured from these.
	 */
	private float mDownX, mDownY, mStartTranslation;

	public SwipeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	void addSwipeListener(SwipeListener listener) {
		mSwipeListeners.add(listener);
	}

	public View getSurfaceView() {
		return getChildAt(getChildCount() - 1);
	}

	private View getBottomView() {
		return getChildCount() > 1 ? getChildAt(0) : null;
	}

	private int getDragDistance() {
		View bottom = getBottomView();
		return bottom == null ? 0 : bottom.getMeasuredWidth();
	}

	public void setSwipeEnabled(boolean enabled) {
		mSwipeEnabled = enabled;
	}

	/** 打开时点击表面视图即关闭 */
	public void setClickToClose(boolean clickToClose) {
		mClickToClose = clickToClose;
	}

	public boolean isOpen() {
		return mOpen;
	}

	public void open() {
		getSurfaceView().setTranslationX(-getDragDistance());
		if (!mOpen) {
			mOpen = true;
			for (SwipeListener l : new ArrayList<SwipeListener>(mSwipeListeners)) {
				l.onOpen(this);
			}
		}
	}

	public void close() {
		getSurfaceView().setTranslationX(0);
		if (mOpen) {
			mOpen = false;
			for (SwipeListener l : new ArrayList<SwipeListener>(mSwipeListeners)) {
				l.onClose(this);
			}
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		View bottomView = getBottomView();
		if (bottomView != null) {
			int w = right - left;
			bottomView.layout(w - bottomView.getMeasuredWidth(), bottomView.getTop(), w, bottomView.getBottom());
			// Re-applies the translation after layout, because the open offset depends on the
			// bottom view's measured width.
			getSurfaceView().setTranslationX(mOpen ? -getDragDistance() : 0);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				mDownX = ev.getX();
				mDownY = ev.getY();
				mStartTranslation = getSurfaceView().getTranslationX();
				mDragging = false;
				// 打开状态下点击表面视图: 交给 onTouchEvent 关闭
				return mOpen && mClickToClose && ev.getX() < getWidth() - getDragDistance();
			case MotionEvent.ACTION_MOVE:
				float dx = ev.getX() - mDownX;
				// A swipe is claimed only once horizontal travel passes the touch slop and exceeds
				// vertical travel, so vertical list scrolling stays with the parent; e.g. with
				// slop 8, dx 20 and dy 5 start a drag.
				if (mSwipeEnabled && getBottomView() != null && Math.abs(dx) > mTouchSlop
						&& Math.abs(dx) > Math.abs(ev.getY() - mDownY)) {
					startDrag();
					return true;
				}
				return false;
			default:
				return false;
		}
	}

	private void startDrag() {
		mDragging = true;
		// Stops the list parent from taking the gesture back for vertical scrolling once the drag
		// has begun.
		getParent().requestDisallowInterceptTouchEvent(true);
		for (SwipeListener l : new ArrayList<SwipeListener>(mSwipeListeners)) {
			l.onStartOpen(this);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				return true;
			case MotionEvent.ACTION_MOVE:
				float dx = ev.getX() - mDownX;
				if (!mDragging && mSwipeEnabled && getBottomView() != null && Math.abs(dx) > mTouchSlop) {
					startDrag();
				}
				if (mDragging) {
					// Clamps the surface between fully open and closed; e.g. with drag distance
					// 200 and start 0, dx -250 gives -200 and dx +50 gives 0.
					float t = Math.max(-getDragDistance(), Math.min(0, mStartTranslation + dx));
					getSurfaceView().setTranslationX(t);
				}
				return true;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// Settles open only when more than half of the bottom view is revealed; e.g. with
				// width 200, translation -120 opens and -80 closes. A tap without a drag always
				// closes, which is how click-to-close takes effect.
				if (mDragging && -getSurfaceView().getTranslationX() > getDragDistance() / 2f) {
					open();
				} else {
					close();
				}
				mDragging = false;
				return true;
			default:
				return true;
		}
	}
}
