package org.cocos2dx.lib;

/**
 * Only keeps used resource IDs.
 *
 */
public final class R {
	private R() {}

	public static final class string {
		private string() {}
		/** Soft Keyboard **/
		public static final int done 			= 0x7f1100a3;
		public static final int go 				= 0x7f1100bb;
		public static final int next 			= 0x7f1100dc;
		public static final int search 			= 0x7f1100ec;
		public static final int send 			= 0x7f1100ee;

	}

}
