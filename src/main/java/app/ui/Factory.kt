/*
 * Declares no members; it only names a type for implementers to share.
 */
package app.ui

interface Factory
