/*
 * Runs queued items one at a time through block. enqueue starts work only when the queue is idle.
 * The code handling each item must call runNext when it finishes, or the queue stalls with
 * isProcessing still true. There is no locking here.
 */
package com.prinerix.ailover.util

import java.util.LinkedList

class TaskQueue(private val block: (Any) -> Unit) {
    private val taskQueue = LinkedList<Any>()
    private var isProcessing = false

    fun enqueue(any: Any) {
        taskQueue.add(any)
        if (!isProcessing) runNext()
    }

    // 取出下一个任务交给 block 处理；任务处理完后需再次调用以继续
    fun runNext() {

        // An empty queue clears the busy flag, so the next enqueue starts processing again.
        if (taskQueue.isEmpty()) {
            isProcessing = false
            return
        }

        isProcessing = true
        val nextTask = taskQueue.removeFirst()
        block.invoke(nextTask)
    }
}
