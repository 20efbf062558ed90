/*
 * Tracks which adapter positions are swiped open and replays that state onto whichever SwipeLayout
 * row view is bound to each position, because list views recycle row views. The adapter must call
 * bind for every row it hands out. The first call for a layout attaches a listener that keeps
 * mOpenPosition or mOpenPositions in step with user swipes, and later calls only rebind the
 * position. openItem and closeItem change the stored state and then ask the adapter to redraw,
 * which reaches the layouts again through bind. The mode decides whether one position or a set of
 * positions is tracked.
 */
package cn.dranevex.fso.crediteasemanager.view.widget.swipe;

import android.view.View;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Keeps which rows of a list are swiped open, by adapter position, so a recycled row shows the
 * state of the position it is bound to. In Single mode at most one row is open and
 * getOpenItems() is [-1] while none is.
 */
public class SwipeItemMangerImpl implements SwipeItemMangerInterface {

	public static final int INVALID_POSITION = -1;

	private final BaseAdapter mAdapter;
	private Attributes.Mode mode = Attributes.Mode.Single;
	/**
	 * Used only in Single mode; Multiple mode keeps its state in mOpenPositions instead.
	 */
	private int mOpenPosition = INVALID_POSITION;
	private final Set<Integer> mOpenPositions = new HashSet<Integer>();
	/**
	 * Every layout that has passed through bind, used to close the other rows; it shrinks only
	 * through removeShownLayouts or setMode.
	 */
	private final Set<SwipeLayout> mShownLayouts = new HashSet<SwipeLayout>();
	/** The position each row layout is bound to. */
	private final Map<SwipeLayout, int[]> mPositions = new WeakHashMap<SwipeLayout, int[]>();

	public SwipeItemMangerImpl(BaseAdapter adapter) {
		mAdapter = adapter;
	}

	/**
	 * 将行视图 (SwipeLayout) 绑定到 position
	 */
	public void bind(View view, int position) {
		SwipeLayout layout = (SwipeLayout) view;
		int[] bound = mPositions.get(layout);
		if (bound == null) {
			// A one-element array, so the listener created once always reads the layout's current
			// position, which the else branch rewrites on recycling; e.g. a layout first bound to
			// 3 and later to 10 reports 10 when opened.
			final int[] holder = {position};
			mPositions.put(layout, holder);
			layout.addSwipeListener(new SwipeLayout.SwipeListener() {
				public void onStartOpen(SwipeLayout l) {
					if (mode == Attributes.Mode.Single) {
						closeAllExcept(l);
					}
				}

				public void onOpen(SwipeLayout l) {
					if (mode == Attributes.Mode.Multiple) {
						mOpenPositions.add(holder[0]);
					} else {
						closeAllExcept(l);
						mOpenPosition = holder[0];
					}
				}

				public void onClose(SwipeLayout l) {
					if (mode == Attributes.Mode.Multiple) {
						mOpenPositions.remove(holder[0]);
					} else if (mOpenPosition == holder[0]) {
						mOpenPosition = INVALID_POSITION;
					}
				}
			});
		} else {
			bound[0] = position;
		}
		mShownLayouts.add(layout);
		// Opening or closing here can fire the listener, so in Single mode opening a recycled row
		// also closes the other shown rows.
		if (isOpen(position)) {
			layout.open();
		} else {
			layout.close();
		}
	}

	@Override
	public void openItem(int position) {
		if (mode == Attributes.Mode.Multiple) {
			mOpenPositions.add(position);
		} else {
			mOpenPosition = position;
		}
		mAdapter.notifyDataSetChanged();
	}

	@Override
	public void closeItem(int position) {
		if (mode == Attributes.Mode.Multiple) {
			mOpenPositions.remove(position);
		} else if (mOpenPosition == position) {
			mOpenPosition = INVALID_POSITION;
		}
		mAdapter.notifyDataSetChanged();
	}

	@Override
	public void closeAllExcept(SwipeLayout layout) {
		for (SwipeLayout s : new ArrayList<SwipeLayout>(mShownLayouts)) {
			if (s != layout) {
				s.close();
			}
		}
	}

	@Override
	public void closeAllItems() {
		mOpenPositions.clear();
		mOpenPosition = INVALID_POSITION;
		for (SwipeLayout s : new ArrayList<SwipeLayout>(mShownLayouts)) {
			s.close();
		}
	}

	@Override
	public void removeShownLayouts(SwipeLayout layout) {
		mShownLayouts.remove(layout);
	}

	@Override
	public List<Integer> getOpenItems() {
		if (mode == Attributes.Mode.Multiple) {
			return new ArrayList<Integer>(mOpenPositions);
		}
		// Single mode always returns exactly one element, which is INVALID_POSITION when no row is
		// open.
		return Arrays.asList(mOpenPosition);
	}

	@Override
	public List<SwipeLayout> getOpenLayouts() {
		List<SwipeLayout> open = new ArrayList<SwipeLayout>();
		for (SwipeLayout s : mShownLayouts) {
			if (s.isOpen()) {
				open.add(s);
			}
		}
		return open;
	}

	@Override
	public boolean isOpen(int position) {
		return mode == Attributes.Mode.Multiple ? mOpenPositions.contains(position) : mOpenPosition == position;
	}

	@Override
	public Attributes.Mode getMode() {
		return mode;
	}

	@Override
	public void setMode(Attributes.Mode mode) {
		this.mode = mode;
		mOpenPositions.clear();
		// Switching mode drops every stored open position and forgets the shown layouts; rows are
		// registered again as bind runs.
		mShownLayouts.clear();
		mOpenPosition = INVALID_POSITION;
	}
}
