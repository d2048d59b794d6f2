/*
 * Publishes the running application in a static field as soon as onCreate runs.
 */
package com.games.library

import android.app.Application

open class LibApp : Application() {
    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    companion object {
        lateinit var instance: LibApp
    }
}
