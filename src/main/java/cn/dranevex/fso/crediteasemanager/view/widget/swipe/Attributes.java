package cn.dranevex.fso.crediteasemanager.view.widget.swipe;

/**
 * Attributes helper class that contains attributes enums needed by swipe action.
 * <ul>
 * <li>{@code Mode}</li>
 * </ul>
 */
public class Attributes {
	/**
	 * This class contains attributes for dependent views.
	 */
	public enum Mode {
		/**
		 * In single mode, user can open just one item at one time.
		 */
		Single,
		/**
		 * In multiple mode, user can open more than one items.
		 */
		Multiple
	}
	
}
