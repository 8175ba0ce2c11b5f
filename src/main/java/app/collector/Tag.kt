/*
 * A marker interface with no members to implement.
 */
package app.collector

interface Tag
