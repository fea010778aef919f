// The project's replacement of Android-PickerView 4.x (com.bigkoo.pickerview / com.contrarywind), which is not served here.
package com.bigkoo.pickerview.listener;

import android.view.View;

/** Called with the picked index of each column when the options picker is confirmed. */
public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
