/*
 * Holds the title of a section header row in the call & SMS list.
 */
package apps.arcapps.cleaner.feature.callsms.model;

public class HeaderItem implements CallSmsRow {
    private final String title;

    public HeaderItem(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
