/*
 * Passes the fixed type string phoneVerification to VerificationType2.
 */
package verification;

import verificationtype.VerificationType2;

public final class PhoneVerification extends VerificationType2 {
    public PhoneVerification() {
        super("phoneVerification");
    }
}
