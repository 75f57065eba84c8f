package com.contrarywind.interfaces;

// Stand-in for Android-PickerView's item interface (com.contrarywind:wheelview), which no Maven registry
// serves. An item that implements it shows getPickerViewText() in the option picker; others show toString().

public interface IPickerViewData {
    String getPickerViewText();
}
