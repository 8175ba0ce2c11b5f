/*
 * A fun interface, so a lambda can be the click action. LinkClickListener implements it.
 */
package app.function

/**
 * A click action with no arguments, run by the button that DisagreeClickListener kind 4 wraps.
 */
fun interface ClickHandler {
    fun invoke()
}
