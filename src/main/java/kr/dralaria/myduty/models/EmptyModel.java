/*
 * A final class with no fields or methods, so it carries no data.
 */
package kr.dralaria.myduty.models;

public final class EmptyModel {
}
