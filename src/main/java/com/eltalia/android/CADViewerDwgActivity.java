/*
 * Opens a drawing named by intent extras or by a content or file Uri, loads it through the native
 * TeighaDWGJni calls on a worker thread, and shows it in a CADViewerDwgView with a layer panel,
 * layout and render-mode pickers and mode-dependent markup or measuring tools. onCreate either
 * takes the path from the extras or runs OpenFileTask to resolve the Uri, and both paths end in
 * initViews, which picks the layout for mode 0, 1 or 2, initialises the native library and starts
 * the open thread. Results come back to the UI thread through handler, keyed on Message.arg1, and
 * through runOnUiThread. Raw touches go to onTouchEvent for drag, pinch zoom, orbit, three-finger
 * rotation and pen strokes, then to a GestureDetector whose listener drives the multi-tap markup
 * and measuring steps, both sharing touchMode and clickCount. Static hooks, shared by every
 * instance, are told of creation, of most toolbar presses and of destruction.
 */
package com.eltalia.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PointF;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import com.bririvik.ztht.R;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import util.CadHelpPage;
import util.DocumentPathResolver;
import util.FileSharer;
import util.TempFileCleaner;

/**
 * Keeps all viewer state in public fields, which the static accessors near the end read and write
 * on a given instance.
 */
public class CADViewerDwgActivity extends Activity {

    /**
     * Static, so one hook is shared by every instance of this activity and stays set after an
     * instance is destroyed; null means no callbacks.
     */
    public static PrimaryHook primaryHook;

    /**
     * Callbacks in call order: onHostCreated from onCreate before the intent is read, onHostAction
     * from the toolbar listeners that call notifyPrimaryHook, and onDestroy from every onDestroy,
     * not only when the activity is finishing.
     */
    public interface PrimaryHook {
        void onHostCreated(Activity host);
        void onHostAction(Activity host);
        void onDestroy();
    }

    /**
     * Replaces any earlier hook; passing null turns the callbacks off.
     */
    public static void setPrimaryHook(PrimaryHook hook) {
        primaryHook = hook;
    }

    public void notifyPrimaryHook() {
        if (primaryHook != null) {
            primaryHook.onHostAction(this);
        }
    }

    /**
     * Set independently of primaryHook; notifySecondaryHook is called only by the open-with-other
     * button, while the primary hook hears the other toolbar buttons.
     */
    public static SecondaryHook secondaryHook;

    public interface SecondaryHook {
        void onHostCreated(Activity host);
        void onHostAction(Activity host);
        void onDestroy();
    }

    public static void setSecondaryHook(SecondaryHook hook) {
        secondaryHook = hook;
    }

    public void notifySecondaryHook() {
        if (secondaryHook != null) {
            secondaryHook.onHostAction(this);
        }
    }

    public String filePath;              // 文件路径
    public String fileName;              // 文件名称
    /**
     * Set true after a pen stroke ends or a text mark is placed in mode 1, and cleared in this
     * class only when the save-success dialog is confirmed; the back button uses it to choose
     * between finishing and asking to save.
     */
    public boolean modified = false;     // 图纸是否被修改

    public TextView drawingNameView;
    public ImageView backButton;
    public ImageView fullScreenButton;
    public ImageView regenButton;
    public ImageView layersButton;
    public ImageView layoutButton;
    public ImageView viewModeButton;
    public ImageView openWithOtherButton;

    /**
     * These exist only in the layouts for modes 1 and 2 and stay null in view mode; markPenButton
     * and saveButton are found only in mode 1.
     */
    public ImageView markPenButton;      // 画笔
    public ImageView markTextButton;     // 标注/云线
    public ImageView markDelButton;      // 删除
    public ImageView saveButton;         // 保存

    /**
     * Found only in view mode, so both are null in modes 1 and 2.
     */
    public ImageView calLengthButton;    // 距离量算
    public ImageView calAreaButton;      // 面积量算

    public LinearLayout layersToolbar;
    public ListView layersList;
    /**
     * Raw list of Map rows with String keys layerName and layerState, filled by loadLayerList on
     * the open thread, shown by LayerListAdapter and updated by the layer row click listener.
     */
    public List layers;
    public LayerListAdapter layerAdapter;

    /**
     * Shown by initViews while the native open runs; dismissLoadingDialog calls dismiss on it
     * without a null check, so that call belongs after initViews.
     */
    public ProgressDialog loadingDialog; // 打开图纸进度栏
    /**
     * Created only when a layout is picked and reset to null in initViews, which is why
     * dismissSwitchDialog checks for null.
     */
    public ProgressDialog switchDialog; // 切换布局进度栏

    /**
     * Bound in initViews and null before then; onDestroy checks it for null before destroying it.
     */
    public CADViewerDwgView viewer;

    // 云线相关变量
    public float firstX, firstY;
    /**
     * Screen coordinates of the first two taps of a cloud in mode 2; each tap arrives in a
     * separate onSingleTapConfirmed call, so they are kept here until the third tap passes all
     * four to markCloudText.
     */
    public float secondX, secondY;

    /**
     * Set true by the plain tap that hides the title and toolbar frames and false by the one that
     * shows them again; it starts false with the frames as laid out, so the first such tap in
     * modes 0 and 1 hides them.
     */
    public boolean toolbarShown = false; // 顶部和底部标题栏是否显示
    public FrameLayout titleFrame;
    public FrameLayout toolbarFrame;

    /**
     * Layout names joined by '|', as returned by viewGetLayouts; the layout button splits them, so
     * for example "Model|Layout1" gives two choices with indexes 0 and 1, which currLayout refers
     * to.
     */
    public String layouts;
    public int currLayout = 0;
    /**
     * Index into the R.array.viewmode_items choices; passed to viewSetRenderMode and used as the
     * checked row when the render-mode dialog opens.
     */
    public int renderMode = 0;

    /**
     * Counts taps within the current multi-tap step; every tool button, the final tap of a step
     * and any double tap reset it to 0.
     */
    public int clickCount = 0; // 单指点击次数，用于标注和量算计数

    // 非标准参数
    public int mode = 0; // 打开模式 0查看模式,1标注模式,2云线模式

    /**
     * Passed with markColor to markSetInfo each time a mark or cloud tool is chosen.
     */
    public String markUser = ""; // 用户名称，用于显示到标注和云线上
    public int markColor = 1; // 标注和云线的颜色

    /**
     * States of the single touchMode field. DRAG, ZOOM and ORBIT come from raw touches; PEN,
     * BUBBLE, ERASER, LENGTH and AREA are set by tool buttons and survive finger-down and
     * finger-up so their taps can reach the gesture listener.
     */
    private static final int TOUCH_NONE = 0;
    private static final int TOUCH_DRAG = 1;
    private static final int TOUCH_ZOOM = 2;
    private static final int TOUCH_ORBIT = 3;
    private static final int TOUCH_PEN = 4;
    private static final int TOUCH_BUBBLE = 5; // 批注
    private static final int TOUCH_ERASER = 6; // 擦除
    private static final int TOUCH_LENGTH = 7; // 长度
    private static final int TOUCH_AREA = 8;
    public int touchMode = TOUCH_NONE;

    /**
     * Last finger position; drag and orbit deltas are measured against it and it is advanced by
     * the same delta after each move.
     */
    public PointF lastTouch = new PointF();
    public PointF midPoint = new PointF();
    /**
     * Finger distance at the last zoom step; the next zoom factor is the new span divided by this
     * one.
     */
    public float lastSpan = 1.0f;  // 距离
    public float lastAngle = 0.0f; // 角度
    /**
     * Non-null from a second finger down until a finger lifts or a new first finger touches;
     * three-finger rotation runs only while it is set.
     */
    public float[] touchCoords = null;
    /**
     * Time of the last finger-down that began a drag or pen stroke, or -1 right after an orbit
     * starts; compared with the next finger-down to detect a double tap.
     */
    public long lastTapTime = -1L;  // 上次点按时间

    /**
     * These codes travel in Message.arg1, not Message.what, because handleMessage switches on
     * arg1.
     */
    private static final int OPEN_ERROR = 119; // 打开图纸失败
    private static final int REGEN = 120;
    private static final int NOTICE_SAVE = 121;
    private static final int CROSS_END = 122;

    /**
     * Created during construction on the UI thread, so handleMessage runs there even when the open
     * thread or a listener sends the message.
     */
    @SuppressWarnings("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // sendEmptyMessage(0) from the open thread leaves arg1 at 0, so it lands on case 0 and
            // starts the viewer; any unknown arg1 does the same.
            switch (msg.arg1) {
                // Reached when TeighaDWGJni.open returns false; the dialog's only button finishes
                // the activity.
                case OPEN_ERROR: // 打开图纸失败
                    dismissLoadingDialog();
                    new AlertDialog.Builder(CADViewerDwgActivity.this)
                            .setTitle(R.string.ask_notice)
                            .setMessage(R.string.mes_openerr)
                            .setNeutralButton(R.string.ask_ok, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    finish();
                                }
                            }).show();
                    break;

                // Sent after marks, pen strokes and deletions so the render request is made from
                // the UI thread.
                case REGEN: // 重绘
                    viewer.requestRender();
                    break;

                // Cancel closes the activity; confirm closes it only when the save succeeds, and
                // otherwise keeps the drawing open with its edits.
                case NOTICE_SAVE: // 图纸已被修改，关闭图纸时弹出保存对话框
                    new AlertDialog.Builder(CADViewerDwgActivity.this)
                            .setTitle("询问")
                            .setMessage("文件已被修改，是否保存？")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    if (TeighaDWGJni.saveDwg()) {
                                        finish();
                                    } else {
                                        Toast.makeText(getApplicationContext(), "保存失败", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    finish();
                                }
                            }).show();
                    break;

                // Calls crossEnd, then requests a render so the change shows.
                case CROSS_END: // 标注和量算结束
                    TeighaDWGJni.crossEnd();
                    viewer.requestRender();
                    break;

                // Case 0 and default share the start branch.
                case 0:
                default:
                    viewer.start();
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window flags are added before any content view is set.
        setFullScreen();

        // Hooks are told before the intent is read, so filePath and fileName are still null at
        // that point.
        if (primaryHook != null) primaryHook.onHostCreated(this);
        if (secondaryHook != null) secondaryHook.onHostCreated(this);

        // With no extras at all, filePath and fileName stay null, mode stays 0, markUser stays
        // empty and markColor stays 1; when extras exist, each missing key gives null or 0
        // instead.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // 文件全路径
            filePath = extras.getString("file");
            // 文件名称
            fileName = extras.getString("name");
            // 打开模式: 0查看模式, 1标注模式, 2云线模式
            mode = extras.getInt("mode");
            // 用户名称
            markUser = extras.getString("markuser");
            // 标注颜色
            markColor = extras.getInt("markcolor");
        }

        // Both path and name must be non-empty; otherwise the intent's data Uri is resolved in the
        // background and initViews runs only after that succeeds.
        if (!TextUtils.isEmpty(filePath) && !TextUtils.isEmpty(fileName)) {
            initViews();
        } else {
            Uri uri = getIntent().getData();
            new OpenFileTask(this).execute(uri);
        }

    }

    public final void setFullScreen() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Resolves one Uri to a local File off the UI thread, then on the UI thread either finishes
     * the activity or stores the path and calls initViews. It is a raw AsyncTask, so arguments and
     * results pass as Object and are cast.
     */
    public class OpenFileTask extends AsyncTask {

        /**
         * Weak reference to the activity; each step that needs a Context returns early once it has
         * been cleared.
         */
        public WeakReference activityRef;
        public ProgressDialog progressDialog;

        public OpenFileTask(Activity activity) {
            activityRef = new WeakReference<>(activity);
        }

        /**
         * Shows an indeterminate, non-cancelable wait dialog; if the activity is already gone,
         * progressDialog stays null.
         */
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            Context context = (Context) activityRef.get();
            if (context == null) return;
            progressDialog = ProgressDialog.show(context, "", context.getString(R.string.mes_waiting), true, false);
        }

        /**
         * Copies the Object varargs into a Uri array; an argument that is not a Uri fails the
         * cast.
         */
        @Override
        public Object doInBackground(Object[] objects) {
            Uri[] uris = new Uri[objects.length];
            for (int i = 0; i < objects.length; i++) {
                uris[i] = (Uri) objects[i];
            }
            return resolveFile(uris);
        }

        @Override
        public void onPostExecute(Object o) {
            onFileResolved((File) o);
        }

        /**
         * Only the first Uri is used. DocumentPathResolver is tried first and
         * FileSharer.getFileFromUri second, and a File that does not exist on disk becomes null,
         * so a null result covers both an unresolvable Uri and a missing file.
         */
        public File resolveFile(Uri[] uris) {
            Context context = (Context) activityRef.get();
            if (uris.length == 0 || context == null) return null;
            Uri uri = uris[0];
            File file = DocumentPathResolver.getFile(context, uri);
            if (file == null) file = FileSharer.getFileFromUri(context, uri);
            if (file != null && !file.exists()) file = null;
            return file;
        }

        /**
         * Called from onPostExecute on the UI thread; a null file shows a toast and finishes the
         * activity.
         */
        public void onFileResolved(File file) {
            super.onPostExecute(file);
            Activity activity = (Activity) activityRef.get();
            if (activity == null) return;
            if (progressDialog != null) progressDialog.dismiss();
            if (file == null) {
                Toast.makeText(activity, "文件不存在", Toast.LENGTH_SHORT).show();
                activity.finish();
                return;
            }
            // Stored on the enclosing activity's fields, which initViews reads.
            filePath = file.getAbsolutePath();
            fileName = file.getName();
            // Only files resolved from a Uri are registered with TempFileCleaner; paths given as
            // extras are not.
            TempFileCleaner.getInstance().addFile(new File(filePath));
            initViews();
        }
    }

    /**
     * 初始化界面
     */
    public final void initViews() {
        // Only 2 and 1 choose markup layouts; 0 and any other value get the view layout with the
        // measuring buttons.
        if (mode == 2) {
            setContentView(R.layout.dwg_cloud); // 云线模式
            markTextButton = findViewById(R.id.markTextButton);
            markDelButton = findViewById(R.id.markDelButton);
        } else if (mode == 1) {
            setContentView(R.layout.dwg_marker); // 标注模式
            markPenButton = findViewById(R.id.markPenButton);
            markTextButton = findViewById(R.id.markTextButton);
            markDelButton = findViewById(R.id.markDelButton);
            saveButton = findViewById(R.id.save_Button);
        } else {
            setContentView(R.layout.dwg_view); // 查看模式
            calLengthButton = findViewById(R.id.full_calLength);
            calAreaButton = findViewById(R.id.full_calArea);
        }

        // Views shared by all three layouts; the mode-specific buttons above stay null where their
        // layout lacks them.
        titleFrame = findViewById(R.id.id_title);
        toolbarFrame = findViewById(R.id.mainToolbarFrame);

        viewer = findViewById(R.id.teigha_view);

        fullScreenButton = findViewById(R.id.full_screenButton);
        regenButton = findViewById(R.id.mainRegenButton);
        backButton = findViewById(R.id.back_Button);
        openWithOtherButton = findViewById(R.id.openWithOther);

        //图纸名称
        drawingNameView = findViewById(R.id.drawing_name);

        layersButton = findViewById(R.id.mainLayersButton);
        layersToolbar = findViewById(R.id.toolbar_layers);
        layersList = findViewById(R.id.lvLayers);

        layoutButton = findViewById(R.id.mainLayoutButton);
        viewModeButton = findViewById(R.id.mainViewModeButton);

        // Created before the open thread starts, so touches that arrive while loading still reach
        // a detector.
        gestureDetector = new GestureDetector(this, new CadGestureListener(this));

        // The native library is initialised before setActivity and open. The view and the open
        // thread both rely on it.
        TeighaDWGJni.init(CadHelpPage.getInitParameter(this));

        viewer.setActivity(this);

        // A thumbnail name is handed to the viewer only when FileSharer reports it non-empty.
        String thumbnailName = FileSharer.getThumbnailName(filePath, fileName);
        if (!FileSharer.isEmpty(thumbnailName)) viewer.setThumbnailName(thumbnailName);

        // Per-open UI state is reset because initViews can also be invoked again through
        // runInitViews.
        switchDialog = null;
        toolbarShown = false;

        //显示图纸名称
        drawingNameView.setText(fileName);
        // Not cancelable; closed by dismissLoadingDialog when the open fails.
        loadingDialog = ProgressDialog.show(this, "", getString(R.string.mes_opening)
                + " " + fileName + " ...", true, false);

        new Thread(new Runnable() {
            public void run() {
                // This runs on a worker thread. loadLayoutData and addTestCloudMark below
                // therefore also run off the UI thread, and results come back through handler or
                // runOnUiThread (the layer list's adapter too).
                if (TeighaDWGJni.open(filePath)) {

                    // Listeners are bound only after the open succeeds, so toolbar buttons do
                    // nothing while loading or after a failed open.
                    runOnUiThread(() -> runBindClickListeners(CADViewerDwgActivity.this));

                    //加载DWG文件数据
                    loadLayoutData();

                    //测试圈和标注信息
                    if (mode == 2) addTestCloudMark();

                    // arg1 stays 0, which handleMessage treats as the start signal.
                    handler.sendEmptyMessage(0);
                } else {
                    // 打开图纸失败
                    Message msg = Message.obtain();
                    // The code goes in arg1 because handleMessage switches on arg1, not on what.
                    msg.arg1 = OPEN_ERROR;
                    handler.sendMessage(msg);
                }
            }
        }).start();
    }

    /**
     * 添加测试标注和批注数据
     */
    @SuppressWarnings("deprecation")
    public void addTestCloudMark() {

        // 计算每个设备的分辨率
        WindowManager wm = this.getWindowManager();
        // The screen height in pixels from these metrics is passed to markCloudTextByInfo.
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);

        String inpoints = "7839.289,-2366.743,0.000|9181.454,-4153.951,0.000|803.961|1|4412.127,-3425.186,0.000|7839.289,-2366.743,0.000";
        TeighaDWGJni.markCloudTextByInfo("测试批注", inpoints, 1000, dm.heightPixels);
    }

    /**
     * 绑定并初始化点击监听事件
     */
    public final void bindClickListeners() {
        // With unsaved edits the back button posts NOTICE_SAVE instead of finishing; unlike most
        // toolbar buttons it does not notify a hook.
        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (modified) {
                    Message msg = Message.obtain();
                    msg.arg1 = NOTICE_SAVE;
                    handler.sendMessage(msg);
                } else {
                    finish();
                }
            }
        });

        // Bound only when the current layout contains this button.
        if (openWithOtherButton != null) {
            openWithOtherButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    notifySecondaryHook();
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    Uri uri;

                    //SDK版本大于24、等于24
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        uri =
                                FileProvider.getUriForFile(CADViewerDwgActivity.this,
                                        getPackageName(), new File(filePath));
                        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    } else {
                        uri = Uri.fromFile(new File(filePath));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }

                    // The type comes from the Uri's extension; when MimeTypeMap knows no type, one
                    // is built as application/ plus the extension, for example application/dwg for
                    // a .dwg file the map does not know.
                    String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                            MimeTypeMap.getFileExtensionFromUrl(uri.toString()));

                    if (mimeType == null) {
                        mimeType = "application/" + MimeTypeMap.getFileExtensionFromUrl(uri.toString());
                    }

                    // The ACTION_VIEW set above is replaced by ACTION_SEND, so the file is passed
                    // as EXTRA_STREAM rather than as intent data.
                    intent.setAction(Intent.ACTION_SEND);
                    intent.setType(mimeType);
                    intent.putExtra(Intent.EXTRA_STREAM, uri);

                    // When no app can take the intent, a toast is shown and the activity stays
                    // open.
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(CADViewerDwgActivity.this, R.string.no_application_to_open,
                                Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }

        //全屏显示
        fullScreenButton.setOnClickListener(new View.OnClickListener() {
            // Calls viewExtent on the native view; the window flags are left alone.
            public void onClick(View v) {
                notifyPrimaryHook();
                TeighaDWGJni.viewExtent();
            }
        });

        // 重绘
        regenButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                notifyPrimaryHook();
                TeighaDWGJni.viewRegen();
            }
        });

        // 图层控制
        layersButton.setOnClickListener(new View.OnClickListener() {
            // The button's selected state doubles as the panel's open state; applyChromeVisibility
            // reads it too.
            public void onClick(View v) {
                notifyPrimaryHook();
                if (layersButton.isSelected()) {
                    layersToolbar.setVisibility(View.GONE);
                    layersButton.setSelected(false);
                } else {
                    layersToolbar.setVisibility(View.VISIBLE);
                    layersButton.setSelected(true);
                }
            }
        });

        //点击图层，更新图层显示
        layersList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // The row's own state icon is toggled and sent to native code as 1 for on and 0 for
            // off. The backing layers list is updated too, so a recycled row shows the new state.
            public void onItemClick(AdapterView parent, View item, int pos, long id) {
                // The native call uses the row's displayed name, while pos indexes the backing
                // list; both refer to the same layer as long as layers is unchanged.
                String layerName = ((TextView) item.findViewById(R.id.layerNameLbl)).getText().toString();
                ImageView layerState = item.findViewById(R.id.layerState);

                if (layerState.isSelected()) {
                    layerState.setSelected(false);
                    TeighaDWGJni.viewSetLayer(layerName, 0);
                    ((Map) layers.get(pos)).put("layerState", "0");
                } else {
                    layerState.setSelected(true);
                    TeighaDWGJni.viewSetLayer(layerName, 1);
                    ((Map) layers.get(pos)).put("layerState", "1");
                }
            }
        });

        // 切换布局
        layoutButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                notifyPrimaryHook();
                //截取字符串
                StringTokenizer st = new StringTokenizer(layouts, "|");
                String[] layoutItems = new String[st.countTokens()];

                int i = 0;
                while (st.hasMoreTokens()) {
                    layoutItems[i] = st.nextToken();
                    i++;
                }
                //显示图纸布局对话框
                new AlertDialog.Builder(CADViewerDwgActivity.this).setIcon(R.drawable.widget_save)
                        .setSingleChoiceItems(layoutItems,
                                currLayout, new DialogInterface.OnClickListener() {
                                    // The chosen index is stored before the native switch; the
                                    // switch dialog stays up until dismissSwitchDialog runs, and
                                    // the viewer is paused after the new layout is requested.
                                    public void onClick(DialogInterface dialog, int which) {
                                        currLayout = which;

                                        dialog.dismiss();

                                        switchDialog = ProgressDialog.show(
                                                CADViewerDwgActivity.this, "", "正在切换...", true, false);
                                        TeighaDWGJni.viewSetLayout(currLayout);

                                        viewer.pause();
                                    }
                                }).setNegativeButton(R.string.ask_cancel, null).show();
            }
        });

        //处理模式
        viewModeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                notifyPrimaryHook();
                String[] menuItems = getResources().getStringArray(R.array.viewmode_items);
                //dwg图纸显示模式
                new AlertDialog.Builder(CADViewerDwgActivity.this)
                        .setSingleChoiceItems(menuItems, renderMode, new DialogInterface.OnClickListener() {
                            // renderMode follows the chosen row, so the dialog opens on it next
                            // time.
                            public void onClick(DialogInterface dialog, int which) {
                                renderMode = which;
                                dialog.dismiss();
                                TeighaDWGJni.viewSetRenderMode(renderMode);
                            }
                        })
                        .setNegativeButton(R.string.ask_cancel, null).show();
            }
        });

        // Each mode branch binds only its own tool buttons and returns, so no button missing from
        // the current layout is touched.
        if (mode == 2) { // 云线模式
            // 云线批注
            markTextButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    notifyPrimaryHook();
                    touchMode = TOUCH_NONE; // the cloud's taps run in the default branch
                    clickCount = 0;
                    markTextButton.setSelected(true);
                    markDelButton.setSelected(false);
                    TeighaDWGJni.markSetInfo(markUser, markColor);

                    Toast.makeText(getApplicationContext(), "请指定云线第一点位置", Toast.LENGTH_SHORT).show();
                }
            });

            // 删除标注和云线
            markDelButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    notifyPrimaryHook();
                    // Erasing takes one tap, handled in onSingleTapConfirmed.
                    touchMode = TOUCH_ERASER;
                    clickCount = 0;
                    markTextButton.setSelected(false);
                    markDelButton.setSelected(true);
                }
            });

            return;
        } else if (mode == 1) { // 标注模式
            // 画笔标注
            markPenButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    notifyPrimaryHook();
                    // Pen strokes are handled by onTouchEvent, not by the gesture listener: finger
                    // down, move and up draw one stroke.
                    touchMode = TOUCH_PEN;
                    clickCount = 0;
                    markTextButton.setSelected(false);
                    markPenButton.setSelected(true);
                    markDelButton.setSelected(false);
                    TeighaDWGJni.markSetInfo(markUser, markColor);
                }
            });

            // 文字标注
            markTextButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    notifyPrimaryHook();
                    // A text mark takes two taps in onSingleTapConfirmed: an anchor point, then
                    // the text position.
                    touchMode = TOUCH_BUBBLE;
                    clickCount = 0;
                    markPenButton.setSelected(false);
                    markTextButton.setSelected(true);
                    markDelButton.setSelected(false);
                    TeighaDWGJni.markSetInfo(markUser, markColor);

                    Toast.makeText(getApplicationContext(), "请指定标注位置", Toast.LENGTH_SHORT).show();
                }
            });

            // 删除标注和云线
            markDelButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    notifyPrimaryHook();
                    touchMode = TOUCH_ERASER;
                    clickCount = 0;
                    markPenButton.setSelected(false);
                    markTextButton.setSelected(false);
                    markDelButton.setSelected(true);
                }
            });

            // 保存
            saveButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // On success, modified is cleared only when the OK button of the confirmation
                    // dialog is pressed.
                    if (TeighaDWGJni.saveDwg()) {
                        new AlertDialog.Builder(CADViewerDwgActivity.this)
                                .setTitle(R.string.ask_notice)
                                .setMessage(R.string.mes_saveok)
                                .setNeutralButton(R.string.ask_ok, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        //保存成功后，已被修改标志设置为false
                                        modified = false;
                                    }
                                }).show();
                    }
                }
            });

            return;
        } else { // 查看模式，量算功能
            // 距离量算
            calLengthButton.setOnClickListener(new View.OnClickListener() {
                // Arms two-tap length measuring; the taps are handled in onSingleTapConfirmed.
                public void onClick(View v) {
                    notifyPrimaryHook();
                    touchMode = TOUCH_LENGTH;
                    clickCount = 0;
                    calAreaButton.setSelected(false);
                    calLengthButton.setSelected(true);

                    Toast.makeText(getApplicationContext(), "请指定第一点位置", Toast.LENGTH_SHORT).show();
                }
            });

            // 面积量算
            calAreaButton.setOnClickListener(new View.OnClickListener() {
                // Arms area measuring: each single tap adds a point and a double tap closes the
                // polygon.
                public void onClick(View v) {
                    notifyPrimaryHook();
                    touchMode = TOUCH_AREA;
                    clickCount = 0;
                    calLengthButton.setSelected(false);
                    calAreaButton.setSelected(true);

                    Toast.makeText(getApplicationContext(), "请指定第一点位置", Toast.LENGTH_SHORT).show();
                }
            });

            return;
        }
    }

    /**
     * Assigned in initViews; onTouchEvent passes every event to it.
     */
    public GestureDetector gestureDetector;

    // 手势监听模块，单击、双击等
    public class CadGestureListener extends GestureDetector.SimpleOnGestureListener {

        public CadGestureListener(Context context) {
        }

        // 确认是单击(而不是双击)后调用
        @Override
        public boolean onSingleTapConfirmed(MotionEvent event) {
            // GestureDetector calls this only after the double-tap timeout passes without a second
            // tap, so the second tap of a double tap never arrives here; each case advances its
            // multi-tap step with clickCount.
            switch (touchMode) {
                case TOUCH_BUBBLE: // 文字标注
                    // Outside mode 1 this case has no break and runs the eraser case below.
                    if (mode == 1) { // 标注模式
                        clickCount++;
                        // First tap: the anchor point is crossed and sent to markTextFirst. Second
                        // tap: the text position is crossed and an input dialog opens.
                        if (clickCount == 1) {
                            float x = event.getX();
                            float y = event.getY();
                            TeighaDWGJni.markCross(x, y);
                            TeighaDWGJni.markTextFirst(x, y);

                            Toast.makeText(getApplicationContext(), "请指定信息显示位置", Toast.LENGTH_SHORT).show();
                        } else { // 第二次点击
                            // Copied to locals so the dialog's click handler can still use them
                            // after later taps.
                            float textX = event.getX();
                            float textY = event.getY();

                            // Mode and count are reset before the dialog opens, so taps while it
                            // is shown do not continue this step.
                            touchMode = TOUCH_NONE;
                            clickCount = 0;
                            markTextButton.setSelected(false);
                            TeighaDWGJni.markCross(textX, textY);

                            final EditText editText = new EditText(CADViewerDwgActivity.this);
                            new AlertDialog.Builder(CADViewerDwgActivity.this)
                                    .setTitle("文字标注")
                                    .setView(editText)
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            String str = editText.getText().toString();
                                            // Empty input adds no text and leaves modified
                                            // unchanged, but the cross is still cleared and a
                                            // redraw requested.
                                            if (!str.isEmpty()) {

                                                // 计算每个设备的分辨率
                                                @SuppressWarnings("deprecation")
                                                WindowManager wm = getWindowManager();
                                                DisplayMetrics dm = new DisplayMetrics();
                                                wm.getDefaultDisplay().getMetrics(dm);

                                                TeighaDWGJni.markTextSecond(str, textX, textY, dm.heightPixels);
                                                //文件修改标记
                                                modified = true;
                                            }

                                            TeighaDWGJni.markCrossClear();

                                            Message msg = Message.obtain();
                                            msg.arg1 = REGEN;
                                            handler.sendMessage(msg);
                                        }
                                    })
                                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            TeighaDWGJni.markCrossClear();
                                            dialog.dismiss();
                                        }
                                    }).show();
                        }
                        break;
                    }
                    // 其他模式下继续执行删除

                case TOUCH_ERASER: // 删除
                    // The mode resets before markDel, so a tap that hits nothing needs the delete
                    // button pressed again.
                    touchMode = TOUCH_NONE;
                    clickCount = 0;
                    markDelButton.setSelected(false);

                    // A negative result from markDel means no mark was hit, so no redraw is
                    // requested.
                    if (TeighaDWGJni.markDel(event.getX(), event.getY()) >= 0) { // 删除成功
                        Message msg = Message.obtain();
                        msg.arg1 = REGEN;
                        handler.sendMessage(msg);
                    } else {
                        Toast.makeText(getApplicationContext(), "没有选中标注实体！", Toast.LENGTH_SHORT).show();
                    }
                    break;

                case TOUCH_LENGTH: // 距离量算
                    // Tap 1 sets the start point; tap 2 sets the end, resets the mode and shows
                    // calcLength's value to two decimals, so 1234.5678 shows as 1234.57.
                    clickCount++;
                    if (clickCount == 1) {
                        TeighaDWGJni.crossFirst(event.getX(), event.getY());

                        Toast.makeText(getApplicationContext(), "请指定第二点位置", Toast.LENGTH_SHORT).show();
                    } else {
                        float x = event.getX();
                        float y = event.getY();

                        TeighaDWGJni.crossNext(x, y);

                        touchMode = TOUCH_NONE;
                        clickCount = 0;
                        calLengthButton.setSelected(false);
                        double value = TeighaDWGJni.calcLength(x, y);
                        String str = String.format("两点之间的长度为：%.2f", value);
                        Toast.makeText(getApplicationContext(), str, Toast.LENGTH_LONG).show();
                    }
                    break;

                case TOUCH_AREA: // 面积量算
                    // Every tap after the first adds a vertex with crossNext; only
                    // onDoubleTapEvent ends area mode.
                    clickCount++;
                    if (clickCount == 1) {
                        TeighaDWGJni.crossFirst(event.getX(), event.getY());

                        Toast.makeText(getApplicationContext(), "请指定下一个点位置，双击结束", Toast.LENGTH_SHORT).show();
                    } else {
                        TeighaDWGJni.crossNext(event.getX(), event.getY());
                    }
                    break;

                default:
                    // In mode 2, a plain tap with no tool armed builds a cloud over three taps; in
                    // the other modes it toggles the title and toolbar frames.
                    if (mode == 2) { // 云线模式
                        clickCount++;
                        if (clickCount == 1) {
                            firstX = event.getX();
                            firstY = event.getY();
                            TeighaDWGJni.markCross(firstX, firstY);

                            Toast.makeText(getApplicationContext(), "请指定云线第二点位置", Toast.LENGTH_SHORT).show();
                        } else if (clickCount == 2) {
                            secondX = event.getX();
                            secondY = event.getY();
                            TeighaDWGJni.markCross(secondX, secondY);

                            Toast.makeText(getApplicationContext(), "请指定批注文字位置", Toast.LENGTH_SHORT).show();
                        } else {// 第三点
                            // Third tap: the text position; the two stored corners and this point
                            // go to markCloudText once text is entered.
                            float textX = event.getX();
                            float textY = event.getY();

                            touchMode = TOUCH_NONE;
                            clickCount = 0;
                            markTextButton.setSelected(false);
                            TeighaDWGJni.markCross(textX, textY);

                            final EditText editText = new EditText(CADViewerDwgActivity.this);

                            new AlertDialog.Builder(CADViewerDwgActivity.this)
                                    .setTitle("文字标注")
                                    .setView(editText)
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            String str = editText.getText().toString();
                                            if (!str.isEmpty()) {

                                                // 计算每个设备的分辨率
                                                @SuppressWarnings("deprecation")
                                                WindowManager wm = getWindowManager();
                                                DisplayMetrics dm = new DisplayMetrics();
                                                wm.getDefaultDisplay().getMetrics(dm);

                                                // The string returned by markCloudText is shown as a
                                                // toast.
                                                String result = TeighaDWGJni.markCloudText(str, firstX, firstY, secondX, secondY,
                                                        secondX, secondY, textX, textY, 0f, -1, 11, dm.heightPixels);
                                                Toast.makeText(getApplicationContext(), result, Toast.LENGTH_SHORT).show();
                                            }
                                            TeighaDWGJni.markCrossClear();

                                            Message msg = Message.obtain();
                                            msg.arg1 = REGEN;
                                            handler.sendMessage(msg);
                                        }
                                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            TeighaDWGJni.markCrossClear();
                                            dialog.dismiss();
                                        }
                                    }).show();
                        }
                    } else {
                        // Each plain tap flips toolbarShown together with the frames; clickCount
                        // is zeroed so no stray count carries into a later tool.
                        if (toolbarShown) {
                            toolbarShown = false;
                            setChromeVisible(CADViewerDwgActivity.this, true);
                        } else {
                            toolbarShown = true;
                            setChromeVisible(CADViewerDwgActivity.this, false);
                        }
                        clickCount = 0;
                    }
                    break;
            }

            // Returning false leaves the event unconsumed.
            return false;
        }

        // 当用户快速的连续双击时，第一次的双击事件回调为onSingleTapUp，第二次双击会回调onDoubleTap和onDoubleTapEvent
        @Override
        public boolean onDoubleTapEvent(MotionEvent event) {
            // A double tap ends any mode but the orbit it starts, and only area mode closes the
            // polygon and reports its area. A double tap during a length measurement drops the
            // partial measurement.
            if (touchMode == TOUCH_AREA) {
                // In area mode, the double-tap position is passed to crossClosed as the closing
                // point, and the area from calcArea is shown to two decimals.
                float x = event.getX();
                float y = event.getY();
                calAreaButton.setSelected(false);
                TeighaDWGJni.crossClosed(x, y);
                double value = TeighaDWGJni.calcArea(0f, 0f);
                String str = String.format("所选区域面积为：%.2f", value);
                Toast.makeText(getApplicationContext(), str, Toast.LENGTH_LONG).show();
            }

            // Resetting here also cancels a half-finished mark or cloud. The second tap of a
            // double tap never reaches onSingleTapConfirmed. An orbit ends when the finger lifts.
            if (touchMode != TOUCH_ORBIT) touchMode = TOUCH_NONE;
            clickCount = 0;
            return false;
        }
    }

    /**
     * 加载图层数据和默认设置
     */
    public final void loadLayoutData() {
        //布局列表，以|分隔
        layouts = TeighaDWGJni.viewGetLayouts();
        //当前布局编号
        currLayout = TeighaDWGJni.viewGetCurrLayout();
        //渲染模式
        renderMode = TeighaDWGJni.viewGetRenderMode();
        //返回图层的名称以及状态的链表
        layers = loadLayerList();

        // The adapter is created on the open thread but attached on the UI thread, because the
        // ListView may only be changed there.
        layerAdapter = new LayerListAdapter(this);
        runOnUiThread(() -> layersList.setAdapter(layerAdapter));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (primaryHook != null) primaryHook.onDestroy();
        if (secondaryHook != null) secondaryHook.onDestroy();

        // Native cleanup runs only when the activity is finishing, so a destroy without finishing,
        // such as for a configuration change, leaves the native document open; the hooks are told
        // either way.
        if (isFinishing()) {
            if (viewer != null) viewer.destroy();
            TeighaDWGJni.close();
            TeighaDWGJni.finit();
        }

    }

    //从本地获取Dwg文件中的图层列表
    @SuppressWarnings("unchecked")
    public final List loadLayerList() {
        // Calls viewGetLayer repeatedly, one name#state pair per call, until it returns an empty
        // string.
        List list = new ArrayList();
        //获取图层列表，形式为：图层名#图层状态
        String line = TeighaDWGJni.viewGetLayer();

        // A null first result gives an empty list.
        if (line == null) return list;

        while (line.length() > 0) {
            // Example: "Walls#1" yields layerName "Walls" and layerState "1".
            String[] arr = line.split("#");
            String layerName = arr[0];
            String layerState = arr[1];

            Map map = new HashMap();
            map.put("layerName", layerName);
            map.put("layerState", layerState);
            list.add(map);

            line = TeighaDWGJni.viewGetLayer();
        }

        return list;
    }

    //获取图层,显示Dwg文件中图层，以列表形式显示
    public class LayerListAdapter extends BaseAdapter {
        /**
         * Inflates the toolbar_layers_item rows.
         */
        public LayoutInflater inflater;

        public LayerListAdapter(Context context) {
            this.inflater = LayoutInflater.from(context);
        }

        public int getCount() {
            return layers.size();
        }

        public Object getItem(int position) {
            return layers.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused, so the name and the selected state are both set on every
            // call to overwrite values left from another position.
            View item = convertView;

            if (item == null) {
                //加载适配器到convertView中
                item = inflater.inflate(R.layout.toolbar_layers_item, null);
            }

            TextView layerNameLbl = item.findViewById(R.id.layerNameLbl);
            //图层名称
            String layerName = (String) ((Map) layers.get(position)).get("layerName");
            //设置图层名称
            layerNameLbl.setText(layerName);

            ImageView layerState = item.findViewById(R.id.layerState);
            //图层状态：0图层关闭，1图层开启
            String state = (String) ((Map) layers.get(position)).get("layerState");
            // Only exactly "1" shows as on; "0" or any other value shows as off.
            if (state.equals("1")) {
                layerState.setSelected(true);
            } else {
                layerState.setSelected(false);
            }

            return item;
        }
    }

    /**
     * switchDialog is null before any layout switch.
     */
    public void dismissSwitchDialog() {
        if (switchDialog != null) switchDialog.dismiss();
    }

    /**
     * No null check here, so loadingDialog must already exist, which holds once initViews has run.
     */
    public void dismissLoadingDialog() {
        loadingDialog.dismiss();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    //图纸触摸事件
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x;
        float y;

        // Masking drops the pointer-index bits, so pointer down and up events match their cases
        // for any finger.
        int action = event.getAction();
        switch (action & MotionEvent.ACTION_MASK) {
            //当屏幕检测到第一个触点按下之后就会触发到这个事件
            case MotionEvent.ACTION_DOWN:
                //点按的手势
                long tapTime = System.currentTimeMillis();
                //第一点事件
                lastTouch.set(event.getX(), event.getY());

                // A pen stroke starts at the finger. lastTapTime is updated too, so a quick
                // finger-down after the stroke, once the mode is back to none, can count as a
                // double tap.
                if (touchMode == TOUCH_PEN) { // 画笔标注
                    TeighaDWGJni.penDown(event.getX(), event.getY());
                    touchCoords = null;
                    lastTapTime = tapTime;
                } else if (touchMode == TOUCH_BUBBLE || touchMode == TOUCH_ERASER
                        || touchMode == TOUCH_LENGTH || touchMode == TOUCH_AREA) {
                    // 标注、删除和量算过程中保持当前手势
                } else {
                    //1. 如果两次点按手势间的时间间隔大于零且小于250毫秒，应用程序会认为第二次
                    //   点按为双击手势，并初始化三维环视操作。请注意，当进行三维环视操作时，
                    //   第二点按的时间将被忽略。因此，第三次点按会被认为是连续两次双击手势。
                    //   因此，当上一个动作为三维环视操作时，点按时间的初始值将被设置为-1，
                    //   以使算法忽略这次点按。
                    if (tapTime - lastTapTime < 250
                            && touchMode == TOUCH_NONE
                            && TeighaDWGJni.viewCanRotate()) {
                        // Two finger-downs in idle mode within 250 ms start an orbit if the view
                        // can rotate. Example: downs at 1000 and 1180 ms differ by 180, so the
                        // second starts an orbit; lastTapTime becomes -1, so the next down is far
                        // from it and starts a drag.
                        touchMode = TOUCH_ORBIT;
                        lastTapTime = -1L;
                        touchCoords = null;
                    } else {
                        // 设定拖动手势。
                        touchMode = TOUCH_DRAG;
                        // Any other touch starts a drag and becomes the reference for the next
                        // double-tap test.
                        lastTapTime = tapTime;
                        touchCoords = null;
                    }
                }

                // Finger-down returns the detector's result here; the other actions fall through
                // to the detector call at the end.
                return gestureDetector.onTouchEvent(event);

            // 当一个非主要的点按下（第一个点按下之后的点按，屏幕检测到时）
            case MotionEvent.ACTION_POINTER_DOWN:
                // Pixel distance between the first two pointers; at 10 px or less the current mode
                // is kept.
                lastSpan = computeSpan(event);
                if (lastSpan > 10f) {
                    //第二个点事件
                    computeMidpoint(midPoint, event);
                    touchMode = TOUCH_ZOOM; // 设定缩放手势。
                }

                // Stored as x0, x1, y0, y1; later code only tests whether it is non-null.
                touchCoords = new float[4];
                touchCoords[0] = event.getX(0);
                touchCoords[1] = event.getX(1);
                touchCoords[2] = event.getY(0);
                touchCoords[3] = event.getY(1);

                // Baseline angle for the three-finger rotation below.
                lastAngle = computeTouchAngle(event);
                break;

            //滑动事件:
            case MotionEvent.ACTION_MOVE:
                // The current mode applies this move first; a three-finger check may then also
                // rotate.
                if (touchMode == TOUCH_DRAG) {
                    //X变化量
                    x = event.getX() - lastTouch.x;
                    //Y变化量
                    y = event.getY() - lastTouch.y;
                    //拖动
                    TeighaDWGJni.viewTranslate(x, y);
                    //设置第一点事件scrollX
                    lastTouch.x = lastTouch.x + x;
                    //设置第一点事件scrollY
                    lastTouch.y = lastTouch.y + y;
                } else if (touchMode == TOUCH_ORBIT) {
                    //X变化量
                    x = event.getX() - lastTouch.x;
                    //Y变化量
                    y = event.getY() - lastTouch.y;

                    //计算每个设备的分辨率
                    WindowManager wm = this.getWindowManager();
                    DisplayMetrics dm = new DisplayMetrics();
                    wm.getDefaultDisplay().getMetrics(dm);

                    // Pixels are converted to density-independent units, halved and taken as
                    // degrees. Example: 100 px on a density 2.0 screen is 50 dp, so 25 degrees,
                    // about 0.436 radians.
                    double radianX = Math.toRadians(x / dm.density / 2);
                    double radianY = Math.toRadians(y / dm.density / 2);
                    TeighaDWGJni.viewOrbit((float) radianX, (float) radianY); // 三维环视

                    lastTouch.x = lastTouch.x + x;
                    lastTouch.y = lastTouch.y + y;
                } else if (touchMode == TOUCH_ZOOM) { // 双手势
                    //计算两点距离
                    float span = computeSpan(event);
                    if (span > 10f) {
                        // Ratio of the new span to the last one. Example: fingers spreading from
                        // 100 px to 150 px give 1.5; lastSpan then becomes 150, so each step is
                        // relative to the one before.
                        float factor = span / lastSpan;
                        //执行缩放
                        TeighaDWGJni.viewScale(factor);
                        lastSpan = span;
                    }
                } else if (touchMode == TOUCH_PEN) {
                    //画笔模式下的滑动，随着手指轨迹画线
                    TeighaDWGJni.penMove(event.getX(), event.getY());
                }

                // Rotation needs touchCoords set by a pointer down and exactly three pointers on
                // screen.
                if (touchCoords == null || event.getPointerCount() != 3) {
                    break; // 没有三重手势或滑动手势，不需要处理。
                }

                float angle = computeTouchAngle(event);
                if (TeighaDWGJni.viewCanRotate()) {
                    // Change in degrees since the last move, turned into radians; lastAngle is
                    // updated even when rotation is not allowed, so no jump builds up.
                    double radians = Math.toRadians(angle - lastAngle);
                    TeighaDWGJni.viewRotate((float) radians); // 可旋转时执行旋转。
                }

                lastAngle = angle;

                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                // A pen stroke ends on any finger lift, marks the drawing modified, deselects the
                // pen button and returns to idle.
                if (touchMode == TOUCH_PEN) { // 画笔，滑动结束
                    TeighaDWGJni.penUp(event.getX(), event.getY());
                    touchMode = TOUCH_NONE;
                    markPenButton.setSelected(false);
                    modified = true;

                    Message msg = Message.obtain();
                    msg.arg1 = REGEN;
                    handler.sendMessage(msg);
                } else if (touchMode != TOUCH_BUBBLE && touchMode != TOUCH_ERASER
                        && touchMode != TOUCH_LENGTH && touchMode != TOUCH_AREA) {
                    // Drag, zoom and orbit end here; the tool modes persist so their taps can
                    // continue.
                    touchMode = TOUCH_NONE; // 设定空手势。
                }

                // Any lift also ends three-finger rotation.
                touchCoords = null;
                break;

        }

        // Every event other than finger-down reaches the detector here, so it can recognise taps
        // and double taps.
        return gestureDetector.onTouchEvent(event);
    }

    //屏幕上第一个和第二个触点所形成直线的距离
    public final float computeSpan(MotionEvent event) {
        // Example: pointers at (0,0) and (30,40) give a span of 50.
        final float spanX = event.getX(0) - event.getX(1);
        final float spanY = event.getY(0) - event.getY(1);

        return (float) Math.sqrt(spanX * spanX + spanY * spanY);

    }

    //手指触点的中间点
    public final void computeMidpoint(PointF point, MotionEvent event) {
        // Average of the first two pointers, written into the given point.
        float x = (event.getX(0) + event.getX(1)) / 2;
        float y = (event.getY(0) + event.getY(1)) / 2;
        point.set(x, y);
    }

    //计算触摸角度
    public final float computeTouchAngle(MotionEvent event) {
        // atan2 of the vector from pointer 1 to pointer 0, converted to degrees in the range -180
        // to 180. Example: dx 10 and dy 10 give 45.
        double dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        //返回反正切角，弧度
        double radians = Math.atan2(dy, dx);

        return (float) Math.toDegrees(radians); // 度数
    }

    /**
     * The static accessors below each read or write one field of the given instance; every setter
     * returns the value it assigned.
     */
    public static String getLayouts(CADViewerDwgActivity activity) {
        return activity.layouts;
    }

    public static int getCurrLayout(CADViewerDwgActivity activity) {
        return activity.currLayout;
    }

    public static int setCurrLayout(CADViewerDwgActivity activity, int currentLayout) {
        return activity.currLayout = currentLayout;
    }

    public static ProgressDialog setSwitchDialog(CADViewerDwgActivity activity, ProgressDialog dialog) {
        return activity.switchDialog = dialog;
    }

    public static int getRenderMode(CADViewerDwgActivity activity) {
        return activity.renderMode;
    }

    public static int setRenderMode(CADViewerDwgActivity activity, int mode) {
        return activity.renderMode = mode;
    }

    @Override
    public void finalize() {
    }

    public static String getMarkUser(CADViewerDwgActivity activity) {
        return activity.markUser;
    }

    public static int getMarkColor(CADViewerDwgActivity activity) {
        return activity.markColor;
    }

    public static List getLayers(CADViewerDwgActivity activity) {
        return activity.layers;
    }

    public static ImageView getMarkPenButton(CADViewerDwgActivity activity) {
        return activity.markPenButton;
    }

    public static int getTouchMode(CADViewerDwgActivity activity) {
        return activity.touchMode;
    }

    public static int setTouchMode(CADViewerDwgActivity activity, int touchMode) {
        return activity.touchMode = touchMode;
    }

    public static ImageView getCalAreaButton(CADViewerDwgActivity activity) {
        return activity.calAreaButton;
    }

    public static int getClickCount(CADViewerDwgActivity activity) {
        return activity.clickCount;
    }

    public static int setClickCount(CADViewerDwgActivity activity, int clickCount) {
        return activity.clickCount = clickCount;
    }

    public static int getMode(CADViewerDwgActivity activity) {
        return activity.mode;
    }

    public static ImageView getMarkTextButton(CADViewerDwgActivity activity) {
        return activity.markTextButton;
    }

    public static boolean isModified(CADViewerDwgActivity activity) {
        return activity.modified;
    }

    public static boolean setModified(CADViewerDwgActivity activity, boolean modified) {
        return activity.modified = modified;
    }

    public static String getFilePath(CADViewerDwgActivity activity) {
        return activity.filePath;
    }

    public static String setFilePath(CADViewerDwgActivity activity, String filePath) {
        return activity.filePath = filePath;
    }

    public static Handler getHandler(CADViewerDwgActivity activity) {
        return activity.handler;
    }

    public static String setFileName(CADViewerDwgActivity activity, String fileName) {
        return activity.fileName = fileName;
    }

    public static ImageView getMarkDelButton(CADViewerDwgActivity activity) {
        return activity.markDelButton;
    }

    public static ImageView getCalLengthButton(CADViewerDwgActivity activity) {
        return activity.calLengthButton;
    }

    public static float getFirstX(CADViewerDwgActivity activity) {
        return activity.firstX;
    }

    public static float setFirstX(CADViewerDwgActivity activity, float firstX) {
        return activity.firstX = firstX;
    }

    public static float getFirstY(CADViewerDwgActivity activity) {
        return activity.firstY;
    }

    public static float setFirstY(CADViewerDwgActivity activity, float firstY) {
        return activity.firstY = firstY;
    }

    public static float getSecondX(CADViewerDwgActivity activity) {
        return activity.secondX;
    }

    public static float setSecondX(CADViewerDwgActivity activity, float secondX) {
        return activity.secondX = secondX;
    }

    public static float getSecondY(CADViewerDwgActivity activity) {
        return activity.secondY;
    }

    public static float setSecondY(CADViewerDwgActivity activity, float secondY) {
        return activity.secondY = secondY;
    }

    /**
     * Post-increment: the count before adding one is returned, so a count of 2 returns 2 and
     * leaves 3.
     */
    public static int incrementClickCount(CADViewerDwgActivity activity) {
        return activity.clickCount++;
    }

    public static boolean isToolbarShown(CADViewerDwgActivity activity) {
        return activity.toolbarShown;
    }

    public static boolean setToolbarShown(CADViewerDwgActivity activity, boolean toolbarShown) {
        return activity.toolbarShown = toolbarShown;
    }

    /**
     * true shows the title and toolbar frames, false hides them.
     */
    public static void setChromeVisible(CADViewerDwgActivity activity, boolean visible) {
        activity.applyChromeVisibility(visible);
    }

    public static CADViewerDwgView getViewer(CADViewerDwgActivity activity) {
        return activity.viewer;
    }

    /**
     * Each call starts a new open thread and binds the views again.
     */
    public static void runInitViews(CADViewerDwgActivity activity) {
        activity.initViews();
    }

    public static void runLoadLayoutData(CADViewerDwgActivity activity) {
        activity.loadLayoutData();
    }

    /**
     * Binds the listeners for the activity's current mode; buttons absent from that mode's layout
     * are not touched.
     */
    public static void runBindClickListeners(CADViewerDwgActivity activity) {
        activity.bindClickListeners();
    }

    public static ImageView getLayersButton(CADViewerDwgActivity activity) {
        return activity.layersButton;
    }

    public static LinearLayout getLayersToolbar(CADViewerDwgActivity activity) {
        return activity.layersToolbar;
    }

    /**
     * Hiding the frames also closes an open layer panel and deselects its button, so the panel and
     * button stay in step.
     */
    public final void applyChromeVisibility(boolean visible) {
        if (visible) {
            titleFrame.setVisibility(View.VISIBLE);
            toolbarFrame.setVisibility(View.VISIBLE);
        } else {
            titleFrame.setVisibility(View.GONE);
            toolbarFrame.setVisibility(View.GONE);
            if (layersButton.isSelected()) {
                layersToolbar.setVisibility(View.GONE);
                layersButton.setSelected(false);
            }
        }
    }
}
