package apps.arcapps.cleaner.feature.callsms.model;

/**
 * One row of the call & SMS list.
 */
public interface CallSmsRow {
}
