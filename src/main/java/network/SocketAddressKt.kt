/*
 * Builds socket addresses from a host and port and reads their parts back, giving an empty string
 * or zero for any non-InetSocketAddress.
 */
package network

import java.net.InetSocketAddress
import java.net.SocketAddress

fun NetworkAddress(hostname: String, port: Int): SocketAddress {
    return InetSocketAddress(hostname, port)
}

/**
 * hostString returns the host as given, or the IP text, without a reverse lookup.
 */
val SocketAddress.address: String
    get() = (this as? InetSocketAddress)?.hostString ?: ""

/**
 * The second lookup runs only when hostName yields null.
 */
val SocketAddress.hostname: String
    get() = (this as? InetSocketAddress)?.hostName ?: (this as? InetSocketAddress)?.address?.hostName ?: ""

val SocketAddress.port: Int
    get() = (this as? InetSocketAddress)?.port ?: 0
