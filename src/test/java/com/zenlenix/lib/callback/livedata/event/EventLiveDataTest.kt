/*
 * Checks that EventLiveData hands each set value once to the observers present when it is set, and
 * that an observer added afterwards does not receive the old value, whether it is on a new owner
 * or re-added on the same one.
 */
package com.zenlenix.lib.callback.livedata.event

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class EventLiveDataTest {

    private class TestOwner : LifecycleOwner {
        /**
         * createUnsafe skips LifecycleRegistry's main-thread checks, so the test can move the
         * state by hand.
         */
        val registry = LifecycleRegistry.createUnsafe(this)
        override val lifecycle: Lifecycle get() = registry
    }

    @Test
    fun valueIsDeliveredOnceAndNotReplayedToLaterObservers() {
        val event = EventLiveData<String>()
        // RESUMED makes the owner active, so observers on it receive values straight away.
        val owner = TestOwner().apply { registry.currentState = Lifecycle.State.RESUMED }
        val first = mutableListOf<String>()
        event.observe(owner) { first.add(it) }

        // Under Robolectric the test runs on the main thread, so setValue is allowed and delivers
        // synchronously, before the next line.
        event.value = "paid"
        assertEquals(listOf("paid"), first)

        // A page that subscribes afterwards (or re-subscribes) does not get the old value.
        val later = mutableListOf<String>()
        val laterOwner = TestOwner().apply { registry.currentState = Lifecycle.State.RESUMED }
        event.observe(laterOwner) { later.add(it) }
        event.removeObservers(owner)
        // A plain LiveData would replay "paid" to this new observer because the owner is active.
        // The next assertions show that EventLiveData does not.
        event.observe(owner) { first.add(it) }
        assertEquals(emptyList<String>(), later)
        assertEquals(listOf("paid"), first)

        // A new value reaches every current observer exactly once.
        event.value = "refunded"
        assertEquals(listOf("refunded"), later)
        assertEquals(listOf("paid", "refunded"), first)
    }
}
