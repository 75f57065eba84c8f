package com.privelix.weiyedai.model.http;

import android.content.Context;
import android.os.Looper;

import com.privelix.weiyedai.bean.ResultBean;
import com.privelix.weiyedai.fragment.carsource.bean.CarTypeBean;
import com.privelix.weiyedai.utils.SharedPreferencesUtil;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HttpFacoryTest {

    private HttpServer server;
    /**
     * Maps a request path to the response body the handler sends for it.
     */
    private final Map<String, String> answers = new HashMap<>();
    /**
     * Marked volatile because the handler writes it on the server's thread while the test reads it
     * on its own thread.
     */
    private volatile String requestLine;

    /**
     * result, errorMsg and onMainThread are set only by the callback. waitForAnswer stops as soon
     * as result or errorMsg is non-null.
     */
    private ResultBean result;
    private String errorMsg;
    private boolean onMainThread;

    private final NetworkCallback callback = new NetworkCallback() {
        @Override
        public void success(ResultBean bean) {
            result = bean;
            onMainThread = Looper.myLooper() == getMainLooper();
        }

        @Override
        public void error(int code, String msg) {
            errorMsg = msg;
            onMainThread = Looper.myLooper() == getMainLooper();
        }
    };

    @Before
    public void startServer() throws IOException {
        // Port 0 lets the system pick a free port, which is read back through
        // getAddress().getPort() below.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                // Joins the method, the path and the URL-decoded body into one line, for example
                // "POST /app/shop/type page=1&token=tk1".
                requestLine = exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath() + " " + URLDecoder.decode(read(exchange.getRequestBody()), "UTF-8");
                byte[] body = answers.get(exchange.getRequestURI().getPath()).getBytes("UTF-8");
                // Sends the exact byte length, so the client knows where the body ends.
                exchange.sendResponseHeaders(200, body.length);
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.close();
            }
        });
        server.start();
        HttpFacory.setServer("http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void flagZeroParsesOneBeanAndSendsTheSavedToken() {
        Context context = RuntimeEnvironment.getApplication();
        // Saves a token under "tokenflag". The expected request line shows it sent as token after
        // the map's own entry.
        SharedPreferencesUtil.save(context, "tokenflag", "tk1");
        answers.put("/app/shop/type", "{\"code\":0,\"msg\":\"ok\",\"data\":{\"id\":\"7\",\"name\":\"SUV\"}}");
        Map<String, Object> map = new HashMap<>();
        map.put("page", 1);

        HttpFacory.create().doPost(context, "https://api.example/app/shop/type", map, CarTypeBean.class, 0, callback);
        waitForAnswer();

        assertEquals("POST /app/shop/type page=1&token=tk1", requestLine);
        assertTrue(onMainThread);
        assertEquals(0, result.code);
        assertEquals("SUV", ((CarTypeBean) result.data).getName());
    }

    @Test
    public void flagOneParsesAList() {
        answers.put("/types", "{\"code\":0,\"data\":[{\"id\":\"1\",\"name\":\"SUV\"},{\"id\":\"2\",\"name\":\"MPV\"}]}");

        HttpFacory.create().doPost(RuntimeEnvironment.getApplication(), "https://api.example/types", new HashMap<String, String>(), CarTypeBean.class, 1, callback);
        waitForAnswer();

        List<CarTypeBean> list = (List<CarTypeBean>) result.data;
        assertEquals(2, list.size());
        assertEquals("MPV", list.get(1).getName());
    }

    @Test
    public void aNonZeroCodeReachesSuccessWithTheServersMessage() {
        // A non-zero code such as 134 still reaches success rather than error, with the server's
        // msg kept as sent.
        answers.put("/verify", "{\"code\":134,\"msg\":\"账号已注册\",\"data\":null}");

        HttpFacory.create().doPost(RuntimeEnvironment.getApplication(), "https://sso.example/verify", new HashMap<String, Object>(), CarTypeBean.class, 0, callback);
        waitForAnswer();

        assertEquals(134, result.code);
        assertEquals("账号已注册", result.msg);
    }

    @Test
    public void aServerThatDoesNotAnswerGivesAReadableErrorOnTheMainThread() {
        // Stopping the server before the request makes the connection fail, so error must be
        // called with a non-empty message on the main thread.
        server.stop(0);

        HttpFacory.create().doPost(RuntimeEnvironment.getApplication(), "https://api.example/types", new HashMap<String, Object>(), CarTypeBean.class, 0, callback);
        waitForAnswer();

        assertNotNull(errorMsg);
        assertFalse(errorMsg.isEmpty());
        assertTrue(onMainThread);
    }

    private void waitForAnswer() {
        // Runs at most 1000 rounds of idling the main looper and sleeping 10 ms, about 10 seconds,
        // then returns without failing, leaving the test's own asserts to catch a missing answer.
        for (int i = 0; i < 1000 && result == null && errorMsg == null; i++) {
            shadowOf(getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len;
        // read returns -1 only at end of stream. Until then each chunk is copied into the buffer,
        // and the whole body is decoded as UTF-8 at the end.
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        return out.toString("UTF-8");
    }
}
