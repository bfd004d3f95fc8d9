/*
 * A verification type whose string the caller supplies; it is kept in a field and also passed to
 * VerificationType2.
 */
package verification;

import kotlin.jvm.internal.Intrinsics;

import verificationtype.VerificationType2;

public final class CustomVerification extends VerificationType2 {
    private final String type;

    public CustomVerification(String type) {
        super(type);
        Intrinsics.checkNotNullParameter(type, "type");
        this.type = type;
    }
}
