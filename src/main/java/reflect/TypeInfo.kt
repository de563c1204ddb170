/*
 * Bundles a class, its platform Type and an optional KType that defaults to null.
 */
package reflect

import java.lang.reflect.Type
import kotlin.reflect.KClass
import kotlin.reflect.KType

data class TypeInfo(
    val type: KClass<*>,
    val reifiedType: Type,
    val kotlinType: KType? = null
)
