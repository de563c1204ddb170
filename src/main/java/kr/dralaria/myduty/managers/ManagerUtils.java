/*
 * Declares a final class with no members, so it adds no behavior.
 */
package kr.dralaria.myduty.managers;

public final class ManagerUtils {
}
