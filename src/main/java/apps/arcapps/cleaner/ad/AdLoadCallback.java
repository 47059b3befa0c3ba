/*
 * Receives the result of an ad request (success flag and item) and click events.
 */
package apps.arcapps.cleaner.ad;

public interface AdLoadCallback {
  void onResult(boolean success, AdItem result);

  void onAdClicked();
}
