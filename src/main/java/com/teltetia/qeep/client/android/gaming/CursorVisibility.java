package com.teltetia.qeep.client.android.gaming;

public enum CursorVisibility {

	ALWAYS, AFTER_TOUCH, NEVER;

	/**
	 * get the cursor visibility whose ordinal matches the given value, or ALWAYS if none does
	 */
	public static CursorVisibility parse(int value) {
		// This depends on declaration order: 0 ALWAYS, 1 AFTER_TOUCH, 2 NEVER. Reordering the
		// constants changes what parse returns.
		for (CursorVisibility visibility : CursorVisibility.values()) {
			if (visibility.ordinal() == value) {
				return visibility;
			}
		}
		return ALWAYS;
	}

}
