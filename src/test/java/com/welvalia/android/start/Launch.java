package com.welvalia.android.start;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

import standin.StandInServer;

/**
 * The start: `mvn -q test-compile exec:java`. Starts the stand-in server on a free port, points
 * the setting "welvalia.server" at it, and runs the app under Robolectric (LaunchRun), which
 * starts the launcher and reads commands from standard input or -Dlaunch.script=file.
 */
public final class Launch {
    private Launch() {
    }

    public static void main(String[] args) {
        StandInServer server = StandInServer.start(0);
        System.setProperty("welvalia.server", "http://localhost:" + server.port() + "/");
        if (nativeGraphicsAvailable()) {
            System.setProperty("robolectric.graphicsMode", "NATIVE");
        }
        Result result = new JUnitCore().run(LaunchRun.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        server.stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** Whether Robolectric's native graphics library exists for this OS and CPU (1.0.19 has none for linux/aarch64). */
    static boolean nativeGraphicsAvailable() {
        String os = System.getProperty("os.name", "").toLowerCase();
        String arch = System.getProperty("os.arch", "").toLowerCase();
        String cpu = arch.equals("amd64") || arch.equals("x86_64") ? "x86_64" : arch.equals("aarch64") || arch.equals("arm64") ? "aarch64" : arch;
        String path = os.contains("linux") ? "native/linux/" + cpu + "/librobolectric-nativeruntime.so"
                : os.contains("mac") ? "native/mac/" + cpu + "/librobolectric-nativeruntime.dylib"
                : "native/windows/" + cpu + "/robolectric-nativeruntime.dll";
        return Launch.class.getClassLoader().getResource(path) != null;
    }
}
