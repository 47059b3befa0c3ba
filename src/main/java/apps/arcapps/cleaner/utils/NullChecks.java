/*
 * Returns the value unchanged, or throws a NullPointerException with no message when it is null.
 */
package apps.arcapps.cleaner.utils;

public final class NullChecks {
  private NullChecks() {
  }

  public static <T> T checkNotNull(T value) {
    if (value == null) {
      throw new NullPointerException();
    }
    return value;
  }
}
