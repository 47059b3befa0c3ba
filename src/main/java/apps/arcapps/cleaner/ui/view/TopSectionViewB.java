/*
 * Home header that inflates a layout holding two ArcProgress gauges, for disk and memory, and
 * fills them through the UsageDisplay methods. Each gauge shows free space, as a percentage and as
 * a label above an amount. The disk gauge is set to animate with a longer delay and a faster speed
 * than the memory gauge's defaults. Battery temperature input is accepted but ignored.
 */
package apps.arcapps.cleaner.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import apps.arcapps.cleaner.R;
import apps.arcapps.cleaner.feature.settings.TemperatureUnit;
import apps.arcapps.cleaner.ui.TopActivity;
import apps.arcapps.cleaner.utils.FileSizeFormatter;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.text.DecimalFormat;

public class TopSectionViewB extends LinearLayout implements TopActivity.UsageDisplay{
    @BindView(R.id.disk_usage_progress_bar)
    ArcProgress diskUsageProgressBar;
    @BindView(R.id.memory_usage_progress_bar)
    ArcProgress memoryUsageProgressBar;


    public TopSectionViewB(final Context context) {
        super(context);
        init(context);
    }

    public TopSectionViewB(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TopSectionViewB(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(final Context context) {
        int paddingTop = getResources().getDimensionPixelSize(R.dimen.top_section_view_padding_top_b);
        setPadding(0, paddingTop, 0, 0);

        LayoutInflater inflater = LayoutInflater.from(context);
        // Attaching to this means inflate returns this view, so ButterKnife binds the two gauges
        // from the inflated children.
        ButterKnife.bind(inflater .inflate(R.layout.top_section_view_b, this, true));
        setBackgroundResource(R.drawable.home_top_bg);
        // The memory gauge keeps its defaults of 200 ms delay and medium speed.
        diskUsageProgressBar.setAnimationParams(700, ArcProgress.ANIMATION_SPEED_FAST);
    }

    public View getView() {
        return this;
    }

    @Override
    public void setMemoryUsageParams(long usedMemory, long totalMemory) {
        memoryUsageProgressBar.setInsideText(getResources().getString(R.string.free)
                + ":\n" + FileSizeFormatter.format(totalMemory - usedMemory) );
        // Free percentage, not used. Example: 3 of 4 GB used gives 25. Used must lie between 0 and
        // total, or setProgress throws for a value outside 0..100.
        memoryUsageProgressBar.setProgress((int)Math.round((double) (totalMemory - usedMemory) / totalMemory * 100) );
    }

    @Override
    public void setStorageUsageParams(long usedStorage, long totalStorage) {
        String strFreeStorage = getResources().getString(R.string.free) + ":\n";
        long freeStorage = (totalStorage - usedStorage);
        // Above 1 GiB the text is grouped with up to two decimals and a literal GB, so 2.5 GiB
        // shows as 2.5 GB. Between 1 MiB and 1 GiB FileSizeFormatter is used, and at 1 MiB or less
        // only the label and colon remain.
        if (freeStorage > 1024 * 1024 * 1024) {
            DecimalFormat dF = new DecimalFormat("#,###.## GB");
            strFreeStorage += dF.format(((float)freeStorage) / (1024 * 1024 * 1024));
        } else if (freeStorage > 1024 * 1024) {
            strFreeStorage += FileSizeFormatter.format(freeStorage) ;
        }
        diskUsageProgressBar.setInsideText(strFreeStorage);
        diskUsageProgressBar.setProgress((int)Math.round((double) (totalStorage - usedStorage) / totalStorage * 100));

    }

    /**
     * Does nothing; every argument is ignored.
     */
    public void setBatteryTemperature(float temperature, TemperatureUnit temperatureUnit, String batteryStatus) {

    }

}
