/*
 * ButterKnife binding for one row holder of GameboostShortcutGridAdapter: the constructor looks up
 * the icon and name views inside the row view and stores them on the holder, and unbind nulls them
 * again. unbind can succeed only once per binding.
 */
package apps.arcapps.cleaner.feature.gameboost;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import apps.arcapps.cleaner.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the fields to their views, and clears them on unbind.
 */
public class GameboostShortcutGridAdapter$Holder_ViewBinding implements Unbinder {
  private GameboostShortcutGridAdapter.Holder target;

  @UiThread
  public GameboostShortcutGridAdapter$Holder_ViewBinding(GameboostShortcutGridAdapter.Holder target, View source) {
    this.target = target;

    // A missing view or one of another type throws, with a message naming the field.
    target.icon = Utils.findRequiredViewAsType(source, R.id.game_boost_item_icon, "field 'icon'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.game_boost_item_name, "field 'name'", TextView.class);
  }

  @Override
  public void unbind() {
    GameboostShortcutGridAdapter.Holder target = this.target;
    if (target == null) {
      // A second unbind throws rather than passing silently.
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields, so any later call meets the check above.
    this.target = null;

    target.icon = null;
    target.name = null;
  }
}
