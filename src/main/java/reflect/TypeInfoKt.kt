/*
 * Links Kotlin and Java reflection: converting a KType to a java.lang.reflect.Type, testing class
 * membership, and capturing a reified type as a TypeInfo.
 */
package reflect

import java.lang.reflect.Type
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

@OptIn(ExperimentalStdlibApi::class)
val KType.platformType: Type
    get() = javaType

fun Any.instanceOf(type: KClass<*>): Boolean {
    return type.java.isInstance(this)
}

@OptIn(ExperimentalStdlibApi::class)
inline fun <reified T : Any> typeInfo(): TypeInfo {
    // The KType itself is not kept, so kotlinType stays null.
    return typeInfoImpl(typeOf<T>().javaType, T::class, null)
}

/**
 * PublishedApi lets the public inline typeInfo call this internal function from inlined code.
 */
@PublishedApi
internal fun typeInfoImpl(reifiedType: Type, kClass: KClass<*>, kotlinType: KType?): TypeInfo {
    return TypeInfo(kClass, reifiedType, kotlinType)
}
