/*
 * An empty final class with no fields or methods.
 */
package kr.dralaria.api.models;

public final class PlaceholderModel {
}
