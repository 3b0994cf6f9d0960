/*
 * Checks that ListLiveData.updateList replaces the contents when isRefresh is true and appends
 * when it is false, keeps one ArrayList instance throughout, and notifies observers on every call.
 */
package com.zenlenix.lib.callback.livedata

import androidx.lifecycle.Observer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ListLiveDataTest {

    @Test
    fun refreshReplacesAndLoadMoreAppendsToTheSameList() {
        val list = ListLiveData<Int>()
        // This captures the list object before any update, the reference an adapter would keep.
        val adapterItems = list.value
        var notified = 0
        val observer = Observer<ArrayList<Int>> { notified++ }
        list.observeForever(observer)
        // The count is taken after registering, so whatever observeForever delivers at once is
        // left out of the later comparison.
        val initial = notified

        list.updateList(listOf(1, 2), isRefresh = true)
        list.updateList(listOf(3), isRefresh = false)
        assertEquals(listOf(1, 2, 3), list.value)

        list.updateList(listOf(9), isRefresh = true)
        assertEquals(listOf(9), list.value)
        // The adapter keeps the same list object, and every update notifies observers.
        assertSame(adapterItems, list.value)
        // The three updateList calls give three notifications.
        assertEquals(initial + 3, notified)
        // An observeForever observer is never detached by a lifecycle, so the test removes it
        // itself.
        list.removeObserver(observer)
    }
}
