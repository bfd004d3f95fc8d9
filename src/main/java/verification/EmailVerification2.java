/*
 * Passes the fixed type string emailVerification to VerificationType2.
 */
package verification;

import verificationtype.VerificationType2;

public final class EmailVerification2 extends VerificationType2 {
    public EmailVerification2() {
        super("emailVerification");
    }
}
