/*
 * Declares an empty final class that has no members and cannot be subclassed.
 */
package kr.dralaria.myduty.activities;

public final class ReservedMarkerB {}
