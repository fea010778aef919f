// The project's replacement of Android-PickerView 4.x (com.bigkoo.pickerview / com.contrarywind), which is not served here.
package com.contrarywind.adapter;

/** The items a {@link com.contrarywind.view.WheelView} shows. */
public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);
}
