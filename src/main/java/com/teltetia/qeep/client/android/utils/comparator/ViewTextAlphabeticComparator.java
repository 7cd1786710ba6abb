package com.teltetia.qeep.client.android.utils.comparator;

import android.text.TextUtils;
import android.widget.TextView;

import java.util.Comparator;

public class ViewTextAlphabeticComparator implements Comparator<TextView> {

    /**
     * The comparator holds no state, so one shared instance serves all callers.
     */
    private static final ViewTextAlphabeticComparator INSTANCE = new ViewTextAlphabeticComparator();

    public static ViewTextAlphabeticComparator getComparator() {
        return INSTANCE;
    }

    private ViewTextAlphabeticComparator () { };

    /**
     * Compares two views by their tags.
     * If both tags consist of digits only, they are compared as numbers, otherwise as Strings.
     * <p>
     * This comparator imposes orderings that are inconsistent with equals.
     *
     * @param textView1 the first {@link TextView} to compare
     * @param textView2 the second {@link TextView} to compare
     * @return the comparison result, see {@link Comparator#compare(Object, Object)}
     */
    @Override
    public int compare(TextView textView1, TextView textView2) {
        // Both views need a non-null tag.
        Object textView1Tag = textView1.getTag();
        String t1Number = textView1Tag.toString();
        Object textView2Tag = textView2.getTag();
        String t2Number = textView2Tag.toString();

        boolean t1IsNumber = TextUtils.isDigitsOnly(t1Number);
        boolean t2IsNumber = TextUtils.isDigitsOnly(t2Number);

        // Only when both tags are numeric is "9" ordered before "10". Mixed pairs fall back to
        // String order, where "10" precedes "9a".
        if (t1IsNumber && t2IsNumber) {
            return Integer.valueOf(t1Number).compareTo(Integer.valueOf(t2Number));
        } else {
            return t1Number.compareTo(t2Number);
        }
    }
}
