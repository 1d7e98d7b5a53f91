/*
 * Runs the app interactively under Robolectric as a single test. It starts the manifest's launcher
 * activity when there is one, then reads commands from standard input or the launch.script file
 * until end of input or quit. command maps each line to an AppDriver call and prints any error
 * without stopping. It then prints the screen and any toast that is new since the previous
 * command. extras parses intent extras for start, and shot writes the window to a PNG.
 */
package com.welvalia.android.start;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.Toast;

import com.welvalia.android.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Not part of the suite (the name matches none of Surefire's patterns): Launch runs it. Starts the
 * manifest's launcher activity, prints the screen, then runs one command a line, printing the
 * screen after each.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchRun {
    /**
     * One driver serves the whole session, so every command acts on the same running app and
     * activity stack.
     */
    private final AppDriver app = new AppDriver();
    /**
     * The toast seen after the previous command. A toast is printed only when the latest one is a
     * different object, so one toast is not repeated under every later screen.
     */
    private Toast lastToast;

    @Test
    public void run() throws Exception {
        String script = System.getProperty("launch.script");
        String launcher = app.launcher();
        if (launcher == null) {
            System.out.println("No LAUNCHER activity in the manifest yet: start one with 'start <Activity>'.");
        } else {
            command("start " + launcher);
        }
        try (InputStream in = script == null ? System.in : new FileInputStream(script);
             BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null && !line.trim().equals("quit")) {
                if (line.trim().isEmpty()) {
                    continue;
                }
                // Script lines are echoed so the output shows which command produced each screen;
                // typed input is already visible.
                if (script != null) {
                    System.out.println("> " + line);
                }
                command(line.trim());
            }
        }
        // close runs once the loop ends, whether on quit or at end of input.
        app.close();
    }

    private void command(String line) {
        String[] words = line.split("\\s+");
        // The three-way split keeps everything after the id as one string with its inner spaces.
        // For example, "type et_search a b" types "a b", and js gets its whole argument.
        String[] three = line.split("\\s+", 3);
        String tail = three.length > 2 ? three[2] : null;
        try {
            switch (words[0]) {
                case "start":
                    app.start(words[1], extras(words));
                    break;
                case "screen":
                    break;
                case "click":
                    app.click(words[1]);
                    break;
                case "type":
                    // With no text after the id the field is typed empty, which the tests use to
                    // clear it.
                    app.type(words[1], tail == null ? "" : tail);
                    break;
                case "item":
                    app.item(words[1], Integer.parseInt(words[2]));
                    break;
                case "page":
                    app.page(words[1], Integer.parseInt(words[2]));
                    break;
                case "refresh":
                    app.refresh(words[1]);
                    break;
                case "more":
                    app.more(words[1]);
                    break;
                case "js":
                    Object result = app.js(words[1], tail);
                    if (result != null) {
                        System.out.println("js returned: " + result);
                    }
                    break;
                case "back":
                    app.back();
                    break;
                case "allow":
                case "deny":
                    app.answerPermissions(words[0].equals("allow"));
                    break;
                case "shot":
                    shot(new File(words[1]));
                    break;
                default:
                    System.out.println("Commands: start <Activity> [key=value] [key:int=5] [key:bool=true], screen, click <id>,"
                            + " type <id> <text>, item <id> <n>, page <id> <n>, refresh <id>, more <id>, js <method> [argument],"
                            + " back, allow, deny, shot <file.png>, quit; <id>:k is the k-th view with that id (from 0)");
                    // Unknown words print the usage and return before the screen dump.
                    return;
            }
        } catch (Exception | Error e) {
            System.out.println("error: " + e);
            // Illegal arguments and missing words are printed as one line; any other exception or
            // Error also gets its stack trace.
            if (!(e instanceof IllegalArgumentException || e instanceof ArrayIndexOutOfBoundsException)) {
                e.printStackTrace(System.out);
            }
        }
        System.out.print(app.screen());
        Toast toast = ShadowToast.getLatestToast();
        if (toast != null && toast != lastToast) {
            System.out.println("-- toast: " + app.toast());
        }
        lastToast = toast;
    }

    /** key=value (text), key:int=5, key:bool=true, as key, value pairs. */
    private static Object[] extras(String[] words) {
        List<Object> extras = new ArrayList<>();
        for (int i = 2; i < words.length; i++) {
            // Each word must contain '='. Without one, indexOf gives -1 and substring throws, and
            // command reports that with a stack trace. For example, "count:int=5" gives key
            // "count" and Integer 5, while "on:bool=yes" gives false.
            String key = words[i].substring(0, words[i].indexOf('='));
            String value = words[i].substring(words[i].indexOf('=') + 1);
            if (key.endsWith(":int")) {
                extras.add(key.substring(0, key.length() - 4));
                extras.add(Integer.parseInt(value));
            } else if (key.endsWith(":bool")) {
                extras.add(key.substring(0, key.length() - 5));
                extras.add(Boolean.parseBoolean(value));
            } else {
                extras.add(key);
                extras.add(value);
            }
        }
        return extras.toArray();
    }

    /** Draws the current window into a PNG; needs the native graphics library (not on linux/aarch64). */
    private void shot(File png) throws Exception {
        // Launch sets this property to NATIVE only when the native library is found on the class
        // path.
        if (!"NATIVE".equals(System.getProperty("robolectric.graphicsMode"))) {
            System.out.println("shot is not available: Robolectric has no native graphics library for this machine");
            return;
        }
        Activity activity = app.current();
        if (activity == null) {
            System.out.println("shot: no activity on the screen");
            return;
        }
        View root = activity.getWindow().getDecorView();
        // Width and height are clamped to at least 1, since a window that is not laid out reports
        // 0 and createBitmap rejects a zero size.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Parent folders are created so a path into a new folder works. The quality of 100 has no
        // effect for PNG, which is lossless.
        png.getAbsoluteFile().getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== shot: " + png.getAbsolutePath());
    }
}
