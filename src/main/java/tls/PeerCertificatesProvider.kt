/*
 * When invoked as a zero-argument function, returns the connection's current peer certificates as
 * X509Certificate.
 */
package tls

import java.security.cert.X509Certificate
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class PeerCertificatesProvider(
  private val connection: SecureConnection
) : Lambda<List<X509Certificate>>(0), Function0<List<X509Certificate>> {
  override fun invoke(): List<X509Certificate> {
    // Throws when handshake is null or a certificate isn't X509.
    return connection.handshake!!.peerCertificates().map { it as X509Certificate }
  }
}
