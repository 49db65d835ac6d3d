/*
 * Before each test, starts a loopback HTTP server and points simsimi.url and simsimi.key at it, so
 * Client and SimsimiWrapper reach it through SimsimiAPI. Its handler records the decoded query and
 * answers with whatever JSON the test last stored in reply.
 */
package com.jaltelix.utility.simsimi;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

/**
 * The test plays the chat service on a loopback port: it answers every request with {@link #reply}.
 */
public class SimsimiTest {

	private HttpServer server;
	private String reply;
	private String query;

	@Before
	public void startService() throws Exception {
		// Port 0 lets the system pick a free port, which is read back from getAddress to build the
		// URL.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/request", exchange -> {
			query = URLDecoder.decode(exchange.getRequestURI().getRawQuery(), "UTF-8");
			byte[] body = reply.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		System.setProperty("simsimi.url", "http://localhost:" + server.getAddress().getPort() + "/request");
		System.setProperty("simsimi.key", "test-key");
	}

	@After
	public void stopService() {
		server.stop(0);
		// Only the URL is cleared; simsimi.key stays set for the rest of the JVM.
		System.clearProperty("simsimi.url");
	}

	@Test
	public void responseSentenceComesFromTheServiceDisplayFiltered() {
		reply = "{\"response\":\"나도 반가워요~ 심심이라고 해요 >_<\",\"id\":1,\"result\":100,\"msg\":\"OK.\"}";

		// The robot's name in the input is sent as the service's name, as the recorded query
		// shows. The reply loses "~" and ">_<", and the service's name in it is turned back into
		// the robot's.
		assertEquals("나도 반가워요 메로라고 해요 ", SimsimiWrapper.getInstance().makeResponseSentence("메로야 반가워요", "ko"));
		assertEquals("key=test-key&lc=ko&text=심심이야 반가워요", query);

		reply = "{\"response\":\"좋아요, 또 봐요\",\"id\":3,\"result\":100,\"msg\":\"OK.\"}";
		assertEquals("좋아요, 또 봐요", SimsimiWrapper.getInstance().makeResponseSentence("잘 가"));
	}

	@Test
	public void badWordsAndFailuresGiveFixedSentences() {
		reply = "{\"response\":\"이 병신아\",\"id\":2,\"result\":100,\"msg\":\"OK.\"}";
		// A reply containing a listed bad word is replaced by a fixed sentence.
		assertEquals("바르고 고운말만 사용하도록 해요!", SimsimiWrapper.getInstance().makeResponseSentence("안녕"));

		reply = "{\"result\":404,\"msg\":\"Not Found\"}";
		// A 404 result with no response gives a fixed sentence in the requested language, ko or
		// en.
		assertEquals("어떤 말인지 알아듣지 못했어요. 다시한번 물어봐 주세요.", SimsimiWrapper.getInstance().makeResponseSentence("뭐", "ko"));
		assertEquals("I cannot understand your words", SimsimiWrapper.getInstance().makeResponseSentence("what", "en"));
	}

	@Test
	public void clientReportsAnUnreachableService() throws Exception {
		int closedPort;
		// Binding port 0 and then closing the socket leaves a port nothing listens on, so the
		// connection is refused.
		try (ServerSocket socket = new ServerSocket(0)) {
			closedPort = socket.getLocalPort();
		}
		System.setProperty("simsimi.url", "http://localhost:" + closedPort + "/request");

		InputStream in = System.in;
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Empty stdin gives Client.main no input to wait for, and its only printed line must
		// report the exception.
		System.setIn(new ByteArrayInputStream(new byte[0]));
		System.setOut(new PrintStream(printed, true, "UTF-8"));
		try {
			Client.main(new String[0]);
		} finally {
			System.setIn(in);
			System.setOut(out);
		}
		assertEquals("Exception is generated.", printed.toString("UTF-8").trim());
	}

	@Test
	public void filterRules() {
		SimsimiFilter filter = SimsimiFilter.getInstance();
		assertEquals("심심이야 심심이 심심이", filter.getRequestText("메로야 mero MERO"));
		assertEquals("메로는 친구 좋아", filter.getDisplayText("심심인 삼촌 >_<좋아~\n둘째 줄"));
		assertEquals("고마워 오늘 또 봐요 친구", filter.getDisplayText("고마워 오늘 또 봐요 영미이모"));
		// Emoticons and laugh runs become the "+"-marked numbers shown, "#@" is dropped, and the
		// service's name becomes the robot's.
		assertEquals("안녕  +57 + 60+   메로 ", filter.getBehaviorText("안녕 ^^ ㅎㅎㅎ#@ 심심이"));
	}
}
