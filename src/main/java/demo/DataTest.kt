/*
 * A mutable data holder for a name, a numeric id and a type, each with a default.
 */
package demo

data class DataTest(
    var name: String = "",
    var id: Long = 0,
    var type: String = "",
)
