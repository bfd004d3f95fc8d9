package app.countries;

import com.bravirex.sdk_components.common.models.clean.prefetch.PrefetchedData;

import java.security.SecureRandom;

import kotlin.text.StringsKt;

public final class VoiceCapture {
    private static final int DIGIT_COUNT = 6;

    private final SecureRandom random = new SecureRandom();
    private String label;
    private PrefetchedData runtime;

    /**
     * The label is stored raw, and a null label reads back as null.
     */
    public final String getLabel() {
        String label = this.label;
        if (label != null) {
            return StringsKt.replace(label, "-", " - ", false);
        }
        return null;
    }

    public final void setLabel(String label) {
        this.label = label;
    }

    /**
     * Keeps the data of the verification that starts. Digits or a token kept from an earlier
     * verification are dropped, so a new verification gets its own digits.
     */
    public final void saveRuntime(PrefetchedData runtime) {
        PrefetchedData previous = this.runtime;
        if (previous == null || !previous.getVerificationId().equals(runtime.getVerificationId())) {
            this.label = null;
        }
        this.runtime = runtime;
    }

    /**
     * A token the back end sent for the next attempt: its digits are the ones to say from now on.
     */
    public final void setToken(String token) {
        setLabel(token);
    }

    /**
     * The digits the user is asked to say, e.g. "4 - 0 - 7 - 1 - 9 - 3". Until the back end has sent
     * a token, a random sequence is drawn once and kept, so the hint and the capture screen show the
     * same digits.
     */
    public final String digits() {
        if (this.label == null) {
            StringBuilder sequence = new StringBuilder();
            for (int i = 0; i < DIGIT_COUNT; i++) {
                if (i > 0) {
                    sequence.append('-');
                }
                sequence.append(random.nextInt(10));
            }
            setLabel(sequence.toString());
        }
        return getLabel();
    }

    /**
     * The text of the hint screen: the same digits as the capture screen.
     */
    public final String getText() {
        return digits();
    }
}
