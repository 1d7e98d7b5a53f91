package com.welvalia.android.framework.http;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.welvalia.android.R;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The Retrofit call: ApiStores through RetrofitUtilUnencrypt to a small server in the test, and
 * back through ApiCallback.
 */
@RunWith(RobolectricTestRunner.class)
public class RetrofitUtilTest {
    private HttpServer server;
    private String serviceHeader;
    private String reply;
    private String failure;

    /** A server that answers with the JSON it was sent, under "request". */
    private String startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            serviceHeader = exchange.getRequestHeaders().getFirst("X-SL-Service");
            String request = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            byte[] body = ("{\"status\":0,\"request\":" + request + "}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return "http://localhost:" + server.getAddress().getPort() + "/";
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private void call(String baseUrl) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("service", ServiceUriStores.URI_ACCOUNT_PAGE);
        RetrofitUtilUnencrypt.getInstanceUnencrypt(baseUrl).create(ApiStores.class).getJsonString(params)
                .subscribe(new ApiCallback<String>() {
                    @Override
                    public void beforeStart() {
                    }

                    @Override
                    public void onFinished() {
                    }

                    @Override
                    public void onFailure(String errorMessage) {
                        failure = errorMessage;
                    }

                    @Override
                    public void onSuccess(String s) {
                        reply = s;
                    }
                });
    }

    @Test
    public void requestReachesServerAndReplyComesBack() throws Exception {
        call(startServer());
        assertEquals(ServiceUriStores.URI_ACCOUNT_PAGE, serviceHeader);
        JSONObject sent = new JSONObject(reply).getJSONObject("request");
        assertEquals(ServiceUriStores.URI_ACCOUNT_PAGE, sent.getString("service"));
        assertEquals(0, sent.getJSONObject("context").length());
    }

    @Test
    public void failedRequestTurnsIntoErrorMessage() throws Exception {
        String baseUrl = startServer();
        server.stop(0);
        call(baseUrl);
        long deadline = System.currentTimeMillis() + 10000;
        while (failure == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.error), failure);
    }
}
