// Stand-in for CameraX (androidx.camera.view.PreviewView): no camera here, so no picture: a plain empty view that
// hands its Preview a surface provider.
package androidx.camera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import androidx.annotation.Nullable;
import androidx.camera.core.Preview;

/** The viewfinder view of the capture screens. */
public class PreviewView extends FrameLayout {
    /**
     * Provides no surface, unlike CameraX, where this view shows the camera feed.
     */
    private final Preview.SurfaceProvider surfaceProvider = new Preview.SurfaceProvider() {
    };

    public PreviewView(Context context) {
        super(context);
    }

    public PreviewView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public Preview.SurfaceProvider getSurfaceProvider() {
        return surfaceProvider;
    }
}
