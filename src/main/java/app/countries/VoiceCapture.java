package app.countries;

import kotlin.text.StringsKt;

public final class VoiceCapture {
    private String label;

    /**
     * The label is stored raw, and a null label reads back as null.
     */
    public final String getLabel() {
        String label = this.label;
        if (label != null) {
            return StringsKt.C(label, "-", " - ", false, 4, null);
        }
        return null;
    }

    public final void setLabel(String label) {
        this.label = label;
    }
}
