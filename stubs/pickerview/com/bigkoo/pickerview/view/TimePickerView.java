// The project's replacement of Android-PickerView 4.x (com.bigkoo.pickerview), which is not served here.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * A date/time picker with one wheel per column shown by the builder's type (year 1900-2100, month,
 * day, hour, minute, second). It opens on the current time; hidden columns keep the current value.
 */
public class TimePickerView extends BasePickerView {
    private static final int START_YEAR = 1900;
    private static final int END_YEAR = 2100;
    private static final String[] SUFFIX = {"年", "月", "日", "时", "分", "秒"};

    /**
     * The picker always opens on the time it was built and always spans 1900 to 2100. The
     * library's builder can set the shown date (setDate) and the range (setRangDate), but this
     * stub offers neither.
     */
    private final Calendar start = Calendar.getInstance();
    private final WheelView[] wheels = new WheelView[6];

    public TimePickerView(PickerOptions options) {
        super(options);
    }

    @Override
    protected void addWheels(LinearLayout row) {
        int[] values = {start.get(Calendar.YEAR) - START_YEAR, start.get(Calendar.MONTH),
                start.get(Calendar.DAY_OF_MONTH) - 1, start.get(Calendar.HOUR_OF_DAY),
                start.get(Calendar.MINUTE), start.get(Calendar.SECOND)};
        int[] firsts = {START_YEAR, 1, 1, 0, 0, 0};
        int[] counts = {END_YEAR - START_YEAR + 1, 12, 31, 24, 60, 60};
        for (int i = 0; i < 6; i++) {
            final int column = i;
            wheels[i] = newWheel(row, options.type[i]);
            wheels[i].setAdapter(new ArrayWheelAdapter<>(labels(firsts[i], counts[i], SUFFIX[i])));
            wheels[i].setCurrentItem(values[i]);
            wheels[i].setOnItemSelectedListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    if (column < 2) {
                        updateDays();
                    }
                    if (options.timeSelectChangeListener != null) {
                        options.timeSelectChangeListener.onTimeSelectChanged(selectedDate());
                    }
                }
            });
        }
        updateDays();
    }

    /** Gives the day wheel as many days as the selected month has. */
    private void updateDays() {
        Calendar month = Calendar.getInstance();
        month.clear();
        month.set(START_YEAR + wheels[0].getCurrentItem(), wheels[1].getCurrentItem(), 1);
        int day = wheels[2].getCurrentItem();
        wheels[2].setAdapter(new ArrayWheelAdapter<>(
                labels(1, month.getActualMaximum(Calendar.DAY_OF_MONTH), SUFFIX[2])));
        wheels[2].setCurrentItem(day);
    }

    private static List<String> labels(int first, int count, String suffix) {
        List<String> labels = new ArrayList<>();
        for (int i = first; i < first + count; i++) {
            labels.add(String.format(Locale.ROOT, first == 0 ? "%02d%s" : "%d%s", i, suffix));
        }
        return labels;
    }

    private Date selectedDate() {
        Calendar date = (Calendar) start.clone();
        date.set(START_YEAR + wheels[0].getCurrentItem(), wheels[1].getCurrentItem(),
                wheels[2].getCurrentItem() + 1, wheels[3].getCurrentItem(),
                wheels[4].getCurrentItem(), wheels[5].getCurrentItem());
        return date.getTime();
    }

    @Override
    protected void onConfirm(View confirmButton) {
        if (options.timeSelectListener != null) {
            options.timeSelectListener.onTimeSelect(selectedDate(), confirmButton);
        }
    }
}
