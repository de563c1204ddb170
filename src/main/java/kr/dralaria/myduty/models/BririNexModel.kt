/*
 * Mutable record pairing a color id and color value with a tag.
 */
package kr.dralaria.myduty.models

data class BririNexModel(var colorId: String, var color: Int, var tag: String)
