// Stand-in for CameraX (androidx.camera.video.FileOutputOptions): no camera here; the file a recording goes to.
package androidx.camera.video;

import java.io.File;

/** Records into a file. */
public final class FileOutputOptions {
    private final File file;

    private FileOutputOptions(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }

    public static final class Builder {
        private final File file;

        public Builder(File file) {
            this.file = file;
        }

        public FileOutputOptions build() {
            return new FileOutputOptions(file);
        }
    }
}
