// Stand-in for Android-PickerView's wheel module (com.contrarywind.interfaces), not served here:
// an item that gives the text the options picker shows for it (other items show toString()).
package com.contrarywind.interfaces

interface IPickerViewData {
    fun getPickerViewText(): String
}
