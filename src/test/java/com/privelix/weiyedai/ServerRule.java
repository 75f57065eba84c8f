package com.privelix.weiyedai;

import android.content.Context;
import android.support.v4.content.FileProvider;
import android.view.View;

import com.privelix.weiyedai.model.http.HttpFacory;
import com.privelix.weiyedai.server.StubServer;
import com.privelix.weiyedai.utils.AppUtils;
import com.privelix.weiyedai.utils.SharedPreferencesUtil;

import org.json.JSONObject;
import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.Callable;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The server stand-in on a free port with the app's server setting pointed at it, and the waits the jobs'
 * tests need: the app's requests are answered on OkHttp's threads and posted to the main looper.
 */
public class ServerRule extends ExternalResource {

    public StubServer server;
    public String url;

    @Override
    protected void before() throws Throwable {
        // AppUtils.isClickable keeps the last click in a static field, which outlives a test while the clock starts anew.
        ReflectionHelpers.setStaticField(AppUtils.class, "lastClickTime", 0L);
        // FileProvider keeps the camera folder of the first test that used it, and every test has its own folders.
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        server = new StubServer();
        url = "http://localhost:" + server.start(0);
        HttpFacory.setServer(url);
    }

    @Override
    protected void after() {
        // ButterKnife's click debouncing re-enables itself through a main-looper post.
        shadowOf(getMainLooper()).idle();
        server.stop();
    }

    /** Posts a form as another client of the server would, with the last login's token, and gives the answer. */
    public JSONObject post(String path, String... form) throws Exception {
        FormBody.Builder body = new FormBody.Builder();
        for (int i = 0; i < form.length; i += 2) {
            body.add(form[i], form[i + 1]);
        }
        String token = SharedPreferencesUtil.getMessage(RuntimeEnvironment.getApplication(), "tokenflag", "");
        Request request = new Request.Builder().url(url + path).header("token", token).post(body.build()).build();
        return new JSONObject(new OkHttpClient().newCall(request).execute().body().string());
    }

    /** Saves what a successful login saves, for jobs that start behind the login. */
    public void login(String username) throws Exception {
        JSONObject data = post("/front/shop/login", "username", username, "password", "123456").getJSONObject("data");
        Context context = RuntimeEnvironment.getApplication();
        String token = data.getJSONObject("shopUser").getString("token");
        SharedPreferencesUtil.save(context, "loginId", token);
        SharedPreferencesUtil.save(context, "tokenflag", token);
        SharedPreferencesUtil.save(context, "shopId", data.getJSONObject("shop").getString("id"));
    }

    /** A tap, after the clock has moved past the app's guard against double clicks (AppUtils.isClickable). */
    public static void click(View view) {
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** Runs the main looper until no request of the app's HTTP client is under way. */
    public static void settle() {
        until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return runningCalls() == 0;
            }
        });
    }

    /** The requests of the app's HTTP client that are under way. */
    public static int runningCalls() {
        try {
            Field field = HttpFacory.class.getDeclaredField("client");
            field.setAccessible(true);
            return ((OkHttpClient) field.get(null)).dispatcher().runningCallsCount();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void until(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (System.currentTimeMillis() < end) {
                shadowOf(getMainLooper()).idle();
                if (condition.call()) {
                    Thread.sleep(20);
                    shadowOf(getMainLooper()).idle();
                    if (condition.call()) {
                        return;
                    }
                }
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        fail("timed out waiting");
    }
}
