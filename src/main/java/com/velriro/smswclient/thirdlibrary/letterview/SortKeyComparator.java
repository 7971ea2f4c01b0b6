/*
 * Orders SortKeyProvider items by sort key, placing "#" keys after all others.
 */
package com.velriro.smswclient.thirdlibrary.letterview;

import java.util.Comparator;

/**
 * comparator 比较器
 */

public final class SortKeyComparator implements Comparator {

    @Override
    public final int compare(Object lhs, Object rhs) {

        SortKeyProvider l = (SortKeyProvider) lhs;
        SortKeyProvider r = (SortKeyProvider) rhs;

        // "#" sorts after every other key. When both keys are "#", compareTo returns 0.
        if (r.getSortKey().equals("#") && !l.getSortKey().equals("#")) {
            return -1;
        } else if (l.getSortKey().equals("#") && !r.getSortKey().equals("#")) {
            return 1;
        } else {
            // String.compareTo compares UTF-16 code units, so it is case-sensitive: "B" sorts
            // before "a".
            return l.getSortKey().compareTo(r.getSortKey());
        }
    }
}
