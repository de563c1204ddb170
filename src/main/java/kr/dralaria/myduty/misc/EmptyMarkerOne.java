/*
 * Declares a final class with no fields, methods or state of its own.
 */
package kr.dralaria.myduty.misc;

public final class EmptyMarkerOne {}
