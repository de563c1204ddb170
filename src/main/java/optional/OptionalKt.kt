/*
 * Extension functions that turn a java.util.Optional into Kotlin values, sequences and
 * collections; each checks isPresent, then returns the wrapped value or an empty or default
 * result.
 */
package optional

import java.util.Optional

@SinceKotlin("1.8")
public fun <T> Optional<out T>.asSequence(): Sequence<T> {
    if (isPresent) {
        return sequenceOf(get())
    }
    return emptySequence()
}

@SinceKotlin("1.8")
public fun <T> Optional<out T>.getOrDefault(defaultValue: T): T {
    if (isPresent) {
        return get()
    } else return defaultValue
}

/**
 * defaultValue is only invoked when the Optional is empty.
 */
@SinceKotlin("1.8")
public fun <T> Optional<out T>.getOrElse(defaultValue: () -> T): T {
    if (isPresent) {
        return get()
    } else return defaultValue()
}

@SinceKotlin("1.8")
public fun <T> Optional<T>.getOrNull(): T? {
    // orElse(null) gives the value when present and null when empty.
    return orElse(null)
}

@SinceKotlin("1.8")
public fun <T, C : MutableCollection<in T>> Optional<T>.toCollection(destination: C): C {
    if (isPresent) {
        destination.add(get())
    }
    return destination
}

@SinceKotlin("1.8")
public fun <T> Optional<out T>.toList(): List<T> {
    if (isPresent) {
        return listOf(get())
    } else return emptyList()
}

@SinceKotlin("1.8")
public fun <T> Optional<out T>.toSet(): Set<T> {
    if (isPresent) {
        return setOf(get())
    } else return emptySet()
}
