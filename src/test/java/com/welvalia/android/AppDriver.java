package com.welvalia.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.graphics.Rect;
import android.os.Looper;
import android.os.Parcelable;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewRootImpl;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.welvalia.android.framework.utils.OkhttpUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import okhttp3.OkHttpClient;

/**
 * Drives the app's real screens under Robolectric the way a person would, for the start and the
 * tests: starts activities, clicks, types, waits for the server's replies, follows the activities
 * the app starts (and their results) and reads the screen. Ids are resource names; a command looks
 * in the current activity's windows, topmost first.
 */
public class AppDriver {
    private static final long QUIET_MS = 300;
    private static final long DEADLINE_MS = 15000;
    private static final long AHEAD_MS = 1000;
    private static final long MAX_AHEAD_MS = 5000;

    /** An open activity, the one that started it for a result, and the request. */
    private static class Screen {
        final ActivityController<? extends Activity> controller;
        final Activity caller;
        final Intent intent;
        final int requestCode;
        boolean resumed = true;

        Screen(ActivityController<? extends Activity> controller, Activity caller, Intent intent, int requestCode) {
            this.controller = controller;
            this.caller = caller;
            this.intent = intent;
            this.requestCode = requestCode;
        }
    }

    private final List<Screen> stack = new ArrayList<>();
    private final Map<WebView, String> pages = new WeakHashMap<>();
    private final Context context = RuntimeEnvironment.getApplication();
    private Activity lastOpened;
    private ShadowActivity.IntentForResult permissions;
    private Activity asking;

    /** Binding a declared service gets that service's binder, as the system would give it. */
    public AppDriver() {
        try {
            ServiceInfo[] services = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SERVICES).services;
            for (ServiceInfo info : services == null ? new ServiceInfo[0] : services) {
                Intent intent = new Intent(context, Class.forName(info.name));
                Service service = Robolectric.buildService(Class.forName(info.name).asSubclass(Service.class), intent).create().get();
                shadowOf((Application) context).setComponentNameAndServiceForBindServiceForIntent(intent, intent.getComponent(), service.onBind(intent));
            }
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The manifest's LAUNCHER activity, or null while there is none. */
    public String launcher() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        List<ResolveInfo> found = context.getPackageManager().queryIntentActivities(main, 0);
        return found.isEmpty() ? null : found.get(0).activityInfo.name;
    }

    /** Starts an activity by class name, under com.welvalia.android ("page.login.LoginActivity") or in full. */
    @SuppressWarnings("unchecked")
    public Activity start(String name, Object... extras) {
        String full = name.startsWith("com.welvalia.android.") ? name : "com.welvalia.android." + name;
        try {
            return start((Class<? extends Activity>) Class.forName(full), extras);
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException("no activity " + full);
        }
    }

    /** Starts a declared activity as the system would, with extras as key, value pairs, and waits. */
    public Activity start(Class<? extends Activity> type, Object... extras) {
        try {
            context.getPackageManager().getActivityInfo(new ComponentName(context, type), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalArgumentException(type.getName() + " is not declared in the manifest");
        }
        Intent intent = new Intent(context, type);
        for (int i = 0; i + 1 < extras.length; i += 2) {
            if (extras[i + 1] instanceof Parcelable) {
                intent.putExtra((String) extras[i], (Parcelable) extras[i + 1]);
            } else {
                intent.putExtra((String) extras[i], (Serializable) extras[i + 1]);
            }
        }
        open(type.getName(), intent, null, -1);
        settle();
        return current();
    }

    /** The activity on top, or null. */
    public Activity current() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).controller.get();
    }

    /**
     * The view with that id ("tv_ok", "android:id/button1"), or with "id:k" the k-th (from 0) of
     * those: views on the screen first (not a ViewPager's other pages), then visible ones, then
     * any; each in the topmost window first, then those below.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T view(String id) {
        int colon = id.matches(".*:\\d+") ? id.lastIndexOf(':') : id.length();
        int k = colon < id.length() ? Integer.parseInt(id.substring(colon + 1)) : 0;
        int res = context.getResources().getIdentifier(id.substring(0, colon), "id", context.getPackageName());
        if (res == 0) {
            throw new IllegalArgumentException("no id named " + id.substring(0, colon));
        }
        List<View> found = new ArrayList<>();
        for (int pass = 0; pass < 3; pass++) {
            for (View root : roots()) {
                find(root, res, pass, found);
            }
        }
        if (found.size() <= k) {
            throw new IllegalArgumentException("no view #" + id + " on the screen");
        }
        return (T) found.get(k);
    }

    public void click(String id) {
        view(id).performClick();
        settle();
    }

    /**
     * Sets a view's text; a DatePicker takes a date (yyyy-MM-dd) and a NumberPicker a value, as
     * turning them would, so that their listeners hear it.
     */
    public void type(String id, String text) {
        View view = view(id);
        if (view instanceof DatePicker) {
            LocalDate date = LocalDate.parse(text);
            ((DatePicker) view).updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        } else if (view instanceof NumberPicker) {
            ReflectionHelpers.callInstanceMethod(view, "setValueInternal", ReflectionHelpers.ClassParameter.from(int.class, Integer.parseInt(text)),
                    ReflectionHelpers.ClassParameter.from(boolean.class, true));
        } else {
            ((TextView) view).setText(text);
        }
        settle();
    }

    /** Clicks row n (from 0, as the list counts) of a ListView, GridView, ExpandableListView or RecyclerView. */
    public void item(String id, int n) {
        View list = view(id);
        if (list instanceof RecyclerView) {
            RecyclerView recycler = (RecyclerView) list;
            recycler.scrollToPosition(n);
            idle();
            RecyclerView.ViewHolder holder = recycler.findViewHolderForAdapterPosition(n);
            if (holder == null) {
                throw new IllegalArgumentException("no row " + n + " in #" + id);
            }
            holder.itemView.performClick();
        } else {
            AdapterView<?> adapterView = (AdapterView<?>) list;
            if (n >= adapterView.getCount()) {
                throw new IllegalArgumentException("no row " + n + " in #" + id);
            }
            View row = adapterView.getChildAt(n - adapterView.getFirstVisiblePosition());
            if (row == null && adapterView instanceof AbsListView) {
                ((AbsListView) adapterView).setSelection(n);
                idle();
                row = adapterView.getChildAt(n - adapterView.getFirstVisiblePosition());
            }
            adapterView.performItemClick(row, n, adapterView.getItemIdAtPosition(n));
        }
        settle();
    }

    /** Selects page or tab n of a ViewPager, a TabLayout or a view that holds a TabLayout. */
    public void page(String id, int n) {
        View view = view(id);
        if (view instanceof ViewPager) {
            ((ViewPager) view).setCurrentItem(n);
        } else {
            TabLayout tabs = (TabLayout) find(view, TabLayout.class);
            if (tabs == null || tabs.getTabAt(n) == null) {
                throw new IllegalArgumentException("no page " + n + " in #" + id);
            }
            tabs.getTabAt(n).select();
        }
        // Robolectric draws nothing, so a pager's scroll runs to its end only when asked to
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        for (View root : roots()) {
            endScrolls(root);
        }
        settle();
    }

    /** Pulls a SmartRefreshLayout to refresh. */
    public void refresh(String id) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)); // the last pull's closing animation ends first
        this.<SmartRefreshLayout>view(id).autoRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        settle();
    }

    /** Pulls a SmartRefreshLayout to load more. */
    public void more(String id) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)); // the last pull's closing animation ends first
        this.<SmartRefreshLayout>view(id).autoLoadMore();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        settle();
    }

    /**
     * Calls the current screen's JavaScript-interface method as its page would: the method of that
     * name on an object the WebView was given with addJavascriptInterface. The argument is passed
     * when the method takes one, on a thread of its own as a WebView does. Returns what the method
     * returns.
     */
    public Object js(String method, String argument) throws Exception {
        for (View root : roots()) {
            WebView web = (WebView) find(root, WebView.class);
            if (web == null) {
                continue;
            }
            Map<String, Object> objects = ReflectionHelpers.getField(Shadow.extract(web), "javascriptInterfaces");
            for (Object object : objects.values()) {
                for (Method m : object.getClass().getMethods()) {
                    if (m.getName().equals(method) && m.isAnnotationPresent(JavascriptInterface.class)) {
                        m.setAccessible(true);
                        // A WebView calls the app on its own bridge thread, not on the main thread.
                        Object[] result = new Object[1];
                        Exception[] thrown = new Exception[1];
                        Thread bridge = new Thread(() -> {
                            try {
                                result[0] = m.getParameterCount() == 0 ? m.invoke(object) : m.invoke(object, argument);
                            } catch (InvocationTargetException e) {
                                thrown[0] = e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
                            } catch (IllegalAccessException e) {
                                thrown[0] = e;
                            }
                        }, "JavaBridge");
                        bridge.start();
                        bridge.join();
                        settle();
                        if (thrown[0] != null) {
                            throw thrown[0];
                        }
                        return result[0];
                    }
                }
            }
        }
        throw new IllegalArgumentException("no JavaScript method " + method + " on the screen");
    }

    /**
     * The system's permission dialog: grants (or refuses) what the current activity asked for and
     * hands the answer back the way the platform does, as the result of the request it started.
     */
    public void answerPermissions(boolean allow) {
        if (permissions == null || asking != current()) {
            throw new IllegalArgumentException("no permission request");
        }
        String[] names = permissions.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        int[] results = new int[names.length];
        if (allow) {
            shadowOf((Application) context).grantPermissions(names);
        } else {
            Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        }
        Intent request = permissions.intent;
        permissions = null;
        shadowOf(asking).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
        settle();
    }

    /**
     * Presses Back as a device does: the topmost window that takes keys gets it (a dialog, a
     * focusable popup, else the activity); a popup that isn't focusable lets it through.
     */
    public void back() {
        for (View root : roots()) {
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) root.getLayoutParams();
            if (params == null || (params.flags & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) == 0) {
                root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                break;
            }
        }
        settle();
    }

    /** The text of the latest toast, or null. */
    public String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The current activity (its name under com.welvalia.android), its windows, topmost first, and their visible views. */
    public String screen() {
        Activity activity = current();
        StringBuilder out = new StringBuilder("== ");
        out.append(activity == null ? "(no activity)" : activity.getClass().getName().replace("com.welvalia.android.", "")).append('\n');
        List<View> roots = roots();
        for (View root : roots) {
            boolean own = root == activity.getWindow().getDecorView();
            if (roots.size() > 1) {
                int type = own ? 0 : ((WindowManager.LayoutParams) root.getLayoutParams()).type;
                out.append(own ? "-- activity\n" : type >= WindowManager.LayoutParams.FIRST_SUB_WINDOW
                        && type <= WindowManager.LayoutParams.LAST_SUB_WINDOW ? "-- popup\n" : "-- dialog\n");
            }
            print(root, own ? "" : "  ", out);
        }
        if (permissions != null && asking == activity) {
            out.append("-- permission request (allow / deny): ")
                    .append(String.join(", ", permissions.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES))).append('\n');
        }
        return out.toString();
    }

    /**
     * Waits until the app is quiet: runs the main looper's work, lets the server calls in flight
     * answer and follows the activities that start or finish, until nothing new comes for 300 ms.
     */
    public void settle() {
        OkHttpClient client = ReflectionHelpers.getStaticField(OkhttpUtils.class, "client");
        long deadline = System.currentTimeMillis() + DEADLINE_MS;
        long quietSince = System.currentTimeMillis();
        long advanced = 0;
        while (System.currentTimeMillis() < deadline) {
            boolean busy = client.dispatcher().runningCallsCount() > 0;
            if (!shadowOf(Looper.getMainLooper()).isIdle()) {
                idle();
                busy = true;
            }
            // Work the app posted for a moment later (an animation, a pull to refresh) runs as the
            // time passes on a device: up to 5 s of it in one wait.
            long next = shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis();
            long ahead = next - SystemClock.uptimeMillis();
            if (next > 0 && ahead <= AHEAD_MS && advanced + ahead <= MAX_AHEAD_MS) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.max(ahead, 0)));
                advanced += Math.max(ahead, 1);
                busy = true;
            }
            if (follow() || loadPages()) {
                busy = true;
            }
            if (busy) {
                quietSince = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - quietSince > QUIET_MS) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /** Destroys every open activity. */
    public void close() {
        while (!stack.isEmpty()) {
            Screen screen = stack.remove(stack.size() - 1);
            if (screen.resumed) {
                screen.controller.pause();
            }
            screen.controller.stop().destroy();
        }
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void open(String name, Intent intent, Activity caller, int requestCode) {
        Class<? extends Activity> type;
        try {
            type = Class.forName(name).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException("no activity " + name);
        }
        Screen below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (below != null && below.resumed) {
            below.controller.pause().stop();
            below.resumed = false;
        }
        Screen screen = new Screen(Robolectric.buildActivity(type, intent), caller, intent, requestCode);
        lastOpened = screen.controller.get();
        stack.add(screen);
        try {
            screen.controller.setup();
        } catch (RuntimeException e) {
            stack.remove(screen);
            resumeTop();
            throw e;
        }
    }

    /** Opens the activities the app started, closes those that finished; true when anything changed. */
    private boolean follow() {
        boolean changed = false;
        List<ShadowActivity.IntentForResult> started = new ArrayList<>();
        ShadowActivity.IntentForResult next;
        while (lastOpened != null && (next = shadowOf(lastOpened).getNextStartedActivityForResult()) != null) {
            started.add(0, next);
        }
        for (ShadowActivity.IntentForResult start : started) {
            changed = true;
            if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(start.intent.getAction())) {
                permissions = start;
                asking = current();
                continue;
            }
            ComponentName component = start.intent.getComponent();
            if (component == null) {
                ResolveInfo info = context.getPackageManager().resolveActivity(start.intent, 0);
                component = info == null ? null : new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
            }
            if (component == null || !component.getPackageName().equals(context.getPackageName())) {
                System.out.println("== started outside the app: " + start.intent);
                continue;
            }
            try {
                context.getPackageManager().getActivityInfo(component, 0);
            } catch (PackageManager.NameNotFoundException e) {
                System.out.println("== not declared in the manifest, not started: " + component.getClassName());
                continue;
            }
            open(component.getClassName(), start.intent, current(), start.requestCode);
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            Screen screen = stack.get(i);
            Activity activity = screen.controller.get();
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                continue;
            }
            changed = true;
            stack.remove(i);
            if (screen.resumed) {
                screen.controller.pause();
            }
            if (screen.requestCode >= 0 && screen.caller != null && !screen.caller.isDestroyed()) {
                ShadowActivity shadow = shadowOf(activity);
                shadowOf(screen.caller).receiveResult(screen.intent, shadow.getResultCode(), shadow.getResultIntent());
            }
            if (!activity.isDestroyed()) {
                screen.controller.stop().destroy();
            }
        }
        resumeTop();
        return changed;
    }

    /**
     * Plays the part of a WebView that Robolectric leaves out: a page it was asked for starts,
     * loads to 100% and finishes, as the screen's clients would hear it. True when one did.
     */
    private boolean loadPages() {
        if (current() == null) {
            return false;
        }
        WebView web = (WebView) find(current().getWindow().getDecorView(), WebView.class);
        String url = web == null ? null : shadowOf(web).getLastLoadedUrl();
        if (url == null || url.equals(pages.put(web, url))) {
            return false;
        }
        if (shadowOf(web).getWebViewClient() != null) {
            shadowOf(web).getWebViewClient().onPageStarted(web, url, null);
        }
        if (shadowOf(web).getWebChromeClient() != null) {
            shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        }
        if (shadowOf(web).getWebViewClient() != null) {
            shadowOf(web).getWebViewClient().onPageFinished(web, url);
        }
        return true;
    }

    private void resumeTop() {
        Screen top = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (top != null && !top.resumed) {
            top.controller.restart().resume();
            top.resumed = true;
        }
    }

    /**
     * The root views of the windows that the current activity shows (its dialogs and popups,
     * and popups over those), topmost (latest added) first, then the activity's own.
     */
    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        Activity activity = current();
        if (activity == null) {
            return roots;
        }
        View decor = activity.getWindow().getDecorView();
        for (ViewRootImpl window : WindowManagerGlobal.getInstance().getRootViews(activity.getActivityToken())) {
            if (window.getView() != decor && window.getView().getVisibility() == View.VISIBLE) {
                roots.add(0, window.getView());
            }
        }
        roots.add(decor);
        return roots;
    }

    /** Adds the views with that id that aren't found yet, in order. Pass 0: views on the screen; 1: visible views; 2: any. */
    private static void find(View view, int id, int pass, List<View> found) {
        if (pass < 2 && view.getVisibility() != View.VISIBLE || pass == 0 && !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view.getId() == id && !found.contains(view)) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                find(((ViewGroup) view).getChildAt(i), id, pass, found);
            }
        }
    }

    /** Runs the scroll of every ViewPager under the view to its end (a tab's inner pager too). */
    private static void endScrolls(View view) {
        if (view instanceof ViewPager) {
            ((ViewPager) view).computeScroll();
            ((ViewPager) view).computeScroll();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                endScrolls(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static View find(View view, Class<? extends View> type) {
        if (type.isInstance(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Prints the visible views: class, #id (android:id/... for the platform's) and text (a WebView's address); layout-only groups are left out. */
    private static void print(View view, String indent, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = "";
        if (view.getId() != View.NO_ID && (view.getId() >>> 24) != 0) {
            try {
                id = " #" + ((view.getId() >>> 24) == 1 ? view.getResources().getResourceName(view.getId())
                        : view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException ignored) {
                // an id made in code or a library may have no name
            }
        }
        String url = view instanceof WebView ? shadowOf((WebView) view).getLastLoadedUrl() : null;
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : url != null ? " " + url : "";
        if (!(view instanceof ViewGroup) || !id.isEmpty() || !text.isEmpty()) {
            out.append(indent).append(view.getClass().getSimpleName()).append(id).append(text).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ", out);
            }
        }
    }
}
