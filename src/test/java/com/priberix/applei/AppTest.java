package com.priberix.applei;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.EditText;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import javax.net.ssl.HttpsURLConnection;

import backend.Backend;

/**
 * Shared by the tests: starts the backend replacement, waits for Ion's answers on the main
 * looper, and makes users on the backend for screens that need one.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    static final String PASSWORD = "secret1";
    /**
     * Together with nanoTime, this keeps every email made in one run unique.
     */
    private static final AtomicInteger users = new AtomicInteger();

    @BeforeClass
    public static void startBackend() {
        // JUnit runs this before each test class that extends AppTest.
        Backend.start();
    }

    /** Runs the main looper until done holds, as Ion's callbacks arrive there. */
    static void await(BooleanSupplier done) throws InterruptedException {
        // Gives up after 15 seconds in all, checking every 20 ms.
        long deadline = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                fail("timed out waiting for the backend's answer");
            }
            // Ion posts its callbacks to the main looper, which Robolectric only runs when told to
            // idle.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    static String awaitToast() throws InterruptedException {
        // Null means no toast yet. Call ShadowToast.reset first if an earlier toast could match.
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    static Intent awaitStarted(Activity activity) throws InterruptedException {
        Intent[] next = new Intent[1];
        // Held in an array because the lambda cannot assign a local. getNextStartedActivity
        // removes the intent it returns.
        await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The error that a screen's field shows, or null. */
    static String error(Activity screen, int field) {
        CharSequence error = ((EditText) screen.findViewById(field)).getError();
        return error == null ? null : error.toString();
    }

    static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /** Calls the backend directly, for a test's own setup. */
    static JSONObject call(String url, String... fields) throws Exception {
        HttpsURLConnection connection = (HttpsURLConnection) new URL(url).openConnection();
        StringBuilder form = new StringBuilder();
        // fields alternate name and value, and only values are encoded. Example: ("email", "a@b")
        // becomes email=a%40b. An odd count throws.
        for (int i = 0; i < fields.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
        }
        // With no fields, no body is written and the request stays a GET; setDoOutput makes it a
        // POST.
        if (fields.length > 0) {
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
        }
        // The answer must be a JSON object; an error status throws from getInputStream.
        return new JSONObject(new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
    }

    static String newEmail() {
        return "user" + System.nanoTime() + "-" + users.incrementAndGet() + "@example.com";
    }

    /** Follows the verification link that the backend logged for email, as the mail's reader would. */
    static void verify(String email) throws Exception {
        // Expects lines of the form "VERIFY <email> <link>", where the link is the last word. The
        // path is relative to the working directory.
        for (String line : Files.readAllLines(Paths.get("target/backend.log"))) {
            if (line.startsWith("VERIFY " + email + " ")) {
                // Only the first matching line is followed.
                call(line.substring(line.lastIndexOf(' ') + 1));
                return;
            }
        }
        fail("no verification link for " + email);
    }

    /** A verified user of role 1 (Electrical); returns the login's userdata. */
    static JSONObject newUser() throws Exception {
        String email = newEmail();
        // Order matters: the login below follows verification of this signup.
        call("https://backend.example/applei/signup", "fullname", "Test User", "email", email, "password", PASSWORD, "role", "1");
        verify(email);
        return call("https://backend.example/applei/userlogin", "email", email, "password", PASSWORD).getJSONObject("userdata");
    }

    /** Stores a logged-in user in the default preferences as Splash does, with the given tenure. */
    static JSONObject loggedIn(String tenure) throws Exception {
        JSONObject user = newUser();
        // Keys as the app reads them, including the spelling "success_teneure".
        prefs().edit().putString("id", user.getString("id")).putString("roletype", user.getString("role"))
                .putString("success_teneure", tenure).apply();
        return user;
    }
}
