package com.prinerix.ailover.view.flowlayout

import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TagFlowLayoutTest {

    @Test
    fun tagClickSelectsTheTagAndReportsItsPosition() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val layout = TagFlowLayout(context)
        layout.setMaxSelectCount(1)
        layout.adapter = object : TagAdapter<String>(listOf("a", "b", "c")) {
            override fun getView(parent: FlowLayout?, position: Int, item: String): View =
                TextView(context).apply { text = item }
        }
        val clicked = mutableListOf<Int>()
        layout.setOnTagClickListener { _, position, _ -> clicked.add(position); true }

        layout.getChildAt(2).performClick()
        layout.getChildAt(1).performClick()

        assertEquals(listOf(2, 1), clicked)
        assertEquals(setOf(1), layout.selectedList)
        assertTrue(layout.getChildAt(1).isSelected)
    }
}
