// The project's replacement of Android-PickerView 4.x (com.bigkoo.pickerview / com.contrarywind), which is not served here.
package com.contrarywind.listener;

/** Called when the user has picked an item of a {@link com.contrarywind.view.WheelView}. */
public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
