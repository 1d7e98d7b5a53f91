/*
 * Drives a real Retrofit call from start to finish against an HttpServer that each test starts.
 * ApiStores, built by RetrofitUtilUnencrypt, posts the service parameters. The handler records the
 * X-SL-Service header and echoes the body back under "request", and ApiCallback writes into the
 * reply or failure field that the assertions read. Successful calls are asserted straight after
 * subscribing. Failures are polled for with await, which idles the Robolectric main looper until
 * the callback has run or ten seconds pass. One test goes through RetrofitUtil's JSON instance
 * instead and gives the full address per call.
 */
package com.welvalia.android.framework.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.welvalia.android.AppTest;
import com.welvalia.android.R;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

import rx.Observable;

/**
 * The Retrofit call: ApiStores through RetrofitUtilUnencrypt (and the same call through
 * RetrofitUtil, which reads the setting that AppTest points at its server) to a small server in
 * the test, and back through ApiCallback.
 */
public class RetrofitUtilTest extends AppTest {
    /**
     * Started afresh by startEcho in every test and stopped again in stopEcho; each test shown
     * calls startEcho, so it is set by teardown.
     */
    private HttpServer echo;
    /**
     * Written on the server's handler thread; getFirst gives null when the header is absent, which
     * would fail the header assertion.
     */
    private String serviceHeader;
    /**
     * Last value given to onSuccess; a test clears it between calls so that a later assertNull
     * shows the failing call produced no reply.
     */
    private String reply;
    /**
     * Message from the default callback's onFailure; it stays null until a failure arrives, and
     * that is what await polls for.
     */
    private String failure;

    /** ApiStores' call to a given address, so that RetrofitUtil's instance reaches this test's server. */
    interface EchoStores {
        @POST
        Observable<String> getJsonString(@Url String url, @Body Map<String, Object> params);
    }

    /** A server that answers with the JSON it was sent, under "request"; /fail answers 500. */
    private String startEcho() throws Exception {
        // Port 0 lets the system choose a free port, which is read back from getAddress for the
        // returned base URL.
        echo = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        echo.createContext("/", exchange -> {
            serviceHeader = exchange.getRequestHeaders().getFirst("X-SL-Service");
            String request = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // The request body goes in verbatim as a JSON value, e.g. {"service":S,"context":{}}
            // comes back as {"status":0,"request":{"service":S,"context":{}}}, so the reply parses
            // only if the client sent valid JSON.
            byte[] body = ("{\"status\":0,\"request\":" + request + "}").getBytes(StandardCharsets.UTF_8);
            // The length has to be given before the body is written; "/fail" gets status 500 with
            // the same body.
            exchange.sendResponseHeaders(exchange.getRequestURI().getPath().equals("/fail") ? 500 : 200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        echo.start();
        return "http://localhost:" + echo.getAddress().getPort() + "/";
    }

    @After
    public void stopEcho() {
        echo.stop(0);
    }

    private static HashMap<String, Object> params() {
        HashMap<String, Object> params = new HashMap<>();
        // The only key is the service; the empty "context" object asserted in the echo is not put
        // in here.
        params.put("service", ServiceUriStores.URI_ACCOUNT_PAGE);
        return params;
    }

    private void call(String baseUrl) {
        // The success test reads reply as soon as this returns, with no waiting.
        RetrofitUtilUnencrypt.getInstanceUnencrypt(baseUrl).create(ApiStores.class).getJsonString(params()).subscribe(callback());
    }

    private ApiCallback<String> callback() {
        // The default failure handler stores into the failure field, while the overload lets a
        // test collect messages into its own list.
        return callback(message -> failure = message);
    }

    private ApiCallback<String> callback(Consumer<String> onFailure) {
        return new ApiCallback<String>() {
            @Override
            public void beforeStart() {
            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onFailure(String errorMessage) {
                onFailure.accept(errorMessage);
            }

            @Override
            public void onSuccess(String s) {
                reply = s;
            }
        };
    }

    @Test
    public void requestReachesServerAndReplyComesBack() throws Exception {
        call(startEcho());
        assertEquals(ServiceUriStores.URI_ACCOUNT_PAGE, serviceHeader);
        JSONObject sent = new JSONObject(reply).getJSONObject("request");
        assertEquals(ServiceUriStores.URI_ACCOUNT_PAGE, sent.getString("service"));
        // The echoed context must be an empty object.
        assertEquals(0, sent.getJSONObject("context").length());
    }

    @Test
    public void failedRequestTurnsIntoErrorMessage() throws Exception {
        String baseUrl = startEcho();
        // Stopping the server at once leaves the port closed, so the connection fails and the
        // callback reports the app's R.string.error text.
        echo.stop(0);
        call(baseUrl);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.error), awaitFailure());
    }

    @Test
    public void twoFailuresAtOnceEachReachTheirOwnCaller() throws Exception {
        String baseUrl = startEcho();
        echo.stop(0);
        List<String> second = new ArrayList<>();
        call(baseUrl);
        // A second call with its own callback, subscribed before either failure is delivered.
        RetrofitUtilUnencrypt.getInstanceUnencrypt(baseUrl).create(ApiStores.class).getJsonString(params()).subscribe(callback(second::add));
        String error = RuntimeEnvironment.getApplication().getString(R.string.error);
        await(() -> failure != null && !second.isEmpty());
        assertEquals(error, failure);
        // Comparing with a one-item list fails if the second caller got no message or got it
        // twice.
        assertEquals(List.of(error), second);
    }

    @Test
    public void retrofitUtilHandsOnTheReplyAndAnHttpErrorAsFailure() throws Exception {
        String baseUrl = startEcho();
        // The TYPE_JSON instance is built from the "welvalia.server" setting that AppTest points
        // at its server; EchoStores' @Url sends the request to the echo server instead.
        EchoStores stores = RetrofitUtil.getInstance(RetrofitUtil.TYPE_JSON).create(EchoStores.class);
        stores.getJsonString(baseUrl, params()).subscribe(callback());
        assertEquals(ServiceUriStores.URI_ACCOUNT_PAGE, new JSONObject(reply).getJSONObject("request").getString("service"));
        reply = null;
        stores.getJsonString(baseUrl + "fail", params()).subscribe(callback());
        // An HTTP 500 comes back through onFailure with the same generic error text, and onSuccess
        // is not called.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.error), awaitFailure());
        assertNull(reply);
    }

    private String awaitFailure() throws InterruptedException {
        await(() -> failure != null);
        return failure;
    }

    private void await(BooleanSupplier done) throws InterruptedException {
        // On timeout the loop simply ends, so the caller's assertion fails on the value still
        // unset.
        long deadline = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            // Idling runs the tasks posted to the main looper, which is where the callbacks can
            // run; the sleep gives the network threads time.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
