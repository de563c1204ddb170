/*
 * Returns the KType of a reified type argument, or null if typeOf throws.
 */
package reflect

import kotlin.reflect.KType
import kotlin.reflect.typeOf

inline fun <reified T> tryGetType(): KType? {
    try {
        return typeOf<T>()
    } catch (e: Throwable) {
        return null
    }
}
