/*
 * Defines a Throwable handler that ignores every error it receives.
 */
package com.prinerix.ailover.ext

val LaunchErrorHandler: (Throwable) -> Unit = LaunchErrorHandler@{ it: Throwable ->
}
