/*
 * Defines three caching strategies and picks HASH_MAP as the default.
 */
package cache

enum class CacheMode {
    SPARSE_ARRAY, HASH_MAP, NO_CACHE;

    companion object {

        val DEFAULT = HASH_MAP
    }
}
