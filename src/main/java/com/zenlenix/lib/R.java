package com.zenlenix.lib;

public final class R {
	public static final class anim {
		public static final int slide_in_left = 2130772041;
		public static final int slide_in_right = 2130772042;
		public static final int slide_out_left = 2130772044;
		public static final int slide_out_right = 2130772045;

		private anim() {
		}
	}

	public static final class drawable {
		public static final int icon_img_lose = 2131165584;
		public static final int icon_loading_default = 2131165586;
		public static final int img_err = 2131165641;
		public static final int img_err_50 = 2131165642;
		public static final int img_err_no = 2131165643;
		public static final int loading = 2131165673;
		public static final int progress_bar = 2131165746;

		private drawable() {
		}
	}

	public static final class id {
		public static final int ProgressBar = 2131230733;

		private id() {
		}
	}

	public static final class layout {
		public static final int webview_progressbar = 2131427658;

		private layout() {
		}
	}

	public static final class string {
		public static final int app_name = 2131886136;
		public static final int authorization_failed = 2131886160;
		public static final int certificate_error_no_proxy = 2131886203;

		private string() {
		}
	}

	public static final class xml {
		public static final int file_paths = 2132082691;

		private xml() {
		}
	}
}
