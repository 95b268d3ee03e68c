/*
 * Drives the app as Android would, inside one Robolectric test. run() prepares storage, installed
 * packages and the VPN consent hook, pushes the first activity, then calls settle() and show()
 * after the start and after each scripted action. Activities live in a stack of Robolectric
 * controllers beside a deque of request codes of the same length. pop() hands a finished
 * activity's result to the one below it. settle() alone follows whatever the app starts, so show()
 * reads the screen only after settle() has run.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ixrolix.awax.model.KeyLicenseModel;
import com.robinhood.ticker.TickerView;
import com.orhanobut.hawk.Hawk;

import java.io.File;
import java.time.Duration;
import java.io.FileOutputStream;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVpnService;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import server.StubServer;

/**
 * The start command: hosts the app in Robolectric as Android would. AwaxApp starts, then the
 * launcher activity (or -Dactivity=<class>), with the stand-in API server up (unless -Dserver=off).
 * -Dactions="click:<id>;type:<id>:<text>;back;wait:<ms>" are a person's actions, in order; after
 * the start and after each action the visible screen's texts are printed and a PNG is saved in
 * -Dshots (default target/screens). Activities and services the app starts are run in turn; the
 * system's screens (VPN consent, camera permission) answer yes, as a person would. A run started
 * at a named activity begins behind the licence check: the state a passed check leaves (status
 * "complete" and a licence record with -Dcode) is stored first; the server still judges that code.
 * -Dpackages=a.b,c.d installs those apps in the package manager first; -Dextra.<name>=<value>
 * puts string extras on the first activity's intent.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class StartApp {

    /**
     * The intent action that VpnService.prepare returns here; it has no component, so settle()
     * treats it as a system screen and can tell it apart from other such intents by this action.
     */
    private static final String CONSENT = "host.VPN_CONSENT";
    private final Deque<ActivityController<?>> stack = new ArrayDeque<>();
    /**
     * Pushed and popped together with stack, so the head is the request code the top activity was
     * started with; -1 means no result is wanted.
     */
    private final Deque<Integer> requestCodes = new ArrayDeque<>();
    /**
     * One controller per service class, so a second start of the same service reaches the existing
     * instance through startCommand instead of creating it again.
     */
    private final Map<Class<?>, ServiceController<?>> services = new HashMap<>();
    /**
     * step is the start id given to startCommand, shared by all services; shot numbers the saved
     * PNGs.
     */
    private int step;
    private int shot;

    @Test
    public void run() throws Exception {
        // Only the exact value off skips the server; any other value, or none, starts it on port
        // 8089.
        if (!"off".equals(System.getProperty("server"))) {
            StubServer.start(8089);
        }
        String name = System.getProperty("activity");
        // The licence state is seeded only for a named activity and only when no user_license_end
        // record exists, so an existing record is never overwritten.
        if (name != null && !Hawk.contains("user_license_end")) {
            KeyLicenseModel licence = new KeyLicenseModel();
            licence.code = System.getProperty("code", "000000000000");
            licence.type = "month";
            licence.duration = 1;
            licence.endTime = "2030-01-01 00:00:00";
            Hawk.put("user_license_end", licence);
            Hawk.put("user_auth_status", "complete");
        }
        if (name == null) name = "com.ixrolix.awax.SplashScreen";
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Empty entries, as from doubled commas or an unset property, are skipped by the blank
        // check below.
        for (String pkg : System.getProperty("packages", "").split(",")) {
            if (pkg.isBlank()) continue;
            // Each name gets a minimal PackageInfo whose application package and name are both the
            // given name.
            PackageInfo info = new PackageInfo();
            info.packageName = pkg;
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = pkg;
            info.applicationInfo.name = pkg;
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        }
        // VpnService.prepare returns this intent until settle() sees it started; settle() then
        // sets the result to null, which prepare uses to report consent already given.
        ShadowVpnService.setPrepareResult(new Intent(CONSENT));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Class.forName(name));
        // A property such as -Dextra.mode=dark becomes the string extra mode with value dark;
        // substring(6) drops the extra. prefix.
        for (String key : System.getProperties().stringPropertyNames()) {
            if (key.startsWith("extra.")) intent.putExtra(key.substring(6), System.getProperty(key));
        }
        // The first activity gets -1, so no result is wanted from it; settle() never pops the
        // bottom activity anyway.
        push(intent, -1);
        settle();
        show("start");
        String actions = System.getProperty("actions", "");
        // Actions run left to right, for example click:login;type:code:1234;back, each followed by
        // its own settle() and screen dump labelled with the action text.
        for (String action : actions.split(";")) {
            if (action.isBlank()) continue;
            act(action.trim());
            settle();
            show(action.trim());
        }
    }

    private Activity top() {
        // Never empty after the first push, because pop() runs only while more than one activity
        // is stacked.
        return stack.peek().get();
    }

    private void push(Intent intent, int requestCode) throws Exception {
        // The class is loaded by its component name, so it must be on this test's classpath.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // The current top is paused and stopped before the new activity is built; setup() then
        // takes the new one through create, start and resume.
        if (!stack.isEmpty()) stack.peek().pause().stop();
        stack.push(Robolectric.buildActivity(cls, intent).setup());
        requestCodes.push(requestCode);
    }

    private void act(String action) throws Exception {
        // The split limit of 3 keeps colons inside typed text: type:code:a:b gives id code and
        // text a:b. click takes everything after its prefix with substring(6), so
        // click:android:button1 keeps the framework prefix.
        String[] parts = action.split(":", 3);
        switch (parts[0]) {
            case "click": find(action.substring(6)).performClick(); break;
            case "type": ((EditText) find(parts[1])).setText(parts[2]); break;
            case "back": top().onBackPressed(); break;
            // This is a real sleep: other threads keep running, but the main looper only advances
            // in the settle() that follows.
            case "wait": Thread.sleep(Long.parseLong(parts[1])); break;
            default: throw new IllegalArgumentException("unknown action " + action);
        }
    }

    /** An app id name, or android:<name> for the framework's (e.g. android:button1 in a dialog). */
    private View find(String idName) {
        // The android: prefix makes the lookup use the framework's ids; a bare name is looked up
        // in the top activity's package.
        boolean framework = idName.startsWith("android:");
        String bare = framework ? idName.substring(8) : idName;
        int id = top().getResources().getIdentifier(bare, "id", framework ? "android" : top().getPackageName());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A showing dialog is searched first, so its views win over views with the same id in the
        // activity behind it.
        View view = dialog != null && dialog.isShowing() ? dialog.findViewById(id) : null;
        if (view == null) view = top().findViewById(id);
        if (view == null) throw new IllegalArgumentException("no view " + idName + " on " + top().getClass().getSimpleName());
        return view;
    }

    /** Runs the main looper and the app's background work for a while, following new screens. */
    private void settle() throws Exception {
        // The loop runs for a fixed wall-clock span, -Dsettle milliseconds with 3000 as the
        // default, rather than until idle, because work on other threads can post to the looper
        // later.
        long end = System.currentTimeMillis() + Long.getLong("settle", 3000);
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            // Each pass handles at most one event and starts over: an activity with a component, a
            // system intent without one, a started service, or a finished top. Only when none is
            // pending does it sleep and advance the looper.
            ShadowActivity.IntentForResult next = shadowOf(top()).getNextStartedActivityForResult();
            if (next != null && next.intent.getComponent() != null) {
                push(next.intent, next.requestCode);
                continue;
            }
            if (next != null) {
                boolean consent = CONSENT.equals(next.intent.getAction());
                // Clearing the prepare result means later prepare calls report consent as given,
                // so the consent intent is not started a second time.
                if (consent) ShadowVpnService.setPrepareResult(null);
                System.out.println("[system] " + (consent ? "VPN consent granted" : next.intent));
                // The consent intent is answered RESULT_OK, and any other intent without a
                // component gets RESULT_CANCELED. A negative request code means startActivity was
                // used, so no result is sent.
                if (next.requestCode >= 0) dispatchResult(top(), next.requestCode, consent ? Activity.RESULT_OK : Activity.RESULT_CANCELED, null);
                continue;
            }
            Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            if (service != null) {
                runService(service);
                continue;
            }
            // The bottom activity is never popped, which keeps top() valid even after the first
            // activity finishes.
            if (top().isFinishing() && stack.size() > 1) {
                pop();
                continue;
            }
            Thread.sleep(50);
            // idleFor moves the looper clock 50 ms alongside the real sleep, so delayed posts come
            // due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    private void pop() {
        // The order matters. The finished activity is paused, its result reaches the activity
        // below, and that one is restarted and resumed. Only then is the finished one stopped and
        // destroyed. So onActivityResult runs before the caller's onRestart and onResume.
        ActivityController<?> done = stack.pop();
        int requestCode = requestCodes.pop();
        Activity finished = done.get();
        done.pause();
        if (requestCode >= 0) {
            // These are the code and data the finished activity passed to setResult; if it never
            // called setResult, the code is RESULT_CANCELED.
            dispatchResult(top(), requestCode, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        }
        stack.peek().restart().resume();
        done.stop().destroy();
    }

    private static void dispatchResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // dispatchActivityResult is hidden API, so it is called by reflection. The arguments are
        // who (null for the activity itself), the request code, the result code, the data and a
        // reason string.
        ReflectionHelpers.callInstanceMethod(Activity.class, activity, "dispatchActivityResult",
                ClassParameter.from(String.class, null), ClassParameter.from(int.class, requestCode),
                ClassParameter.from(int.class, resultCode), ClassParameter.from(Intent.class, data),
                ClassParameter.from(String.class, "host"));
    }

    private void runService(Intent intent) throws Exception {
        Class<? extends Service> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
        ServiceController<?> controller = services.get(cls);
        if (controller == null) {
            controller = Robolectric.buildService(cls, intent).create();
            services.put(cls, controller);
        }
        // Flags are 0 and the start id is ++step, so ids run 1, 2, 3 across all services together.
        controller.withIntent(intent).startCommand(0, ++step);
        System.out.println("[service] " + cls.getSimpleName() + " " + intent.getAction());
    }

    private void show(String label) throws Exception {
        Activity activity = top();
        StringBuilder texts = new StringBuilder();
        View root = activity.getWindow().getDecorView();
        collect(root, texts);
        // Math.max(1, …) keeps width and height above 0, which createBitmap rejects, when the
        // decor view has not been laid out.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            texts.append("\n  [dialog]");
            View dialogRoot = dialog.getWindow().getDecorView();
            collect(dialogRoot, texts);
            // The dialog is drawn centred on the activity: a 900-wide dialog over a 1080-wide root
            // shifts 90 px right.
            canvas.translate((root.getWidth() - dialogRoot.getWidth()) / 2f, (root.getHeight() - dialogRoot.getHeight()) / 2f);
            dialogRoot.draw(canvas);
        }
        // This is the latest toast of the whole run, so one toast is printed again after later
        // actions until another replaces it.
        if (ShadowToast.getTextOfLatestToast() != null) {
            texts.append("\n  [toast] ").append(ShadowToast.getTextOfLatestToast());
        }
        File dir = new File(System.getProperty("shots", "target/screens"));
        dir.mkdirs();
        // Files are numbered by call, for example 00-SplashScreen.png and then 01-…, with %02d
        // padding to two digits.
        File png = new File(dir, String.format("%02d-%s.png", shot++, activity.getClass().getSimpleName()));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== " + label + " -> " + activity.getClass().getSimpleName() + " (" + png + ")" + texts);
    }

    private static void collect(View view, StringBuilder texts) {
        // A view that is not VISIBLE is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        // TickerView is not a TextView, so its text is read through its own getter.
        if (view instanceof TextView || view instanceof TickerView) {
            CharSequence text = view instanceof TextView ? ((TextView) view).getText() : ((TickerView) view).getText();
            if (text != null && text.length() > 0) {
                // A view with no id (getId() of -1 or 0) prints its text bare; otherwise the entry
                // name comes first, as in title: Welcome.
                String id = view.getId() <= 0 ? "" : view.getResources().getResourceEntryName(view.getId()) + ": ";
                texts.append("\n  ").append(id).append(text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), texts);
        }
    }
}
