/*
 * Starts a Node database server once per JVM, in the static initializer, and waits until it
 * accepts connections before publishing its address. The other methods talk to it: seed replaces
 * the posts through the Firebase client, storedPosts reads them back over HTTP, and waitFor drives
 * the Robolectric main looper while a test waits for either.
 */
package mivenix.android.firebase.dailyhadish;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Test helper: starts the database stand-in (stubs/server.js) once per JVM on a free port,
 * points the app at it through the dailyhadish.database property, and seeds it.
 */
public final class StandIn {

    public static final String ADDRESS;
    private static final ObjectMapper JSON = new ObjectMapper();

    static {
        try {
            int port;
            // Port 0 asks the system for a free port; the socket is closed so the server can bind
            // it.
            try (ServerSocket socket = new ServerSocket(0)) {
                port = socket.getLocalPort();
            }
            // The server exits when this JVM, which holds its standard input, ends.
            Process server = new ProcessBuilder("node", "stubs/server.js", String.valueOf(port))
                    .redirectOutput(ProcessBuilder.Redirect.DISCARD)
                    .redirectError(ProcessBuilder.Redirect.INHERIT).start();
            Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
            long end = System.currentTimeMillis() + 20000;
            while (true) {
                // A connection succeeds only once the server listens; until then each try fails
                // and is retried every 100 ms.
                try (Socket ignored = new Socket("127.0.0.1", port)) {
                    break;
                } catch (java.io.IOException notYet) {
                    // A server that already exited, or a start taking past 20 seconds, fails at
                    // once rather than waiting on.
                    if (!server.isAlive() || System.currentTimeMillis() > end) {
                        throw new IllegalStateException("stand-in did not start; run npm ci --prefix stubs");
                    }
                    Thread.sleep(100);
                }
            }
            ADDRESS = "http://localhost:" + port + "/";
            System.setProperty("dailyhadish.database", ADDRESS);
        } catch (Exception e) {
            // A failure here leaves StandIn unusable for the rest of the JVM, so every later test
            // that touches it fails too.
            throw new ExceptionInInitializerError(e);
        }
    }

    private StandIn() {
    }

    /**
     * Replaces the posts with the first {@code count} posts of stubs/seed.json.
     */
    @SuppressWarnings("unchecked")
    public static void seed(int count) throws Exception {
        // seed runs before any activity exists, so the Firebase client gets the application
        // context here.
        Firebase.setAndroidContext(RuntimeEnvironment.getApplication());
        Map<String, Object> posts = (Map<String, Object>) JSON.readValue(new File("stubs/seed.json"), Map.class).get("posts");
        Map<String, Object> kept = new LinkedHashMap<>();
        for (Map.Entry<String, Object> post : posts.entrySet()) {
            // Entries are kept in file order, since Jackson reads a JSON object into an ordered
            // LinkedHashMap; count 2 keeps the first two.
            if (kept.size() < count) {
                kept.put(post.getKey(), post.getValue());
            }
        }
        final boolean[] done = {false};
        // setValue replaces the whole posts node, so posts added by earlier tests go away; the
        // callback sets done whether or not there was an error.
        new Firebase(ADDRESS + "posts").setValue(kept, (FirebaseError error, Firebase ref) -> done[0] = true);
        waitFor(() -> done[0]);
    }

    /**
     * The posts that the stand-in holds now, read through its REST API.
     */
    @SuppressWarnings("unchecked")
    public static Map<String, Map<String, String>> storedPosts() throws Exception {
        try (InputStream in = new URL(ADDRESS + "posts.json").openStream()) {
            return JSON.readValue(in, Map.class);
        }
    }

    /**
     * Runs the main looper until the condition holds, for ten seconds at most.
     */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Idling each turn lets database callbacks and layout passes queued on the main looper
            // run.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for the database");
            }
            Thread.sleep(20);
        }
    }
}
