/*
 * Lists the title bar presets that BaseTitleBarManager.resetTitleType handles, with a factory from
 * integer codes.
 */
package cn.dranevex.fso.corelibrary.view.widget;

public enum TitleBarType {
	/**
	 * 简简单单什么都不要的标题栏
	 */
	TITLE_SIMPLE,
	/**
	 * 默认的标题栏（右侧图标未定，使用资源文件中定义）
	 */
	TITLE_DEFAULT,
	/**
	 * 侧边栏滑动事件标题栏
	 */
	TITLE_DEFAULT_SLIDING,
	/**
	 * 返回和预留右侧图标的标题栏
	 */
	TITLE_BACK_RIGHT_IMAGE,
	/**
	 * 右侧为文本的标题栏
	 */
	TITLE_RIGHT_TEXT,
	/**
	 * 包含下拉列表的标题
	 */
	TITLE_MIDDLE_POP,
	/**
	 * 侧边栏滑动事件标题栏+右侧图标点击事件
	 */
	TITLE_SLIDING_RIGHT_IMAGE,
	/**
	 * 侧边没有返回键右侧只有设置的标题
	 */
	TITLE_RIGHT_IMAGE;

	/**
	 * Maps 0 to 7 onto the constants in declaration order, so 5 gives TITLE_MIDDLE_POP; any other
	 * value, such as -1 or 8, gives TITLE_SIMPLE.
	 */
	public static TitleBarType type(int i) {
		TitleBarType type;
		switch (i) {
		case 0:
			type = TITLE_SIMPLE;
			break;
		case 1:
			type = TITLE_DEFAULT;
			break;
		case 2:
			type = TITLE_DEFAULT_SLIDING;
			break;
		case 3:
			type = TITLE_BACK_RIGHT_IMAGE;
			break;
		case 4:
			type = TITLE_RIGHT_TEXT;
			break;
		case 5:
			type = TITLE_MIDDLE_POP;
			break;
		case 6:
			type = TITLE_SLIDING_RIGHT_IMAGE;
			break;
		case 7:
			type=TITLE_RIGHT_IMAGE;
			break;
		default:
			type = TITLE_SIMPLE;
		}
		return type;
	}
}
