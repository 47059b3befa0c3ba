/*
 * Builds one tab per page of a ViewPager's adapter inside a horizontally scrolling LinearLayout
 * strip, and draws a 3dp bar under the selected tab. Selection moves both ways: clicking a tab
 * sets the pager's current item, and the pager's page-selected callback moves the bar and then
 * tells the optional listener. The custom tab layout, the even spread and the content descriptions
 * are read only while setViewPager builds the tabs, so they must be set before it is called.
 */
package apps.arcapps.cleaner.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Tabs of a ViewPager's pages; the selected tab is underlined in the indicator colour.
 */
public class SlidingTabLayout extends HorizontalScrollView {
    /**
     * The scroll view's only child; it holds the tab views and draws the bar.
     */
    private final TabStrip tabStrip;
    private int tabViewLayoutId;
    private int tabViewTextViewId;
    private boolean distributeEvenly;
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener pageChangeListener;
    /**
     * Looked up by position while the tabs are built; a position never set gives a null
     * description.
     */
    private final android.util.SparseArray<String> contentDescriptions = new android.util.SparseArray<>();

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Stretches the strip to the full width when the tabs are narrower, which the equal
        // weights of distributeEvenly need in order to take effect.
        setFillViewport(true);
        tabStrip = new TabStrip(context);
        addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public void setCustomTabView(int layoutResId, int textViewId) {
        tabViewLayoutId = layoutResId;
        tabViewTextViewId = textViewId;
    }

    public void setContentDescription(int position, String description) {
        contentDescriptions.put(position, description);
    }

    public void setDistributeEvenly(boolean distributeEvenly) {
        this.distributeEvenly = distributeEvenly;
    }

    public void setSelectedIndicatorColors(int... colors) {
        // Only the first colour is used; calling with no colours throws
        // ArrayIndexOutOfBoundsException.
        tabStrip.paint.setColor(colors[0]);
        tabStrip.invalidate();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pageChangeListener = listener;
    }

    public void setViewPager(ViewPager pager) {
        // Clears tabs left by an earlier call so that tabs from two pagers don't pile up.
        tabStrip.removeAllViews();
        viewPager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override public void onPageSelected(int position) {
                tabStrip.select(position);
                if (pageChangeListener != null) {
                    pageChangeListener.onPageSelected(position);
                }
            }
        });
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            // Inflating with the strip as parent but not attached gives the tab
            // LinearLayout.LayoutParams, which is why the cast further down holds.
            View tab = inflater.inflate(tabViewLayoutId, tabStrip, false);
            ((TextView) tab.findViewById(tabViewTextViewId)).setText(pager.getAdapter().getPageTitle(i));
            tab.setContentDescription(contentDescriptions.get(i));
            if (distributeEvenly) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tab.getLayoutParams();
                // Zero width with weight 1 splits the strip's width equally, e.g. three tabs each
                // take a third.
                lp.width = 0;
                lp.weight = 1;
            }
            // Each click listener keeps its own copy of the index, since the loop variable can't
            // be captured.
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
            tabStrip.addView(tab);
        }
        // Marks the pager's current page from the start, so the bar is right even when the pager
        // isn't on page 0.
        tabStrip.select(pager.getCurrentItem());
    }

    private static final class TabStrip extends LinearLayout {
        final Paint paint = new Paint();
        private int selected;

        TabStrip(Context context) {
            super(context);
            // LinearLayout skips onDraw by default; without this the bar would never be drawn.
            setWillNotDraw(false);
        }

        void select(int position) {
            selected = position;
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).setSelected(i == position);
            }
            invalidate();
        }

        @Override protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            // getChildAt returns null for a position outside the tabs, e.g. before any tab exists,
            // and then no bar is drawn.
            View tab = getChildAt(selected);
            if (tab != null) {
                // 3dp in pixels; at density 2 the bar is 6px tall and sits at the strip's bottom
                // edge.
                float thickness = 3 * getResources().getDisplayMetrics().density;
                canvas.drawRect(tab.getLeft(), getHeight() - thickness, tab.getRight(), getHeight(), paint);
            }
        }
    }
}
