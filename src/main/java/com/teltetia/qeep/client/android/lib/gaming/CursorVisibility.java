/*
 * Three cursor modes; parse turns an ordinal back into its mode and returns ALWAYS when no mode
 * has that ordinal.
 */
package com.teltetia.qeep.client.android.lib.gaming;

public enum CursorVisibility {

	ALWAYS, AFTER_TOUCH, NEVER;

	public static CursorVisibility parse(int ord) {
		CursorVisibility[] values = CursorVisibility.values();
		for (CursorVisibility cand : values) {
			if (cand.ordinal() == ord) {
				return cand;
			}
		}
		return CursorVisibility.ALWAYS;
	}

}
