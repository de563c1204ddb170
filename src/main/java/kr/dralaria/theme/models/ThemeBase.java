/*
 * An abstract class with no members; ThemeModel here does not extend it.
 */
package kr.dralaria.theme.models;

public abstract class ThemeBase {
}
