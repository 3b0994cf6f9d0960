/*
 * When invoked, sets pid as the current aiInfo's category and publishes it to categoryStatus; it
 * does nothing while aiInfo holds null.
 */
package com.prinerix.ailover.diy.viewmodel

private class SetCategoryCallback(private val model: EditDiyInfoViewModel, private val pid: Int) :
    () -> Unit {
    override fun invoke() {
        val aiInfo = model.aiInfo.get()
        if (aiInfo != null) {
            aiInfo.category = pid
            model.aiInfo.set(aiInfo)
            model.categoryStatus.value = pid
        }
    }
}
