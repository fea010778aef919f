package com.contrarywind.interfaces;

/**
 * Part of the replacement of Android-PickerView (com.contrarywind), which no registry here serves:
 * an option item of a picker, shown by its text.
 */
public interface IPickerViewData {
    String getPickerViewText();
}
