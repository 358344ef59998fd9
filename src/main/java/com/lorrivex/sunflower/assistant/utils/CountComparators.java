/*
 * Supplies shared comparators that order StatisticItem values by their app's count field, picked
 * by an integer sort order. getComparator maps 0 to ascending and any other value to descending.
 * It returns the same two stateless instances on every call.
 */
package com.lorrivex.sunflower.assistant.utils;

import java.util.Comparator;

import items.StatisticItem;

public class CountComparators {

    private static final Comparator<StatisticItem> ascendingComparator = new AscendingCountComparator();
    private static final Comparator<StatisticItem> descendingComparator = new DescendingCountComparator();

    public static Comparator<StatisticItem> getComparator(int sortOrder) {
        switch (sortOrder) {
            case 0:
                return ascendingComparator;
            // The default label falls through to case 1, so an unknown order such as 5 also yields
            // descending.
            default:
            case 1:
                return descendingComparator;
        }
    }

    public static class AscendingCountComparator implements Comparator<StatisticItem> {
        @Override
        public int compare(StatisticItem s1, StatisticItem s2) {
            return Integer.compare(s1.app.count, s2.app.count);
        }
    }

    public static class DescendingCountComparator implements Comparator<StatisticItem> {
        @Override
        public int compare(StatisticItem s1, StatisticItem s2) {
            return Integer.compare(s2.app.count, s1.app.count);
        }
    }

}
