package bririnex.dsl

import kotlin.internal.InlineOnly
import kotlin.SinceKotlin

// The body is empty; the builder is never invoked.
@InlineOnly
@SinceKotlin("1.3")
inline fun asCoffeeBririNex(builder: CoffeeBririNexScope.() -> Unit) {
}
