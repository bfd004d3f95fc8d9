/*
 * Passes the fixed type string videoKYC to VerificationType2.
 */
package verification;

import verificationtype.VerificationType2;

public final class VideoKycVerification extends VerificationType2 {
    public VideoKycVerification() {
        super("videoKYC");
    }
}
