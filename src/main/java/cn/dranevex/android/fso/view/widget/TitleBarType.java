/*
 * Layouts that BaseTitleBarManager switches between, with a lookup from an integer.
 */
package cn.dranevex.android.fso.view.widget;

public enum TitleBarType {
	TITLE_SIMPLE,
	TITLE_DEFAULT,
	TITLE_DEFAULT_SLIDING,
	TITLE_BACK_RIGHT_IMAGE,
	TITLE_RIGHT_TEXT,
	TITLE_MIDDLE_POP,
	TITLE_SLIDING_RIGHT_IMAGE,
	TITLE_RIGHT_IMAGE;
	
	/**
	 * Maps 0 to 7 onto the constants in declaration order, matching ordinal(); any other value,
	 * such as 8 or -1, yields TITLE_SIMPLE.
	 */
	public static TitleBarType type(int ordinal) {
		TitleBarType result = TITLE_SIMPLE;
		
		switch(ordinal) {
		case 0:
			result = TITLE_SIMPLE;
			break;
		case 1:
			result = TITLE_DEFAULT;
			break;
		case 2:
			result = TITLE_DEFAULT_SLIDING;
			break;
		case 3:
			result = TITLE_BACK_RIGHT_IMAGE;
			break;
		case 4:
			result = TITLE_RIGHT_TEXT;
			break;
		case 5:
			result = TITLE_MIDDLE_POP;
			break;
		case 6:
			result = TITLE_SLIDING_RIGHT_IMAGE;
			break;
		case 7:
			result = TITLE_RIGHT_IMAGE;
			break;
		default:
			break;
		}
		
		return result;
	}
}
