// Stand-in for the device's GL surface and its GL thread (registered for every run in robolectric.properties):
// Robolectric has no GL, so the renderer that the view is given runs on the main looper instead. Once the view is
// attached and laid out it gets onSurfaceCreated and onSurfaceChanged with the view's size, then a frame every 16 ms
// of looper time while the view is resumed and attached (and after requestRender), with a GL10 whose calls do nothing
// (glReadPixels leaves the buffer as it is).
package com.bririvik.ztht;

import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import java.lang.reflect.Proxy;
import javax.microedition.khronos.opengles.GL10;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowSurfaceView;

@Implements(GLSurfaceView.class)
public class ShadowGLSurfaceView extends ShadowSurfaceView implements Runnable {
    private static final long FRAME_MS = 16; // a 60 Hz display
    private static final GL10 GL = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[]{GL10.class},
            (proxy, method, args) -> method.getReturnType() == int.class ? 0 : null);

    @RealObject private GLSurfaceView view;
    private GLSurfaceView.Renderer renderer;
    private boolean paused, posted, sized;

    @Implementation
    protected void setRenderer(GLSurfaceView.Renderer renderer) {
        this.renderer = renderer;
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                post();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    @Implementation
    protected void requestRender() {
        post();
    }

    @Implementation
    protected void onPause() {
        paused = true;
    }

    @Implementation
    protected void onResume() {
        paused = false;
        post();
    }

    private void post() {
        if (renderer != null && !paused && !posted) {
            posted = true;
            new Handler(Looper.getMainLooper()).postDelayed(this, FRAME_MS);
        }
    }

    @Override
    public void run() {
        posted = false;
        if (paused || !view.isAttachedToWindow()) return;
        if (!sized && view.getWidth() > 0 && view.getHeight() > 0) {
            sized = true;
            renderer.onSurfaceCreated(GL, null);
            renderer.onSurfaceChanged(GL, view.getWidth(), view.getHeight());
        }
        if (sized) renderer.onDrawFrame(GL);
        post();
    }
}
