/*
 * Passes the fixed type string consentVerification to VerificationType2.
 */
package verification;

import verificationtype.VerificationType2;

public final class ConsentVerification extends VerificationType2 {
    public ConsentVerification() {
        super("consentVerification");
    }
}
