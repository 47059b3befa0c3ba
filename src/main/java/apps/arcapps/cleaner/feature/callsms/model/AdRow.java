package apps.arcapps.cleaner.feature.callsms.model;

/**
 * An ad row of the call & SMS list.
 */
public class AdRow implements CallSmsRow {
}
