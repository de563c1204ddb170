/*
 * Defines -1 as the id that marks an absent string resource; MenuInstanceHelper maps it to empty
 * text.
 */
package kr.dralaria.myduty.helpers

class ResourceConstants {
    companion object {
        const val EMPTY_RESOURCE = -1
    }
}
