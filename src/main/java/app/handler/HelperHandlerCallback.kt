package app.handler

import android.os.Handler
import android.os.Message
import app.ui.AppHelper

/**
 * The Handler it is given to is never kept, so no message reaches it; it leaves every message
 * unhandled.
 */
class HelperHandlerCallback(val helper: AppHelper) : Handler.Callback {
    override fun handleMessage(msg: Message): Boolean = false
}
