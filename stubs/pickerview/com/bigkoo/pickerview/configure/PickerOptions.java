// The project's replacement of Android-PickerView 4.x (com.bigkoo.pickerview), which is not served here.
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

/** The settings a picker builder collects and hands to the picker it builds. */
public class PickerOptions {
    public final Context context;
    public OnTimeSelectListener timeSelectListener;
    public OnTimeSelectChangeListener timeSelectChangeListener;
    public OnOptionsSelectListener optionsSelectListener;
    public View.OnClickListener cancelListener;
    /** Shown columns of the time picker: year, month, day, hour, minute, second. */
    public boolean[] type = {true, true, true, false, false, false};
    /** true: a centred dialog; false: a panel at the bottom of the screen. */
    public boolean isDialog;
    public boolean outSideCancelable = true;
    public boolean alphaGradient;
    public int itemsVisibleCount = 7;
    public float lineSpacingMultiplier = 1.6f;
    public int textSizeContent = 18;
    public String titleText = "";

    public PickerOptions(Context context) {
        this.context = context;
    }
}
