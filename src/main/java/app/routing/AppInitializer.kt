/*
 * Groups app lifecycle entry points; every body is empty, so each call returns without doing
 * anything.
 */
package app.routing

import android.app.Application

object AppInitializer {

    fun initApp(app: Application) {

    }

    fun startServices() {

    }

    fun warmUp() {

    }

    fun releaseResources() {

    }

    fun stopServices() {

    }

    fun registerPush() {

    }

    fun setMode(mode: Int = 0) {
    }

}
