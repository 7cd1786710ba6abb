package com.teltetia.qeep.client.android.activities.base;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class ListBackport {

	/**
	 * Returns an unmodifiable list of the given elements; null elements are rejected.
	 */
	public static List listOf(Object... elements) {
		// Elements are copied into a new list, so later changes to the passed array do not show
		// through.
		List list = new ArrayList(elements.length);
		for (Object element : elements) {
			list.add(Objects.requireNonNull(element));
		}
		return Collections.unmodifiableList(list);
	}

	private ListBackport() {
	}
}
