// Part of the stand-in for CameraX (not a CameraX class): no camera here; writes the file of a stand-in recording.
package androidx.camera.video;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * A short MP4 (ISO base media file): one video track whose samples are the same JPEG frame, shown [frameRate]
 * times a second (an 'mp4v' sample entry with object type 0x6C, JPEG).
 */
final class StandInClip {
    private static final int MOVIE_TIMESCALE = 1000;
    private static final int[] UNITY_MATRIX = {0x10000, 0, 0, 0, 0x10000, 0, 0, 0, 0x40000000};

    private StandInClip() {
    }

    static void write(File file, byte[] jpeg, int width, int height, int frames, int frameRate) throws IOException {
        byte[] ftyp = new Box("ftyp").chars("isom").i32(512).chars("isom").chars("mp41").bytes();
        int durationMs = frames * MOVIE_TIMESCALE / frameRate;
        int bitrate = jpeg.length * 8 * frameRate;
        byte[] esds = new Box("esds").i32(0)
                .i8(0x03, 21).i16(1).i8(0)                              // ES descriptor, ES_ID 1
                .i8(0x04, 13, 0x6C, 0x11).i8(jpeg.length >> 16, jpeg.length >> 8, jpeg.length)
                .i32(bitrate).i32(bitrate)                                // decoder config: JPEG, visual stream
                .i8(0x06, 1, 0x02)                                       // SL config
                .bytes();
        byte[] mp4v = new Box("mp4v").i8(0, 0, 0, 0, 0, 0).i16(1).i16(0).i16(0).i32(0).i32(0).i32(0)
                .i16(width).i16(height).i32(0x480000).i32(0x480000).i32(0).i16(1).i8(new int[32])
                .i16(0x18).i16(0xFFFF).add(esds).bytes();
        byte[] stbl = new Box("stbl")
                .add(new Box("stsd").i32(0).i32(1).add(mp4v).bytes())
                .add(new Box("stts").i32(0).i32(1).i32(frames).i32(1).bytes())
                .add(new Box("stsc").i32(0).i32(1).i32(1).i32(frames).i32(1).bytes())
                .add(new Box("stsz").i32(0).i32(jpeg.length).i32(frames).bytes())
                .add(new Box("stco").i32(0).i32(1).i32(ftyp.length + 8).bytes())
                .bytes();
        byte[] minf = new Box("minf")
                .add(new Box("vmhd").i32(1).i16(0).i16(0).i16(0).i16(0).bytes())
                .add(new Box("dinf").add(new Box("dref").i32(0).i32(1).add(new Box("url ").i32(1).bytes()).bytes())
                        .bytes())
                .add(stbl).bytes();
        byte[] mdia = new Box("mdia")
                .add(new Box("mdhd").i32(0).i32(0).i32(0).i32(frameRate).i32(frames).i16(0x55C4).i16(0).bytes())
                .add(new Box("hdlr").i32(0).i32(0).chars("vide").i32(0).i32(0).i32(0).chars("VideoHandler\0")
                        .bytes())
                .add(minf).bytes();
        byte[] trak = new Box("trak")
                .add(new Box("tkhd").i32(3).i32(0).i32(0).i32(1).i32(0).i32(durationMs).i32(0).i32(0)
                        .i16(0).i16(0).i16(0).i16(0).i32(UNITY_MATRIX).i32(width << 16).i32(height << 16).bytes())
                .add(mdia).bytes();
        byte[] moov = new Box("moov")
                .add(new Box("mvhd").i32(0).i32(0).i32(0).i32(MOVIE_TIMESCALE).i32(durationMs).i32(0x10000)
                        .i16(0x100).i16(0).i32(0).i32(0).i32(UNITY_MATRIX).i32(new int[6]).i32(2).bytes())
                .add(trak).bytes();

        try (OutputStream out = new FileOutputStream(file)) {
            out.write(ftyp);
            DataOutputStream mdat = new DataOutputStream(out);
            mdat.writeInt(8 + frames * jpeg.length);
            mdat.writeBytes("mdat");
            for (int i = 0; i < frames; i++) out.write(jpeg);
            out.write(moov);
        }
    }

    /** One box: its size (filled in by bytes()), its type, then its fields and child boxes. */
    private static final class Box {
        private final ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        private final DataOutputStream out = new DataOutputStream(buffer);

        Box(String type) throws IOException {
            out.writeInt(0);
            out.writeBytes(type);
        }

        Box i32(int... values) throws IOException {
            for (int value : values) out.writeInt(value);
            return this;
        }

        Box i16(int value) throws IOException {
            out.writeShort(value);
            return this;
        }

        Box i8(int... values) throws IOException {
            for (int value : values) out.writeByte(value);
            return this;
        }

        Box chars(String text) throws IOException {
            out.writeBytes(text);
            return this;
        }

        Box add(byte[] child) throws IOException {
            out.write(child);
            return this;
        }

        byte[] bytes() {
            byte[] bytes = buffer.toByteArray();
            int size = bytes.length;
            bytes[0] = (byte) (size >>> 24);
            bytes[1] = (byte) (size >>> 16);
            bytes[2] = (byte) (size >>> 8);
            bytes[3] = (byte) size;
            return bytes;
        }
    }
}
