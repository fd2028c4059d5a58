/*
 * The start command: starts one program of this project under Robolectric as Android would from
 * the launcher, then does the given steps as a user would. After the start and after each step it
 * prints the top activity's name and the visible texts of its screen and of any dialog, and writes
 * a PNG of the screen to target/screens/. Run through Maven (see README.md):
 *
 *   mvn -B -q test -Dtest=Launch -Dlaunch.app=eid|poker [-Dlaunch.extras="K=V;K=V"]
 *       [-Dlaunch.steps="type:id=text;click:idOrText;ime:id;up;back;wait:ms"]
 *
 * click: also taps a link of the screen's web page by its text when no view shows that text.
 *
 * Before the app starts, each program's stand-ins are started by its Starter (LaunchSetup).
 */
package launch;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
// A common phone's screen (Robolectric's default is 320x470dp); the landscape table turns it.
@Config(shadows = ShadowLoadingWebView.class, qualifiers = "w411dp-h891dp")
public class Launch {

    /** The activities started so far, the top last, as Android's task would hold them. */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private int screenNo;
    private String lastToast;

    @Test
    public void run() throws Exception {
        String app = System.getProperty("launch.app", "eid");
        LaunchSetup.startStandIns(app);
        Intent intent = launcherIntent(app);
        for (String extra : split(System.getProperty("launch.extras", ""))) {
            int eq = extra.indexOf('=');
            intent.putExtra(extra.substring(0, eq), LaunchSetup.resolve(extra.substring(eq + 1)));
        }
        LaunchSetup.defaultExtras(app, intent);
        // Frames come as the clock moves, as on a device: a running animation (a turn timer) no
        // longer plays to its end inside one idle of the looper.
        ShadowChoreographer.setPaused(true);
        start(intent);
        settle(500);
        show("start");
        for (String step : split(System.getProperty("launch.steps", ""))) {
            doStep(step);
            show(step);
        }
    }

    public static List<String> split(String list) {
        List<String> out = new ArrayList<>();
        for (String s : list.split(";")) {
            if (!s.trim().isEmpty()) out.add(s.trim());
        }
        return out;
    }

    private Intent launcherIntent(String app) {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        for (ResolveInfo info : found) {
            boolean eid = info.activityInfo.name.contains(".zalvenex.");
            if (eid == app.equals("eid")) {
                return new Intent(main).setClassName(info.activityInfo.packageName, info.activityInfo.name);
            }
        }
        throw new IllegalStateException("no launcher activity for " + app + " in the manifest");
    }

    @SuppressWarnings("unchecked")
    private void start(Intent intent) throws Exception {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        if (!stack.isEmpty()) {
            top().pause().stop();
        }
        // The device turns as the activity asks in the manifest (the landscape table).
        int orientation = RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(intent.getComponent(), 0).screenOrientation;
        RuntimeEnvironment.setQualifiers(orientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                || orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE ? "+land" : "+port");
        stack.add(Robolectric.buildActivity(cls, intent).setup());
    }

    private ActivityController<? extends Activity> top() {
        return stack.get(stack.size() - 1);
    }

    /** Lets the main looper and background work run for about ms milliseconds of real time. */
    private void settle(long ms) throws Exception {
        long end = System.currentTimeMillis() + ms;
        do {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            follow();
            Thread.sleep(25);
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
        follow();
        // A screen just started is put in its window and laid out by its first frames: the screen is
        // printed and drawn only as Android has laid it out (a pager makes its pages in a window only).
        for (int frame = 0; frame < 20 && !laidOut(); frame++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            follow();
        }
    }

    private boolean laidOut() {
        if (stack.isEmpty()) return true;
        for (View root : roots()) {
            if (!root.isAttachedToWindow() || root.isLayoutRequested()) return false;
        }
        return true;
    }

    /** Starts what the app started (oldest first) and finishes what it finished, as Android would. */
    private void follow() throws Exception {
        while (!stack.isEmpty()) {
            Activity activity = top().get();
            List<ShadowActivity.IntentForResult> forResults = new ArrayList<>();
            for (ShadowActivity.IntentForResult r; (r = shadowOf(activity).getNextStartedActivityForResult()) != null; ) {
                if (r.requestCode >= 0 && r.intent.getComponent() != null) forResults.add(0, r);
            }
            List<Intent> started = new ArrayList<>();
            for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null) started.add(0, i);
            }
            for (ShadowActivity.IntentForResult r : forResults) {
                started.removeIf(i -> i.filterEquals(r.intent));
            }
            if (!forResults.isEmpty() || !started.isEmpty()) {
                for (Intent i : started) start(i);
                for (ShadowActivity.IntentForResult r : forResults) startForResult(r.intent);
                continue;
            }
            if (activity.isFinishing()) {
                ActivityController<? extends Activity> done = stack.remove(stack.size() - 1);
                int code = shadowOf(activity).getResultCode();
                Intent data = shadowOf(activity).getResultIntent();
                done.pause().stop().destroy();
                if (stack.isEmpty()) break;
                Activity below = top().get();
                ResultTarget target = results.remove(activity);
                if (target != null) {
                    shadowOf(below).receiveResult(target.intent, code, data);
                }
                top().restart().resume();
                continue;
            }
            break;
        }
    }

    private static final class ResultTarget {
        final Intent intent;
        ResultTarget(Intent intent) { this.intent = intent; }
    }

    private final java.util.Map<Activity, ResultTarget> results = new java.util.HashMap<>();

    private void startForResult(Intent intent) throws Exception {
        start(intent);
        results.put(top().get(), new ResultTarget(intent));
    }

    private void doStep(String step) throws Exception {
        String verb = step.contains(":") ? step.substring(0, step.indexOf(':')) : step;
        String arg = step.contains(":") ? step.substring(step.indexOf(':') + 1) : "";
        switch (verb) {
            case "type": {
                int eq = arg.indexOf('=');
                View v = eq == 0 ? firstField() : findById(arg.substring(0, eq));
                ((TextView) v).setText(LaunchSetup.resolve(arg.substring(eq + 1)));
                break;
            }
            case "ime": {
                ((TextView) findById(arg)).onEditorAction(EditorInfo.IME_ACTION_DONE);
                break;
            }
            case "click": {
                if (textView(arg) == null && tapWebLink(arg)) break;
                View v = findView(arg);
                View row = v;
                while (!v.isClickable() && v.getParent() instanceof View && !(v.getParent() instanceof AdapterView)) {
                    v = (View) v.getParent();
                }
                if (!v.isClickable() && v.getParent() instanceof AdapterView) {
                    // A row of a list: the list hands the click to its item listener.
                    AdapterView<?> list = (AdapterView<?>) v.getParent();
                    int position = list.getPositionForView(row);
                    list.performItemClick(v, position, list.getItemIdAtPosition(position));
                } else {
                    v.performClick();
                }
                break;
            }
            case "touch": {
                // A finger put down on the view and lifted, for views that answer touches and not clicks.
                // The touch goes in at the window's root, at the view's centre, as the screen hands it on.
                View v = findView(arg);
                int[] at = new int[2];
                v.getLocationInWindow(at);
                long now = android.os.SystemClock.uptimeMillis();
                for (int action : new int[] {android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP}) {
                    android.view.MotionEvent event = android.view.MotionEvent.obtain(now, now, action, at[0] + v.getWidth() / 2f, at[1] + v.getHeight() / 2f, 0);
                    v.getRootView().dispatchTouchEvent(event);
                    event.recycle();
                }
                break;
            }
            case "up": {
                // The action bar's home (up) button.
                shadowOf(top().get()).clickMenuItem(android.R.id.home);
                break;
            }
            case "back": {
                // A showing dialog gets the back key down and up through its window, as on a device.
                Dialog dialog = showingDialog();
                if (dialog == null) top().get().onBackPressed();
                else for (int action : new int[] {KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP})
                    dialog.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(action, KeyEvent.KEYCODE_BACK));
                break;
            }
            case "wait":
                settle(Long.parseLong(arg));
                return;
            default:
                throw new IllegalArgumentException("unknown step " + step);
        }
        settle(400);
    }

    private View findById(String name) {
        // "outer/inner": the view with the id inner inside the one with the id outer (the own plate's avatar).
        int slash = name.indexOf('/');
        if (slash > 0) {
            View inner = findById(name.substring(0, slash)).findViewById(RuntimeEnvironment.getApplication().getResources()
                    .getIdentifier(name.substring(slash + 1), "id", RuntimeEnvironment.getApplication().getPackageName()));
            if (inner != null && inner.isShown()) return inner;
            throw new IllegalStateException("no view with id " + name + " on the screen");
        }
        int id = RuntimeEnvironment.getApplication().getResources()
                .getIdentifier(name, "id", RuntimeEnvironment.getApplication().getPackageName());
        for (View root : roots()) {
            View v = id == 0 ? null : shownById(root, id);
            if (v != null) return v;
        }
        throw new IllegalStateException("no view with id " + name + " on the screen");
    }

    /** The first shown view with this id (a hidden view may share it: the deal's number pads). */
    private static View shownById(View v, int id) {
        if (!v.isShown()) return null;
        if (v.getId() == id) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = shownById(((ViewGroup) v).getChildAt(i), id);
            if (found != null) return found;
        }
        return null;
    }

    /** The first field of the dialog, else of the screen (a field with no id). */
    private View firstField() {
        for (View root : roots()) {
            View v = firstOf(root, EditText.class);
            if (v != null) return v;
        }
        throw new IllegalStateException("no field on the screen");
    }

    private static View firstOf(View v, Class<?> type) {
        if (!v.isShown()) return null;
        if (type.isInstance(v)) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = firstOf(g.getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The view by text or id; a list's row that is not on the screen is first scrolled into view, as a user would. */
    private View findView(String idOrText) {
        for (int direction : new int[] {1, -1}) {
            do {
                View v = textView(idOrText);
                if (v == null) v = shownById(idOrText);
                if (v != null) {
                    bringRowOnScreen(v);
                    return v;
                }
            } while (scrollLists(direction));
        }
        return findById(idOrText);
    }

    private View shownById(String name) {
        try {
            return findById(name);
        } catch (IllegalStateException notShown) {
            return null;
        }
    }

    private static boolean isList(View v) {
        return v instanceof AbsListView || v instanceof RecyclerView;
    }

    /** Scrolls each shown list that can go further a page in that direction (1 down, -1 up); false if none could. */
    private boolean scrollLists(int direction) {
        List<View> lists = new ArrayList<>();
        for (View root : roots()) shownLists(root, lists);
        boolean moved = false;
        for (View list : lists) {
            if (!list.canScrollVertically(direction)) continue;
            int by = direction * Math.max(1, list.getHeight() * 3 / 4);
            if (list instanceof AbsListView) ((AbsListView) list).scrollListBy(by); else list.scrollBy(0, by);
            moved = true;
        }
        if (moved) shadowOf(Looper.getMainLooper()).idle();
        return moved;
    }

    private static void shownLists(View v, List<View> out) {
        if (!v.isShown()) return;
        if (isList(v)) out.add(v);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) shownLists(g.getChildAt(i), out);
        }
    }

    /** A row partly outside its list is scrolled the rest of the way in. */
    private static void bringRowOnScreen(View v) {
        for (View row = v; row.getParent() instanceof View; row = (View) row.getParent()) {
            View parent = (View) row.getParent();
            if (!isList(parent)) continue;
            if (row.getTop() < 0 || row.getBottom() > parent.getHeight()) {
                row.requestRectangleOnScreen(new Rect(0, 0, row.getWidth(), row.getHeight()), true);
                shadowOf(Looper.getMainLooper()).idle();
            }
            return;
        }
    }

    private View textView(String text) {
        for (View root : roots()) {
            View v = byText(root, text);
            if (v != null) return v;
        }
        return null;
    }

    /** Taps the link with this text on the screen's web page (see ShadowLoadingWebView). */
    private boolean tapWebLink(String text) {
        View web = firstOf(top().get().getWindow().getDecorView(), WebView.class);
        return web != null && Shadow.extract(web) instanceof ShadowLoadingWebView && ((ShadowLoadingWebView) Shadow.extract(web)).tapLink(text);
    }

    private static View byText(View v, String text) {
        if (!v.isShown()) return null;
        if (v instanceof TextView && ((TextView) v).getText().toString().trim().equalsIgnoreCase(text)) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = byText(g.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The dialog's window first (it has the focus), then the activity's. */
    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        Dialog dialog = showingDialog();
        if (dialog != null) roots.add(dialog.getWindow().getDecorView());
        roots.add(top().get().getWindow().getDecorView());
        return roots;
    }

    private static Dialog showingDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    private void show(String step) throws Exception {
        Activity activity = stack.isEmpty() ? null : top().get();
        System.out.println();
        System.out.println("=== after [" + step + "]: " + (activity == null ? "(no activity)" : activity.getClass().getName()));
        if (activity == null) return;
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        System.out.println("screen: " + texts);
        Dialog dialog = showingDialog();
        if (dialog != null) {
            List<String> dialogTexts = new ArrayList<>();
            collect(dialog.getWindow().getDecorView(), dialogTexts);
            System.out.println("dialog: " + dialogTexts);
        }
        String toast = ShadowToast.getTextOfLatestToast();
        if (toast != null && !toast.equals(lastToast)) {
            System.out.println("toast: " + toast);
            lastToast = toast;
        }
        writePng(activity, dialog, String.format("%02d", screenNo++));
    }

    private static void collect(View v, List<String> out) {
        if (!v.isShown()) return;
        if (v instanceof TextView) {
            String t = ((TextView) v).getText().toString().trim();
            if (v instanceof EditText) {
                out.add("[" + t + "]");
            } else if (!t.isEmpty()) {
                out.add(v instanceof Checkable ? t + (((Checkable) v).isChecked() ? " (on)" : " (off)") : t);
            }
        }
        if (v instanceof WebView && Shadow.extract(v) instanceof ShadowLoadingWebView) {
            String[] lines = ((ShadowLoadingWebView) Shadow.extract(v)).shownLines();
            if (lines.length > 0) out.add("web page \"" + ((WebView) v).getTitle() + "\": " + String.join(" | ", lines));
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }

    private static void writePng(Activity activity, Dialog dialog, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        int w = Math.max(root.getWidth(), 1), h = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        if (dialog != null) {
            View d = dialog.getWindow().getDecorView();
            canvas.drawColor(0x80000000);
            canvas.save();
            canvas.translate(Math.max(0, (w - d.getWidth()) / 2f), Math.max(0, (h - d.getHeight()) / 2f));
            d.draw(canvas);
            canvas.restore();
        }
        File dir = new File("target/screens");
        dir.mkdirs();
        File file = new File(dir, name + "-" + activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("png: " + file.getPath());
    }
}
