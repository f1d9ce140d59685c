/*
 * Declares static native entry points into the CADViewer_jni library, which the static initializer
 * loads when the class is first used. They cover engine setup and teardown, opening and closing a
 * drawing, view navigation, layers and layouts, the render cycle, markup and measurement, freehand
 * pen input and saving. No state is held on the Java side. In this document, DwgRenderer calls
 * createRenderer once the surface has a size, then calls renderFrame on each frame, and calls
 * destroyRenderer from destroy while rendering is active.
 */
package com.eltalia.android;

public class TeighaDWGJni {
    public static native boolean init(String dictPath);
    public static native boolean finit();


    // fname:文件路径
    public static native boolean open(String fname);
    public static native boolean openSafe(String fname);
    public static native boolean close();

    public static native boolean viewExtent();

    public static native boolean viewRegen();
    public static native boolean viewRegenAll();

    public static native boolean viewOrbit(float x, float y);
    public static native boolean viewTranslate(float x, float y);
    public static native boolean viewCanRotate();
    public static native boolean viewRotate(float degree);
    public static native boolean viewScale(float ratio);

    public static native boolean viewSetRenderMode(int mode);
    public static native int viewGetRenderMode();

    public static native String viewGetLayer();
    public static native boolean viewSetLayer(String layer, int state);

    public static native String viewGetLayouts();
    public static native boolean viewSetLayout(int layout);
    public static native int viewGetCurrLayout();

    /**
     * Receives the surface width and height. DwgRenderer calls it only after onSurfaceChanged has
     * reported a nonzero width and height.
     */
    public static native boolean createRenderer(int x,int y);
    /**
     * When this returns false, DwgRenderer clears the frame to transparent black instead of
     * keeping the native output.
     */
    public static native boolean renderFrame();
    /**
     * DwgRenderer calls this only while its rendering flag is set, and clears that flag first.
     */
    public static native boolean destroyRenderer();

    // for mark
    public static native boolean markCross(float x, float y);
    public static native int markDel(float x, float y);
    public static native boolean markCrossClear();

    public static native String getAllMarkText(String fname, String posData);

    public static native String markCloudText(String typeText, float first_x, float first_y, float second_x, float second_y, float third_x, float third_y, float forth_x, float forth_y, float height, int cloudFixStyle, int lineStyle,float width);

    public static native boolean markSetInfo(String trimmedName, int Oid);

    public static native boolean crossClosed(float x, float y);
    public static native boolean crossFirst(float x, float y);
    public static native boolean crossNext(float x, float y);
    public static native boolean crossEnd();
    public static native float calcLength(float x, float y);
    public static native float calcArea(float x, float y);
    public static native boolean createBlock(String data, double[] pointData, double[] attrData);
    public static native boolean markTextFirst(float x, float y);
    public static native boolean markTextSecond(String typeText, float finish_x, float finish_y, float height);

    public static native boolean saveDwg();

    public static native boolean penDown(float x, float y);
    public static native boolean penMove(float x, float y);
    public static native boolean penUp(float x, float y);

    public static native String markCloudTextByInfo(String typeText, String stToPo, int lineStyle, float arcLen);

    static{
        try{
            // A load failure is caught and dropped, so the class still initializes. Any later call
            // to one of these native methods then throws UnsatisfiedLinkError.
            System.loadLibrary("CADViewer_jni");
        }catch(UnsatisfiedLinkError e){
        }
    }

}
