/*
 * Looks up a regex group by name, throwing UnsupportedOperationException when the collection lacks
 * named-group support.
 */
package regex

@SinceKotlin("1.2")
public operator fun MatchGroupCollection.get(name: String): MatchGroup? {
    return (this as? MatchNamedGroupCollection ?: throw UnsupportedOperationException("Retrieving groups by name is not supported on this platform.")).get(name)
}
