package cn.dranevex.fso.crediteasemanager.view.widget.swipe;

import java.util.List;

/**
 * Interface that provide methods using to modify swipe container behave.
 * Behave like open, close logic swipe item
 * <ul>
 * <li>{@code openItem(int)}</li>
 * <li>{@code closeItem(int)}</li>
 * <li>{@code closeAllExcept(SwipeLayout)}</li>
 * <li>{@code closeAllItems()}</li>
 * </ul>
 */
public interface SwipeItemMangerInterface {
	/**
	 * Open item with relative position.
	 *
	 * @param position - position of item to open
	 */
	public void openItem(int position);

	/**
	 * Close item with relative position.
	 *
	 * @param position - position of item to close
	 */
	public void closeItem(int position);

	/**
	 * Close all swipe item
	 */
	public void closeAllItems();

	/**
	 * Keep position of swipe item
	 */
    public List<Integer> getOpenItems();

	/**
	 * Keep swipe item
	 */
	public List<SwipeLayout> getOpenLayouts();

	/**
	 * Remove swipe item from group
	 *
	 * @param layout - SwipeLayout
	 */
	public void removeShownLayouts(SwipeLayout layout);


	/**
	 * Check item open
	 *
	 * @param position - position of item
	 */
	public boolean isOpen(int position);

	/**
	 * @return return set of items mode
	 */
	public Attributes.Mode getMode();

	/**
	 * Close all swipe item except one
	 *
	 * @param mLayout - layout to keep open
	 */
	public void closeAllExcept(SwipeLayout mLayout);

	/**
	 * Set mode of item open
	 *
	 * @param mode - mode of item open
	 */
	public void setMode(Attributes.Mode mode);

}
