package cn.dranevex.fso.corelibrary;

public final class R {
	public static final class style {
		public static final int AppBaseTheme = 0x7f0a0081;

		public static final int AppTheme = 0x7f0a0082;
	}

	public static final class drawable {
		public static final int ic_launcher = 0x7f0200e3;
	}

	public static final class string {
		public static final int app_name = 0x7f07003b;
	}
}
