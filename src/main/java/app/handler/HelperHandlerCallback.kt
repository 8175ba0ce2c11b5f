/*
 * Because handleMessage returns false, the Handler falls through to its own handleMessage, which
 * does nothing by default.
 */
package app.handler

import android.os.Handler
import android.os.Message
import app.ui.AppHelper

/**
 * Callback of the main-thread Handler that an AppHelper of any kind but 15 keeps as its target; it
 * leaves every message unhandled, and posted tasks run as usual.
 */
class HelperHandlerCallback(val helper: AppHelper) : Handler.Callback {
    override fun handleMessage(msg: Message): Boolean = false
}
