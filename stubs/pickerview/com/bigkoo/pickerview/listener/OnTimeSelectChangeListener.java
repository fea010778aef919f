// The project's replacement of Android-PickerView 4.x (com.bigkoo.pickerview / com.contrarywind), which is not served here.
package com.bigkoo.pickerview.listener;

import java.util.Date;

/** Called with the shown date each time a wheel of the time picker changes. */
public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date);
}
