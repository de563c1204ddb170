/*
 * Declares a final class with no members, fields or methods.
 */
package kr.dralaria.myduty.helpers;

public final class EmptyHelper {
}
