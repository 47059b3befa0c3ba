/*
 * On each frame of a value animation, writes the animated integer into the available-size text,
 * followed by a unit label chosen by the activity's sizeUnits[1] index.
 */
package apps.arcapps.cleaner.feature.gameboost;

import android.animation.ValueAnimator;
import android.widget.TextView;

import apps.arcapps.cleaner.R;

final class ShortcutSizeUpdateListener
	implements ValueAnimator.AnimatorUpdateListener {
	final GameboostShortcutActivity activity;

	ShortcutSizeUpdateListener(
		GameboostShortcutActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onAnimationUpdate(ValueAnimator animation) {
		TextView textView = this.activity.mAvailableSize;
		// %1$3d pads the number to at least three characters, so 7 becomes two spaces then 7 and
		// the width stays steady while counting.
		StringBuilder format = new StringBuilder().append("%1$3d ");
		String unit;
		// Indexes 0 to 5 select bytes through petabytes, and any other value falls back to bytes.
		// For example, index 2 with value 45 gives a space, 45, a space and the megabyte label.
		switch (this.activity.sizeUnits[1]) {
			case 0:
				unit = this.activity.getString(R.string.byte_short);
				break;
			case 1:
				unit = this.activity.getString(R.string.kilobyte_short);
				break;
			case 2:
				unit = this.activity.getString(R.string.megabyte_short);
				break;
			case 3:
				unit = this.activity.getString(R.string.gigabyte_short);
				break;
			case 4:
				unit = this.activity.getString(R.string.terabyte_short);
				break;
			case 5:
				unit = this.activity.getString(R.string.petabyte_short);
				break;
			default:
				unit = this.activity.getString(R.string.byte_short);
				break;
		}
		// The animated value is cast to Integer, so the animator must produce int values or the
		// cast throws.
		textView.setText(String.format(format.append(unit).toString(),
			(Integer) animation.getAnimatedValue()));
	}
}
