// The project's replacement of Android-PickerView 4.x (com.bigkoo.pickerview), which is not served here.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;

import java.util.List;

/**
 * A picker of up to three linked option columns: the second column shows the list of the first
 * column's pick, the third that of the first two picks. Null lists leave their column out.
 */
public class OptionsPickerView<T> extends BasePickerView {
    private final WheelView[] wheels = new WheelView[3];
    private List<T> options1;
    private List<List<T>> options2;
    private List<List<List<T>>> options3;

    public OptionsPickerView(PickerOptions options) {
        super(options);
    }

    public void setTitleText(String text) {
        options.titleText = text;
        if (titleView != null) {
            titleView.setText(text);
        }
    }

    public void setPicker(List<T> options1) {
        setPicker(options1, null, null);
    }

    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        this.options1 = options1;
        this.options2 = options2;
        this.options3 = options3;
        if (wheels[0] != null) {
            showColumns(0);
        }
    }

    @Override
    protected void addWheels(LinearLayout row) {
        for (int i = 0; i < 3; i++) {
            final int column = i;
            wheels[i] = newWheel(row, i == 0);
            wheels[i].setOnItemSelectedListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    showColumns(column + 1);
                }
            });
        }
        showColumns(0);
    }

    /** Fills the columns from the given one on, each starting at its first item. */
    private void showColumns(int from) {
        for (int i = from; i < 3; i++) {
            List<?> items = i == 0 ? options1 : i == 1 ? pick(options2, wheels[0])
                    : pick(pick(options3, wheels[0]), wheels[1]);
            wheels[i].setVisibility(i == 0 || (i == 1 ? options2 : options3) != null ? View.VISIBLE : View.GONE);
            wheels[i].setAdapter(new ArrayWheelAdapter<>(items));
            wheels[i].setCurrentItem(0);
        }
    }

    private static <E> E pick(List<E> list, WheelView wheel) {
        int index = wheel.getCurrentItem();
        return list == null || index >= list.size() ? null : list.get(index);
    }

    @Override
    protected void onConfirm(View confirmButton) {
        if (options.optionsSelectListener != null) {
            options.optionsSelectListener.onOptionsSelect(wheels[0].getCurrentItem(),
                    wheels[1].getCurrentItem(), wheels[2].getCurrentItem(), confirmButton);
        }
    }
}
