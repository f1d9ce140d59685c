// Stand-in for the closed native CAD engine (libCADViewer_jni) behind TeighaDWGJni: it parses no drawing and
// draws only a plain background; it keeps what the viewer sets (layers, layout, render mode, measure points,
// marks) in screen-to-drawing units and answers from it. Every method is synchronized (UI, worker and GL threads).
package com.eltalia.android;

import android.opengl.GLES10;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TeighaDWGJni {
    private static final String LAYOUTS = "Model|Layout1";
    private static final float HIT_RADIUS = 40f; // px

    private static String file;
    private static final Map<String, Integer> layers = new LinkedHashMap<>();
    private static List<String> layerQueue = new ArrayList<>();
    private static int layout, renderMode;
    private static float scale = 1f, tx, ty;
    private static final List<float[]> cross = new ArrayList<>();
    private static final List<float[]> marks = new ArrayList<>();
    private static final List<Float> pending = new ArrayList<>();

    public static synchronized boolean init(String dictPath) { return true; }
    public static synchronized boolean finit() { return close(); }

    public static synchronized boolean open(String fname) {
        close();
        File drawing = new File(fname == null ? "" : fname);
        if (!drawing.isFile() || !drawing.canRead() || !isDrawing(drawing)) return false;
        file = drawing.getAbsolutePath();
        layers.put("0", 1);
        layers.put("Defpoints", 1);
        layerQueue = new ArrayList<>(layers.keySet());
        return true;
    }
    /** A DWG starts with its version mark (AC10..), a DXF with group 0 SECTION as text or with the binary sentinel. */
    private static boolean isDrawing(File drawing) {
        byte[] head = new byte[32];
        int length;
        try (InputStream in = new FileInputStream(drawing)) {
            length = Math.max(in.read(head), 0);
        } catch (IOException e) {
            return false;
        }
        String start = new String(head, 0, length, StandardCharsets.ISO_8859_1);
        return start.startsWith("AC10") || start.startsWith("AutoCAD Binary DXF\r\n\u001a\0")
                || start.trim().matches("(?s)0\\s+SECTION\\b.*");
    }
    public static synchronized boolean openSafe(String fname) { return open(fname); }
    public static synchronized boolean close() {
        file = null;
        layers.clear(); layerQueue.clear(); cross.clear(); marks.clear(); pending.clear();
        layout = 0; renderMode = 0;
        return viewExtent();
    }

    public static synchronized boolean viewExtent() { scale = 1f; tx = 0f; ty = 0f; return true; }
    public static synchronized boolean viewRegen() { return file != null; }
    public static synchronized boolean viewRegenAll() { return file != null; }
    public static synchronized boolean viewOrbit(float x, float y) { return false; }
    public static synchronized boolean viewTranslate(float x, float y) { tx += x; ty += y; return true; }
    public static synchronized boolean viewCanRotate() { return false; }
    public static synchronized boolean viewRotate(float degree) { return false; }
    public static synchronized boolean viewScale(float ratio) { scale *= ratio; tx *= ratio; ty *= ratio; return true; }

    public static synchronized boolean viewSetRenderMode(int mode) { renderMode = mode; return true; }
    public static synchronized int viewGetRenderMode() { return renderMode; }

    /** One "name#state" per call (state 1 = on), then "" (and the list starts over). */
    public static synchronized String viewGetLayer() {
        if (layerQueue.isEmpty()) { layerQueue = new ArrayList<>(layers.keySet()); return ""; }
        String name = layerQueue.remove(0);
        return name + "#" + layers.get(name);
    }
    public static synchronized boolean viewSetLayer(String layer, int state) {
        if (!layers.containsKey(layer)) return false;
        layers.put(layer, state);
        return true;
    }

    public static synchronized String viewGetLayouts() { return LAYOUTS; }
    public static synchronized boolean viewSetLayout(int index) {
        if (index < 0 || index >= LAYOUTS.split("\\|").length) return false;
        layout = index;
        return true;
    }
    public static synchronized int viewGetCurrLayout() { return layout; }

    public static synchronized boolean createRenderer(int x, int y) { return true; }
    public static synchronized boolean renderFrame() {
        if (file == null) return false;
        GLES10.glClearColor(0.95f, 0.95f, 0.92f, 1f);
        GLES10.glClear(GLES10.GL_COLOR_BUFFER_BIT);
        return true;
    }
    public static synchronized boolean destroyRenderer() { return true; }

    // for mark: points are kept in drawing units (screen position undone by the view's pan and zoom)
    private static float[] at(float x, float y) { return new float[]{(x - tx) / scale, (y - ty) / scale}; }
    private static void addPending(float x, float y) { for (float v : at(x, y)) pending.add(v); }
    private static void keepPending() {
        float[] mark = new float[pending.size()];
        for (int i = 0; i < mark.length; i++) mark[i] = pending.get(i);
        if (mark.length > 0) marks.add(mark);
        pending.clear();
    }

    public static synchronized boolean markCross(float x, float y) { return true; }
    /** Removes the last-added mark that has a point within the hit radius of (x, y); its index, or -1. */
    public static synchronized int markDel(float x, float y) {
        float[] point = at(x, y);
        for (int i = marks.size() - 1; i >= 0; i--) {
            float[] mark = marks.get(i);
            for (int j = 0; j + 1 < mark.length; j += 2) {
                if (Math.hypot(mark[j] - point[0], mark[j + 1] - point[1]) * scale <= HIT_RADIUS) {
                    marks.remove(i);
                    return i;
                }
            }
        }
        return -1;
    }
    public static synchronized boolean markCrossClear() { return true; }

    public static synchronized String getAllMarkText(String fname, String posData) { return ""; }

    public static synchronized String markCloudText(String typeText, float first_x, float first_y, float second_x, float second_y, float third_x, float third_y, float forth_x, float forth_y, float height, int cloudFixStyle, int lineStyle, float width) {
        pending.clear();
        addPending(first_x, first_y);
        addPending(second_x, second_y);
        addPending(forth_x, forth_y);
        keepPending();
        return typeText;
    }

    public static synchronized boolean markSetInfo(String trimmedName, int Oid) { return true; }

    public static synchronized boolean crossClosed(float x, float y) { return crossNext(x, y); }
    public static synchronized boolean crossFirst(float x, float y) { cross.clear(); return crossNext(x, y); }
    public static synchronized boolean crossNext(float x, float y) { cross.add(at(x, y)); return true; }
    public static synchronized boolean crossEnd() { cross.clear(); return true; }
    /** Length between the last two measured points. */
    public static synchronized float calcLength(float x, float y) {
        int n = cross.size();
        if (n < 2) return 0f;
        float[] a = cross.get(n - 2), b = cross.get(n - 1);
        return (float) Math.hypot(b[0] - a[0], b[1] - a[1]);
    }
    /** Area of the closed polygon of the measured points (shoelace formula). */
    public static synchronized float calcArea(float x, float y) {
        double sum = 0;
        for (int i = 0, n = cross.size(); i < n; i++) {
            float[] a = cross.get(i), b = cross.get((i + 1) % n);
            sum += a[0] * b[1] - b[0] * a[1];
        }
        return (float) Math.abs(sum / 2);
    }
    public static synchronized boolean createBlock(String data, double[] pointData, double[] attrData) { return false; }
    public static synchronized boolean markTextFirst(float x, float y) { pending.clear(); addPending(x, y); return true; }
    public static synchronized boolean markTextSecond(String typeText, float finish_x, float finish_y, float height) {
        addPending(finish_x, finish_y);
        keepPending();
        return true;
    }

    public static synchronized boolean saveDwg() { return file != null; }

    public static synchronized boolean penDown(float x, float y) { pending.clear(); addPending(x, y); return true; }
    public static synchronized boolean penMove(float x, float y) { addPending(x, y); return true; }
    public static synchronized boolean penUp(float x, float y) { addPending(x, y); keepPending(); return true; }

    public static synchronized String markCloudTextByInfo(String typeText, String stToPo, int lineStyle, float arcLen) { return ""; }
}
