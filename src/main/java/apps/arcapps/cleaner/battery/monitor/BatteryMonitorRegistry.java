/*
 * Static map from name to service, tied to the current App instance. getService empties the map
 * whenever App.getInstance returns a different object. It lazily creates a BatteryMonitor only for
 * "battery_monitor_mgr", so any other name yields null.
 */
package apps.arcapps.cleaner.battery.monitor;

import apps.arcapps.cleaner.App;

import java.util.HashMap;

/**
 * The app's battery services by name.
 */
public final class BatteryMonitorRegistry {
  private static final HashMap<String, Object> services = new HashMap<>();
  private static App owner;

  private BatteryMonitorRegistry() {
  }

  public static synchronized Object getService(String name) {
    // The services belong to one running app.
    if (owner != App.getInstance()) {
      services.clear();
      owner = App.getInstance();
    }
    Object service = services.get(name);
    // The first call with "battery_monitor_mgr" builds and caches the monitor. Later calls return
    // that same object until the App instance changes.
    if (service == null && "battery_monitor_mgr".equals(name)) {
      service = new BatteryMonitor(App.getInstance());
      services.put(name, service);
    }
    return service;
  }
}
