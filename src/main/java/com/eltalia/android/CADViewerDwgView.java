/*
 * Provides an OpenGL surface that chooses an EGL config and context for the native drawing engine
 * and draws it through DwgRenderer. The view's start, pause and destroy methods forward to the
 * renderer. The renderer's started and rendering flags are written from the UI thread and read by
 * onDrawFrame on the GL thread. After start, the first frame that sees a nonzero surface size
 * creates the native renderer. Every later frame calls renderFrame. pause stops drawing, and
 * destroy releases the native renderer. The first rendered frame can also save a thumbnail bitmap.
 */
package com.eltalia.android;

import android.content.Context;
import android.graphics.PixelFormat;
import android.opengl.EGL14;
import android.opengl.GLES10;
import android.opengl.GLSurfaceView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.opengles.GL10;

import util.FileSharer;

public class CADViewerDwgView extends GLSurfaceView {
    public Context context;
    public DwgRenderer renderer;

    public CADViewerDwgView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Requests an opaque surface with at least a 16-bit depth buffer and a 2-bit stencil
        // buffer.
        this.configure(false, 16, 2);

        this.context = context;
    }

    public final void configure(boolean translucent, int depth, int stencil) {
        setEGLContextClientVersion(2);

        if (translucent) {
            this.getHolder().setFormat(PixelFormat.TRANSLUCENT);
        }

        // GLSurfaceView requires the context factory and config chooser to be set before
        // setRenderer, or it throws IllegalStateException.
        this.setEGLContextFactory(new EglContextFactory());
        // Translucent surfaces ask for exactly 8 bits per channel with alpha, and opaque ones ask
        // for RGB 5-6-5 with no alpha.
        this.setEGLConfigChooser(translucent ?
                new EglConfigChooser(8, 8, 8, 8, depth, stencil) :
                new EglConfigChooser(5, 6, 5, 0, depth, stencil));

        // setRenderer starts the GL thread, so it comes after every other EGL setting.
        renderer = new DwgRenderer();
        this.setRenderer(renderer);
    }

    public static class EglContextFactory implements GLSurfaceView.EGLContextFactory {
        public static int EGL_CONTEXT_CLIENT_VERSION = EGL14.EGL_CONTEXT_CLIENT_VERSION;

        @Override
        public EGLContext createContext(EGL10 egl, EGLDisplay display, EGLConfig config) {
            // Logs and clears any errors already pending, so that errors logged after creation
            // belong to eglCreateContext.
            checkEglError("Before eglCreateContext", egl);

            // Builds an attribute list that requests client version 1 and ends with EGL_NONE.
            int[] attribs = {
                    EGL_CONTEXT_CLIENT_VERSION, 1,
                    EGL10.EGL_NONE
            };

            EGLContext context = egl.eglCreateContext(display, config,
                    EGL10.EGL_NO_CONTEXT, attribs);

            checkEglError("After eglCreateContext", egl);
            return context;
        }

        @Override
        public void destroyContext(EGL10 egl, EGLDisplay display,
                                   EGLContext context) {
            egl.eglDestroyContext(display, context);
        }
    }

    public static void checkEglError(String prompt, EGL10 egl) {
        drainEglErrors(prompt, egl);
    }

    // Reads EGL errors until none is pending, logging each.
    public static void drainEglErrors(String prompt, EGL10 egl) {
        int error;
        while ((error = egl.eglGetError()) != EGL10.EGL_SUCCESS) {
            Log.e("CADViewerDwgView", String.format("%s: EGL error: 0x%x", prompt, error));
        }
    }

    public static class EglConfigChooser implements GLSurfaceView.EGLConfigChooser {
        /**
         * A helper function to choose an egl config
         *
         * @param egl           {@link EGL10}
         * @param display       {@link EGLDisplay}
         * @param configs       The array of egl configs
         * @return The chosen egl config
         */
        public EGLConfig chooseMatchingConfig(EGL10 egl, EGLDisplay display, EGLConfig[] configs) {
            // Makes two passes over the configs. The first pass, with iter equal to 2, requires
            // both the minimum depth and the minimum stencil. The second pass drops the stencil
            // requirement. For example, with depthSize 16 and stencilSize 2, an RGB565 config with
            // depth 24 and stencil 0 is rejected on the first pass and returned on the second. If
            // neither pass finds a match, the method returns null.
            for (int iter = 2; iter != 0; iter--) {
                for (EGLConfig config : configs) {
                    int depth = getConfigAttrib(egl, display, config, EGL10.EGL_DEPTH_SIZE, 0);
                    int stencil = getConfigAttrib(egl, display, config, EGL10.EGL_STENCIL_SIZE, 0);

                    if ((depth >= depthSize) && (iter - 1 == 0 || stencil >= stencilSize)) {
                        int r = getConfigAttrib(egl, display, config, EGL10.EGL_RED_SIZE, 0);
                        int g = getConfigAttrib(egl, display, config, EGL10.EGL_GREEN_SIZE, 0);
                        int b = getConfigAttrib(egl, display, config, EGL10.EGL_BLUE_SIZE, 0);
                        int a = getConfigAttrib(egl, display, config, EGL10.EGL_ALPHA_SIZE, 0);

                        // Color sizes must match exactly rather than reach a minimum, so an
                        // 8-8-8-8 config never satisfies the opaque 5-6-5-0 request.
                        if ((r == redSize) && (g == greenSize) && (b == blueSize) && (a == alphaSize)) {
                            return config;
                        }
                    }
                }
            }

            return null;
        }

        /**
         * A helper function to get an egl attribute as an integer
         *
         * @param egl           {@link EGL10}
         * @param display       {@link EGLDisplay}
         * @param config        {@link EGLConfig}
         * @param attribute     The attribute to query
         * @param defaultValue  The default value
         * @return A value or default value
         */
        public final int getConfigAttrib(EGL10 egl, EGLDisplay display, EGLConfig config, int attribute, int defaultValue) {
            // Reuses the shared one-element attribValue buffer. When the query fails, the method
            // returns defaultValue instead.
            return egl.eglGetConfigAttrib(display, config, attribute, attribValue)
                    ? attribValue[0]
                    : defaultValue;
        }

        @Override
        public EGLConfig chooseConfig(EGL10 egl, EGLDisplay display) {
            // Passing a null array in this first call only counts the matching configs, and the
            // second call then fetches them.
            int[] configNum = {0};
            egl.eglChooseConfig(display, CONFIG_SPEC, null, 0, configNum);

            int num = configNum[0];
            if (num <= 0) {
                // Thrown when the display has no config with at least 4 bits of red, green and
                // blue.
                throw new IllegalArgumentException("No configs match configSpec");
            }

            EGLConfig[] configs = new EGLConfig[num];
            egl.eglChooseConfig(display, CONFIG_SPEC, configs, num, configNum);

            // Returns null if no config matches the exact color sizes.
            return chooseMatchingConfig(egl, display, configs);
        }

        /**
         * Sets only minimum color sizes. Depth, stencil and the exact channel sizes are filtered
         * afterwards in chooseMatchingConfig.
         */
        public static int[] CONFIG_SPEC = {
                EGL10.EGL_RED_SIZE, 4,
                EGL10.EGL_GREEN_SIZE, 4,
                EGL10.EGL_BLUE_SIZE, 4,
                EGL10.EGL_NONE
        };

        public int redSize;
        public int greenSize;
        public int blueSize;
        public int alphaSize;
        public int depthSize;
        public int stencilSize;
        /**
         * Scratch storage that getConfigAttrib overwrites on every query.
         */
        public int[] attribValue = new int[1];

        public EglConfigChooser(int r, int g, int b, int a, int depth, int stencil) {
            redSize = r;
            greenSize = g;
            blueSize = b;
            alphaSize = a;
            depthSize = depth;
            stencilSize = stencil;
        }
    }

    /**
     * Runs on the GL thread and creates, draws and tears down the native renderer according to the
     * flags that start, pause and destroy set.
     */
    public static class DwgRenderer implements GLSurfaceView.Renderer {
        public CADViewerDwgActivity activity;
        public int viewWidth = 0;
        public int viewHeight = 0;

        /**
         * started is set by start. rendering is set once the native renderer has been created, and
         * is cleared by pause or destroy.
         */
        public boolean started = false;
        public boolean rendering = false;

        /**
         * A thumbnail is captured only once, from the first rendered frame after a name has been
         * set.
         */
        public boolean thumbnailPending = true;
        public String thumbnailName = null;

        @Override
        public void onSurfaceCreated(GL10 gl, EGLConfig cfg) {
            gl.glGetString(GL10.GL_EXTENSIONS);
        }

        @Override
        public void onSurfaceChanged(GL10 gl, int width, int height) {
            // Only stores the size. The native renderer receives it when it is created on a later
            // frame.
            viewWidth = width;
            viewHeight = height;
        }

        // Synchronized with destroy and pause, which the UI thread calls while the GL thread
        // draws, so the native renderer is never destroyed in the middle of a frame.
        @Override
        public synchronized void onDrawFrame(GL10 gl) {
            if (rendering) {
                // If the native frame fails, the buffer is cleared to transparent black.
                if (!TeighaDWGJni.renderFrame()) {
                    GLES10.glClearColor(0.f, 0.f, 0.f, 0.f);
                    GLES10.glClear(GL10.GL_COLOR_BUFFER_BIT);
                }

                if (activity != null) {
                    // Runs on every rendered frame, not only the first one.
                    activity.dismissLoadingDialog();
                }

                // 生成略缩图
                if (thumbnailPending && !TextUtils.isEmpty(thumbnailName)) {
                    // Captures the current GL framebuffer at the stored view size and saves it
                    // under thumbnailName.
                    FileSharer.saveBitmap(FileSharer.captureBitmap(gl, viewWidth, viewHeight), thumbnailName);
                    thumbnailPending = false;
                }
            } else {
                // Before start has been called, onDrawFrame draws nothing at all.
                if (started) {
                    // Waits for onSurfaceChanged. Until a nonzero size arrives, each frame is
                    // cleared and the switch dialog is dismissed.
                    if (viewWidth != 0 && viewHeight != 0) {
                        // Setting the flag makes the next frame take the rendering branch.
                        rendering = true;
                        TeighaDWGJni.createRenderer(viewWidth, viewHeight);
                    }

                    GLES10.glClearColor(0.f, 0.f, 0.f, 0.f);
                    GLES10.glClear(GL10.GL_COLOR_BUFFER_BIT);

                    if (activity != null) {
                        activity.dismissSwitchDialog();
                    }
                }
            }
        }

        public synchronized void pause() {
            // Does not release the native renderer. Because started stays true, the next frame
            // calls createRenderer again.
            rendering = false;
        }

        public synchronized void destroy() {
            // After pause has cleared rendering, destroy makes no native call.
            if (rendering) {
                rendering = false;
                TeighaDWGJni.destroyRenderer();
            }
        }

        public void start(Context context) {
            // Only sets the flag. The native renderer is created by the GL thread on its next
            // frame.
            this.started = true;
        }

        public void setThumbnail(String thumbnailName) {
            this.thumbnailName = thumbnailName;
        }
    }

    public void destroy() {
        renderer.destroy();
    }

    public void start() {
        renderer.start(this.context);
    }

    public void pause() {
        renderer.pause();
    }

    public void setActivity(CADViewerDwgActivity activity) {
        // The activity's dismiss methods are then called from the GL thread.
        renderer.activity = activity;
    }

    public void setThumbnailName(String thumbnailName) {
        renderer.setThumbnail(thumbnailName);
    }
}
