/*
 * Holds one selectable category row: its icon resource, display name and the Type that
 * CallSmsManager.delete maps to a provider delete; only the selection flag can change.
 */
package apps.arcapps.cleaner.feature.callsms.model;

/**
 * A call-log or SMS category that can be selected for cleaning.
 */
public class CallAndSmsItem implements CallSmsRow {
    private final int icon;
    private final String name;
    private final Type type;
    /**
     * Starts false and changes only through setSelected.
     */
    private boolean selected;

    public CallAndSmsItem(int icon, String name, Type type) {
        this.icon = icon;
        this.name = name;
        this.type = type;
    }

    public int getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public Type getType() {
        return type;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Each constant past ALL names one call or SMS type; ALL covers the whole call log only.
     */
    public enum Type {
        ALL, OUTGOING, INCOMING, MISSED, SMS_SENT, SMS_RECEIVED, SMS_ERROR, SMS_DRAFT
    }
}
