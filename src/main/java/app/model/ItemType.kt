/*
 * Abstract base that gives every subclass a fixed type string.
 */
package app.model

abstract class ItemType(val type:String)
