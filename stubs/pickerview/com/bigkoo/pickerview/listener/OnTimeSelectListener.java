// The project's replacement of Android-PickerView 4.x (com.bigkoo.pickerview / com.contrarywind), which is not served here.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/** Called with the picked date when the time picker's confirm button is pressed. */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
