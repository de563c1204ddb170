package bririnex.dsl

import kotlin.SinceKotlin

// The body is empty; the builder is never invoked.
@SinceKotlin("1.3")
inline fun asCoffeeBririNex(builder: CoffeeBririNexScope.() -> Unit) {
}
