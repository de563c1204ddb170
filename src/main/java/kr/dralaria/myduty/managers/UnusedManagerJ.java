/*
 * Declares an empty final class with no members.
 */
package kr.dralaria.myduty.managers;

public final class UnusedManagerJ
{
}
