// Stand-in for CameraX (androidx.camera.lifecycle.ProcessCameraProvider): no camera here; the process's provider of
// a stand-in device with a front and a back camera: use cases bind to the camera of the requested lens (and stay
// bound until unbindAll or until their lifecycle is destroyed); no camera hardware is opened.
package androidx.camera.lifecycle;

import android.content.Context;
import androidx.camera.core.Camera;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.UseCase;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import com.google.common.util.concurrent.ListenableFuture;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

/** Binds camera use cases to lifecycles, one provider per process. */
public final class ProcessCameraProvider {
    private static ProcessCameraProvider instance;

    private final Map<Integer, Camera> cameras = new HashMap<>();
    private final List<UseCase> boundUseCases = new ArrayList<>();

    private ProcessCameraProvider() {
    }

    /** The provider, ready at once (a stand-in camera needs no start-up); listeners run on their executor. */
    public static synchronized ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        if (instance == null) instance = new ProcessCameraProvider();
        return new ReadyFuture<>(instance);
    }

    /** True for the front and the back lens, the two cameras of the stand-in device. */
    public boolean hasCamera(CameraSelector cameraSelector) {
        // Answers from the lens facing alone and declares no CameraInfoUnavailableException,
        // unlike CameraX's hasCamera.
        int lensFacing = cameraSelector.getLensFacing();
        return lensFacing == CameraSelector.LENS_FACING_FRONT || lensFacing == CameraSelector.LENS_FACING_BACK;
    }

    public synchronized Camera bindToLifecycle(LifecycleOwner lifecycleOwner, CameraSelector cameraSelector,
                                               UseCase... useCases) {
        // CameraX requires this call on the main thread and throws IllegalStateException
        // elsewhere, while this accepts any thread; and only a DESTROYED lifecycle counts here,
        // whereas CameraX opens and closes the camera as the lifecycle starts and stops.
        if (lifecycleOwner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            throw new IllegalArgumentException("Trying to create use case mediator with destroyed lifecycle.");
        }
        if (!hasCamera(cameraSelector)) {
            throw new IllegalArgumentException("Provided camera selector unable to resolve a camera for the given use case");
        }
        int lensFacing = cameraSelector.getLensFacing();
        Camera camera = cameras.get(lensFacing);
        if (camera == null) {
            CameraInfo info = () -> lensFacing;
            camera = () -> info;
            cameras.put(lensFacing, camera);
        }
        for (UseCase useCase : useCases) {
            if (useCase.getCamera() != null && useCase.getCamera() != camera) {
                throw new IllegalStateException("Use case " + useCase + " already bound to a different camera.");
            }
            useCase.bindToCamera(camera);
            boundUseCases.add(useCase);
        }
        List<UseCase> bound = Arrays.asList(useCases);
        lifecycleOwner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) unbind(bound);
        });
        return camera;
    }

    public synchronized void unbindAll() {
        // CameraX also requires the main thread for unbindAll; this does not check the thread.
        unbind(new ArrayList<>(boundUseCases));
    }

    private synchronized void unbind(List<UseCase> useCases) {
        for (UseCase useCase : useCases) {
            if (boundUseCases.remove(useCase)) useCase.unbindFromCamera();
        }
    }

    /** A future that already holds its value. */
    private static final class ReadyFuture<V> implements ListenableFuture<V> {
        private final V value;

        ReadyFuture(V value) {
            this.value = value;
        }

        @Override
        public void addListener(Runnable listener, Executor executor) {
            executor.execute(listener);
        }

        @Override
        public boolean cancel(boolean mayInterruptIfRunning) {
            return false;
        }

        @Override
        public boolean isCancelled() {
            return false;
        }

        @Override
        public boolean isDone() {
            return true;
        }

        @Override
        public V get() {
            return value;
        }

        @Override
        public V get(long timeout, TimeUnit unit) {
            return value;
        }
    }
}
