package cn.dranevex.fso.crediteasemanager.view.widget.swipe;

/**
 * Interface that need to be implemented by all adapters using
 * in List/GridView.
 */
public interface SwipeAdapterInterface {
	/**
	 * ID of resource that contain {SwipeLayout}
	 *
	 * @param position element position in adapter
	 * @return resource id
	 */
	public int getSwipeLayoutResourceId(int position);

	/**
	 * By adapter extending this method notifying that data changed and close Layout is needed
	 */
	public void notifyDatasetChanged();
}
