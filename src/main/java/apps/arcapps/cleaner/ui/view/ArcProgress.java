/*
 * Custom view that draws a gauge: a track arc of sweepAngle degrees from startAngle, a finished
 * arc of fillAngle degrees over it, the progress number with a suffix, optional lines of inside
 * text, an arrow bitmap and optional lines of outside text underneath. Styling is read once in the
 * constructor from XML attributes. onMeasure makes the view as wide as the smaller available side
 * and taller by the bottom label section. onSizeChanged derives the geometry that onDraw uses.
 * setProgress either sets fillAngle at once or starts a bouncing animator whose length scales with
 * the distance moved.
 */
package apps.arcapps.cleaner.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.BounceInterpolator;

import apps.arcapps.cleaner.R;
import apps.arcapps.cleaner.utils.DimensionConverter;
import apps.arcapps.cleaner.utils.NullChecks;

public class ArcProgress extends View {
    /**
     * Side of the square arrow bitmap in dp; initComponents converts it to pixels for both layout
     * height and drawing.
     */
    private static final int ARROW_SIZE_DP = 9;
    /**
     * Raw pixels, not dp, added between consecutive outside text lines both when sizing the bottom
     * section and when drawing.
     */
    private static final int OUTSIDE_TEXT_LINE_SPACING_PX = 4;
    // drawing tools
    private RectF outerRect;
    private RectF arrowRect;
    private Paint paint;
    private Paint textPaint;

    // size sector to draw the arc
    private int stroke;
    /**
     * Degrees of the whole track; the finished arc, fillAngle, runs from 0 up to this value.
     */
    int sweepAngle;
    private float halfSmallerSide;
    private float smallerSide;
    /**
     * Distance from the view's top edge to the top of the square inscribed in the inner circle;
     * onDraw places inside text relative to it.
     */
    private float innerOuterSquareDistance;
    private float innerSquareSide;

    // progress
    int fillAngle;
    /**
     * Only setProgress computes fillAngle from this value, so a progress given in XML appears as
     * text while the finished arc stays empty until setProgress runs.
     */
    private int progress;
    int maxProgress;
    int minProgress;

    // animation
    private boolean animated = true;
    private ValueAnimator progressAnimator;
    /**
     * Duration in ms for a move across the whole min..max range; getValueAnimator scales it down
     * for shorter moves.
     */
    private long animationSpeed = ANIMATION_SPEED_MEDIUM;
    private long animationDelay = 200;

    // font
    private float progressTextSize;
    private int progressTextColor;
    private float progressSuffixSize;
    private float insideTextSize;
    private int insideTextColor;
    private float outsideTextSize;
    private int outsideTextColor;
    private String progressSuffixText;
    private String[] insideTextLines;
    private String[] outsideTextLines;
    private Typeface robotoLightTypeface;

    // bottom section
    private int unfinishedColor;
    private int finishedColor;
    private int startAngle;
    private boolean rightToLeft;
    private Bitmap arrow;
    private int arrowSize;
    /**
     * Extra height under the square gauge for the arrow and the outside text, computed in
     * initComponents.
     */
    private int bottomLabelSectionSize;
    private static final int OUTSIDE_TEXT_PADDING_TOP_DP = 1;

    /**
     * Durations in ms for a full-range move, passed as the speed argument of setAnimationParams.
     */
    public static final long ANIMATION_SPEED_SLOW = 4500;
    public static final long ANIMATION_SPEED_MEDIUM = 3200;
    public static final long ANIMATION_SPEED_FAST = 2500;

    public ArcProgress(Context context) {
        this(context, null);
    }

    public ArcProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArcProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // With the one- or two-argument constructor attrs may be null, in which case every default
        // given in initByAttributes applies.
        final TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.ArcProgress);

        // Must run before initComponents, which reads stroke, finishedColor, outsideTextLines and
        // outsideTextSize.
        initByAttributes(attributes);
        initComponents();
    }

    private void initByAttributes(TypedArray attributes) {
        Typeface originalTypeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/Roboto_Light.ttf");
        robotoLightTypeface = Typeface.create(originalTypeface, Typeface.NORMAL);
        stroke = attributes.getDimensionPixelSize(R.styleable.ArcProgress_arc_stroke_width, 20);
        unfinishedColor = attributes.getColor(R.styleable.ArcProgress_arc_unfinished_color, Color.WHITE);
        finishedColor = attributes.getColor(R.styleable.ArcProgress_arc_finished_color, Color.WHITE);
        startAngle = attributes.getInt(R.styleable.ArcProgress_arc_start_angle, 0);
        sweepAngle = attributes.getInt(R.styleable.ArcProgress_arc_sweep_angle, 270);
        rightToLeft = attributes.getBoolean(R.styleable.ArcProgress_arc_right_to_left, false);

        progress = attributes.getInt(R.styleable.ArcProgress_arc_progress, 0);
        maxProgress = attributes.getInt(R.styleable.ArcProgress_arc_max, 100);
        minProgress = attributes.getInt(R.styleable.ArcProgress_arc_min, 0);

        progressTextSize = attributes.getDimensionPixelSize(R.styleable.ArcProgress_arc_text_size, 10);
        progressTextColor = attributes.getColor(R.styleable.ArcProgress_arc_text_color, Color.WHITE);

        progressSuffixText = attributes.getString(R.styleable.ArcProgress_arc_suffix_text);
        if (progressSuffixText == null) {
            progressSuffixText = "";
        }

        progressSuffixSize = attributes.getDimensionPixelSize(R.styleable.ArcProgress_arc_suffix_text_size, -1);

        String insideTextContent = attributes.getString(R.styleable.ArcProgress_arc_inside_text);
        // A missing attribute yields an empty array, so the drawing loop for inside text draws
        // nothing.
        insideTextLines = insideTextContent != null ? insideTextContent.split("\n") : new String[0];
        insideTextSize = attributes.getDimensionPixelSize(R.styleable.ArcProgress_arc_inside_text_size, 10);
        insideTextColor = attributes.getColor(R.styleable.ArcProgress_arc_inside_text_color, Color.WHITE);
        String outsideTextContent = attributes.getString(R.styleable.ArcProgress_arc_outside_text);
        outsideTextLines = outsideTextContent != null ? outsideTextContent.split("\n") : new String[0];
        outsideTextSize = attributes.getDimensionPixelSize(R.styleable.ArcProgress_arc_outside_text_size, 10);
        outsideTextColor = attributes.getColor(R.styleable.ArcProgress_arc_outside_text_color, Color.WHITE);

        // Checked only after every attribute is read; equal min and max pass this check.
        if (maxProgress < minProgress){
            throw new IllegalArgumentException("maxProgress < minProgress");
        }

        attributes.recycle();
    }

    private void initComponents() {
        outerRect = new RectF();
        arrowRect = new RectF();
        arrow = BitmapFactory.decodeResource(getResources(),R.drawable.top_arrow);
        paint = new Paint();
        paint.setColor(finishedColor);
        paint.setStrokeWidth(stroke);
        paint.setAntiAlias(true);
        // Round caps stick out half a stroke beyond each end of the arc.
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStyle(Paint.Style.STROKE);

        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);

        arrowSize = DimensionConverter.dpToPx(ARROW_SIZE_DP, getResources().getDisplayMetrics());
        // Example at density 2 with an arrow of 9 dp and two outside lines of size 10 px: 18 + 20
        // + 4, plus 2 for the padding below, gives 44 px.
        bottomLabelSectionSize = arrowSize //Arrow
                + Math.round(outsideTextLines.length * outsideTextSize)  //outside text
                + Math.max(0, outsideTextLines.length - 1) * OUTSIDE_TEXT_LINE_SPACING_PX; //outside text spacing;
        //Padding between arrow & outsideText
        if(outsideTextLines.length > 0) {
            bottomLabelSectionSize += DimensionConverter.dpToPx(OUTSIDE_TEXT_PADDING_TOP_DP, getResources().getDisplayMetrics());
        }
    }

    public void setAnimated(boolean animated) {
        this.animated = animated;
    }

    /**
     * Delay comes first, then speed; only animators created by later setProgress calls use these
     * values.
     */
    public void setAnimationParams(long delay, long speed) {
        animationSpeed = speed;
        animationDelay = delay;
    }

    public void setInsideText(String newInsideText) {
        insideTextLines = newInsideText != null ? newInsideText.split("\n") : new String[0];
        invalidate();
    }

    public void setProgressSuffixText(String progressSuffixText) {
        // Null is rejected; to hide the suffix, pass an empty string.
        NullChecks.checkNotNull(progressSuffixText);
        this.progressSuffixText = progressSuffixText;
        invalidate();
    }

    /**
     * Keeps the same ratio within the range, truncated toward zero. Example: progress 50 with
     * range 0..100 and a new max of 200 gives 100; with range 20..100, progress 60 and a new max
     * of 180 give 100. fillAngle and any running animator are left untouched.
     */
    public void setMaxProgressAdjustingCurrentProgress(int maxProgress){
        // Setting the same maximum is a no-op; the new maximum is not checked against minProgress
        // or progress.
        if(this.maxProgress != maxProgress){
            double adjustedProgress = minProgress + (double) (progress - minProgress) * (maxProgress - minProgress) / (this.maxProgress - minProgress);
            progress = (int)adjustedProgress;
            this.maxProgress = maxProgress;
            invalidate();
        }
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        // Both bounds are inclusive.
        if (progress > maxProgress || progress < minProgress) {
            throw new IllegalArgumentException("Progress out of bounds! Value: " + progress);
        }
        int oldProgress = this.progress;
        this.progress = progress;
        // Cancelling the old animator means only the newest animation runs.
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }
        if (animated) {
            // The animation starts from the previous value while onDraw already prints the new
            // progress number, since this.progress was updated above.
            progressAnimator = getValueAnimator(oldProgress, progress);
            progressAnimator.start();
        } else {
            // Integer math, truncated. Example: sweep 270, progress 50, range 0..100 gives 135
            // degrees; the minimum is an empty arc.
            fillAngle = (sweepAngle * (progress - minProgress)) / (maxProgress - minProgress);
        }

        invalidate();
    }

    @Override protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // draw unfinished part
        paint.setColor(unfinishedColor);
        // The whole track is drawn first so the finished arc paints over it.
        canvas.drawArc(outerRect, startAngle, sweepAngle, false, paint);

        // draw finished part
        if (fillAngle > 0) {
            paint.setColor(finishedColor);
            // Right to left anchors the finished arc at the far end. Example: start 135, sweep
            // 270, fill 90 draws from 315 for 90 degrees.
            if (rightToLeft) {
                canvas.drawArc(outerRect, startAngle + sweepAngle - fillAngle, fillAngle, false, paint);
            } else {
                canvas.drawArc(outerRect, startAngle, fillAngle, false, paint);
            }

        }

        //draw progress text;
        textPaint.setTextSize(progressTextSize);
        textPaint.setColor(progressTextColor);
        textPaint.setTypeface(robotoLightTypeface);

        // Places the number above the centre: a fifth-of-height rectangle of 200 px gives about
        // 76.9, plus half the text height, minus 3 dp.
        float progressBaseline =  outerRect.height() / 2.6f
                + ((textPaint.descent() - textPaint.ascent()) / 2) - DimensionConverter.dpToPx(3, getResources().getDisplayMetrics());

        // Centred horizontally on halfSmallerSide using the measured width of the number.
        canvas.drawText(Integer.toString(progress), (float) (halfSmallerSide - ((textPaint.measureText(Integer.toString(progress)) / 2))),
                progressBaseline, textPaint);

        float progressTextOffset = textPaint.measureText(Integer.toString(progress)) / 2f;

        textPaint.setTextSize(progressSuffixSize);
        // The suffix starts at the right edge of the centred number, drawn at its own size on the
        // same baseline.
        canvas.drawText(progressSuffixText,halfSmallerSide + progressTextOffset, progressBaseline,textPaint);

        //draw inside text
        textPaint.setTypeface(null);
        textPaint.setTextSize(insideTextSize);
        textPaint.setColor(insideTextColor);
        for(int i = 0; i < insideTextLines.length; i++){
            // Lines stack upward from a baseline 9 dp above the inner square's bottom, each line
            // insideTextSize plus 2 dp from the next. Example: two lines of size 10, distance 40,
            // square side 120, 1 dp = 1 px gives baselines 141 and 153.
            float yInsideOffset = i * DimensionConverter.dpToPx(2, getResources().getDisplayMetrics())
                    + innerOuterSquareDistance
                    + innerSquareSide - insideTextSize * (insideTextLines.length - i - 1)
                    - DimensionConverter.dpToPx(9, getResources().getDisplayMetrics());

            canvas.drawText(insideTextLines[i],
                    (float) (halfSmallerSide - (textPaint.measureText(insideTextLines[i]) / 2)),
                    yInsideOffset, textPaint);
        }

        //draw arrow
        canvas.drawBitmap(arrow, null, arrowRect, null);

        //draw outside text
        textPaint.setTextSize(outsideTextSize);
        textPaint.setColor(outsideTextColor);

        for (int i = 0; i < outsideTextLines.length; i++){

            // Each line is centred on the smaller side; the last line's baseline sits 5 dp above
            // the view's bottom and every earlier line is raised by outsideTextSize plus 4 px.
            canvas.drawText(outsideTextLines[i],
                    (smallerSide / 2f
                        - (textPaint.measureText(outsideTextLines[i]) / 2)),
                    getHeight() - DimensionConverter.dpToPx(5, getResources().getDisplayMetrics())
                            - (outsideTextSize + OUTSIDE_TEXT_LINE_SPACING_PX) * (outsideTextLines.length - i - 1), textPaint);
        }


    }

    @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = resolveSize(getSuggestedMinimumHeight(), heightMeasureSpec);

        // The width is the smaller side, and the height adds the bottom section but is capped by
        // the available height. Example: 300 by 400 available with a 44 px section gives 300 by
        // 344.
        int finalMeasuredSize = Math.min(width, height);


        // Cut bottom section text, but maintain width
        setMeasuredDimension(finalMeasuredSize, Math.min(height, finalMeasuredSize + bottomLabelSectionSize));
    }

    @Override protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Every value onDraw uses for geometry is set here, so drawing relies on this having run
        // with the current size.
        smallerSide = Math.min(w, h);
        halfSmallerSide = smallerSide / 2f;
        float innerCircleDiameter = smallerSide - (stroke * 2);
        // Side of the square inscribed in the inner circle; 1.41 approximates the square root of
        // 2.
        innerSquareSide = innerCircleDiameter / 1.41f; // sqrt(2)
        // 0.146 is about (1 - 1/sqrt 2) / 2, the gap between the inner circle's edge and its
        // inscribed square, plus the stroke itself.
        innerOuterSquareDistance = (innerCircleDiameter * 0.146f) + stroke;
        // Inset by a full stroke on every side, so the stroke and its round caps stay within the
        // square.
        outerRect.set(stroke, stroke, smallerSide - stroke, smallerSide - stroke);
        // The arrow's centre sits 43 dp above the view's bottom, inside the bottom label section.
        int centerYArrow = getHeight() - DimensionConverter.dpToPx(43, getResources().getDisplayMetrics());
        // arrowSize / 2 is integer division, so an odd arrowSize loses a pixel.
        arrowRect.set(halfSmallerSide - arrowSize / 2, centerYArrow - arrowSize / 2,
                              halfSmallerSide + arrowSize / 2, centerYArrow + arrowSize / 2);
    }

    private ValueAnimator getValueAnimator(int oldProgress, int progress) {
        ValueAnimator animator = ValueAnimator.ofInt(oldProgress, progress);
        animator.setStartDelay(animationDelay);
        // Example: speed 2500, a move from 0 to 40 over a range of 0..100 gives 1000 ms.
        long realAnimationDuration = (long) (animationSpeed * ((Math.abs(progress - oldProgress)) / (double)(maxProgress - minProgress)));
        animator.setDuration(realAnimationDuration);
        animator.setInterpolator(new BounceInterpolator());
        animator.addUpdateListener(new ProgressUpdateListener(this));
        return animator;
    }
}
