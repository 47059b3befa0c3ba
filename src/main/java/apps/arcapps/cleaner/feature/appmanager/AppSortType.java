/*
 * Each constant returns a new comparator. Size sorts largest first and install date newest first.
 * Any other constant sorts by title, ascending and ignoring case.
 */
package apps.arcapps.cleaner.feature.appmanager;

import java.util.Comparator;

/**
 * Orders of the app lists: by name, by size (largest first), by install date (newest first).
 */
public enum AppSortType {
    SORT_BY_NAME, SORT_BY_SIZE, SORT_BY_DATE;

    public Comparator<AppItem> comparator() {
        switch (this) {
            case SORT_BY_SIZE:
                return new Comparator<AppItem>() {
                    @Override public int compare(AppItem a, AppItem b) {
                        // The arguments are swapped to give descending order: sizes 10 and 30
                        // compare as Long.compare(30, 10) > 0, so 30 comes first.
                        return Long.compare(b.size, a.size);
                    }
                };
            case SORT_BY_DATE:
                return new Comparator<AppItem>() {
                    @Override public int compare(AppItem a, AppItem b) {
                        return Long.compare(b.installTime, a.installTime);
                    }
                };
            default:
                return new Comparator<AppItem>() {
                    @Override public int compare(AppItem a, AppItem b) {
                        // Titles must be non-null; "apple" and "Banana" sort as a before b despite
                        // the capital.
                        return a.title.compareToIgnoreCase(b.title);
                    }
                };
        }
    }
}
