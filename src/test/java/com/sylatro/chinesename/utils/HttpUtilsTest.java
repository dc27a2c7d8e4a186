/*
 * Points the banner address at a local HttpServer that records each request's method and body and
 * answers with a fixed JSON line; the address is restored after each test. One test drives
 * XingmingceshiActivity's banner fetch and waits for the broadcast carrying the answer. The other
 * calls sendPostMessage directly and checks the form encoding. It then stops the server to show
 * that a failed post still returns an argument.
 */
package com.sylatro.chinesename.utils;

import android.content.Intent;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.sylatro.chinesename.common.GlobalData;
import com.sylatro.chinesename.model.SocketReceiveArgument;
import com.sylatro.chinesename.view.XingmingceshiActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HttpUtilsTest {
	private HttpServer server;
	private String url, request;

	@Before
	public void serveBanners() throws Exception {
		url = GlobalData.getYsdBannerGetUrl();
		// Port 0 lets the system choose a free port, which is read back through getAddress.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			// Kept in a field so the test thread can compare what the handler thread received; the
			// body is decoded as UTF-8.
			request = exchange.getRequestMethod() + " " + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			byte[] answer = "[{\"banner\":\"一\"}]".getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, answer.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(answer);
			}
		});
		server.start();
		// Only host and port must match, since the "/" context answers every path.
		GlobalData.setYsdBannerGetUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/app/restful/banners/getbanners.do");
	}

	@After
	public void stop() {
		server.stop(0);
		// Restoring the saved address keeps later tests away from a stopped server.
		GlobalData.setYsdBannerGetUrl(url);
	}

	@Test
	public void theBannerAnswerIsBroadcast() throws Exception {
		ActivityController<XingmingceshiActivity> screen = Robolectric.buildActivity(XingmingceshiActivity.class).setup();
		XingmingceshiActivity activity = screen.get();
		activity.registerReceiver();
		activity.getBannerList();
		List<Intent> sent = shadowOf(activity.getApplication()).getBroadcastIntents();
		// The answer arrives asynchronously, so the loop polls up to 100 times, 50 ms apart (about
		// 5 s), idling the main looper so the broadcast can go out.
		for (int i = 0; i < 100 && sent.isEmpty(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		SocketReceiveArgument message = (SocketReceiveArgument) sent.get(0).getSerializableExtra("message");
		assertEquals("[{\"banner\":\"一\"}]", message.getResult());
		// The activity posts a userName field with an empty value.
		assertEquals("POST userName=", request);
		screen.destroy();
		// Destroying the screen must unregister the receiver registered above.
		assertTrue(shadowOf(activity.getApplication()).getRegisteredReceivers().isEmpty());
	}

	@Test
	public void theFormIsPostedAndAFailureStillAnswers() {
		assertEquals("[{\"banner\":\"一\"}]", HttpUtils.sendPostMessage(Map.of("userName", "王 浩"), "utf-8").getResult());
		// URLEncoder turns the space into '+' and each Chinese character into three %-escaped
		// UTF-8 bytes.
		assertEquals("POST userName=%E7%8E%8B+%E6%B5%A9", request);
		server.stop(0);
		// With the server stopped, the connection fails inside sendPostMessage, which catches the
		// error and returns a null result instead of throwing.
		assertNull(HttpUtils.sendPostMessage(null, "utf-8").getResult());
	}
}
