/*
 * Passes the fixed type string electronicSignature to VerificationType2.
 */
package verification;

import verificationtype.VerificationType2;

public final class ElectronicSignature extends VerificationType2 {
    public ElectronicSignature() {
        super("electronicSignature");
    }
}
