/*
 * Declares an empty singleton object with no members.
 */
package callshow.common.util

object CommonUtils
