/*
 * Passes the fixed type string locationIntelligence to VerificationType2.
 */
package verification;

import verificationtype.VerificationType2;

public final class LocationIntelligence extends VerificationType2 {
    public LocationIntelligence() {
        super("locationIntelligence");
    }
}
