// Stand-in for CameraX (androidx.camera.core.ImageAnalysis): no camera here, so no frames: the analyzer is kept
// but never called (the selfie screen's face check keeps its starting state, as on a camera that sees no change).
package androidx.camera.core;

import androidx.annotation.Nullable;
import java.util.concurrent.Executor;

/** The use case that hands camera frames to an analyzer. */
public final class ImageAnalysis extends UseCase {
    /** Receives each frame (on the executor given with it) and closes it. */
    public interface Analyzer {
        void analyze(ImageProxy image);
    }

    @Nullable
    private Executor executor;
    @Nullable
    private Analyzer analyzer;

    private ImageAnalysis() {
    }

    public void setAnalyzer(Executor executor, Analyzer analyzer) {
        this.executor = executor;
        this.analyzer = analyzer;
    }

    public static final class Builder {
        public ImageAnalysis build() {
            return new ImageAnalysis();
        }
    }
}
