/*
 * Declares one lookup from a non-null X509 certificate to another certificate, which may be null.
 */
package security.cert;

import java.security.cert.X509Certificate;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface CertificateFinder {
    @Nullable
    X509Certificate findByIssuerAndSignature(@NotNull X509Certificate certificate);
}
