/*
 * Names the plain ArrayList of nullable values under another name.
 */
package unnamed

typealias SizedList = java.util.ArrayList<Any?>
