/*
 * Button that keeps its declared background aside and shows itself transparent until a reveal. On
 * Lollipop and later a circular reveal grows from the bottom centre once the view is attached, and
 * a listener restores the background at the start and marks it revealed at the end. On older
 * versions the background comes back at once and the callback's end method is called. isRevealed
 * tells callers whether either path has finished.
 */
package apps.arcapps.cleaner.ui.view;

import android.animation.Animator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.ViewAnimationUtils;
import android.widget.Button;

import apps.arcapps.cleaner.R;
import apps.arcapps.cleaner.utils.FeatureSupportUtils;
import apps.arcapps.cleaner.utils.NullChecks;

public class RevealButton extends Button {

    Drawable background;
    boolean isRevealed;

    public boolean isRevealed() {
        return isRevealed;
    }

    public RevealButton(Context context) {
        super(context);
        init(context, null);
    }

    public RevealButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public RevealButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Only android:background is read from the attributes, with no default style.
        TypedArray styledAttrs = context.getTheme().obtainStyledAttributes(attrs,
                new int[]{android.R.attr.background}, 0, 0);

        try {
            // keep the declared background to show it on reveal, start out transparent
            background = styledAttrs.getDrawable(0);
            // The drawable is read before this call replaces the background with transparent.
            setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
        } finally {
            styledAttrs.recycle();
        }
    }

    public void startRevealAnimation() {
        startRevealAnimation(new DefaultRevealCallback(this));
    }

    public void startRevealAnimation(RevealCallback callback) {
        NullChecks.checkNotNull(callback);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            addOnLayoutChangeListener(new RevealLayoutListener(this));
            // When the view is not attached, this method starts no animation and the button stays
            // transparent.
            if (isAttachedToWindow()) {
                Animator revealAnimator = ViewAnimationUtils.createCircularReveal(
                        this, //view
                        getWidth() / 2,  //center X
                        getHeight(), //center Y
                        0, //start radius
                        getRevealAnimationMaxRadius(getWidth()/2, getHeight(), getWidth(), getHeight())); // end radius
                revealAnimator.setDuration(500);
                revealAnimator.setStartDelay(300);
                revealAnimator.addListener(new RevealAnimatorListener(this, callback));
                revealAnimator.start();
            }
        } else { //no animation
            // This path never calls onRevealStart, and it calls onRevealEnd before isRevealed is
            // set.
            FeatureSupportUtils.setBackground(this, background);
            callback.onRevealEnd();
            isRevealed = true;
        }
    }

    private static float getRevealAnimationMaxRadius(int x1, int y1, int x2, int y2) {
        // Distance to the farthest corner from the centre, so the circle covers the whole button.
        // Example: 200 by 80 with centre (100, 80) gives 100 and 80, so about 128.06.
        int xDiff = Math.max(x1, x2 - x1);
        int yDiff = Math.max(y1, y2 - y1);
        return (float) Math.hypot(xDiff, yDiff);
    }

    public interface RevealCallback {
        void onRevealStart();
        void onRevealEnd();
    }

}
