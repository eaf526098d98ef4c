/*
 * Runs UIToolDispatcherFilter against a local JDK HttpServer configured as the tool server through
 * system.ccs.server.domain. The tests check what gets forwarded (path, query and cookies) and how
 * the reply is written back. They also check that an HTTP error, an unreachable server and a
 * missing setting reach the caller.
 */
package com.prirator.core.web.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.prirator.core.TestSupport;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;

import javax.servlet.ServletException;
import javax.servlet.http.Cookie;

import org.junit.After;
import org.junit.Test;
import org.springframework.mock.web.MockFilterChain;
import org.springframework.mock.web.MockFilterConfig;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

public class UIToolDispatcherFilterTest {

    private HttpServer toolServer;

    /**
     * Written by the server's handler thread during doFilter and read afterwards by the test.
     */
    private String seenUri;

    private String seenCookie;

    @After
    public void tearDown() {
        if (toolServer != null) {
            toolServer.stop(0);
        }
    }

    @Test
    public void forwardsToToolServerAndWritesItsReply() throws Exception {
        // Port 0 lets the system pick a free loopback port, and the actual port goes into the
        // setting below.
        toolServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        toolServer.createContext("/", exchange -> {
            seenUri = exchange.getRequestURI().toString();
            seenCookie = exchange.getRequestHeaders().getFirst("Cookie");
            // The reply is GBK-encoded, and its last line has no newline.
            byte[] body = "line one\n第二行".getBytes("GBK");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        toolServer.start();
        TestSupport.initSettings("system.ccs.server.domain=http://127.0.0.1:" + toolServer.getAddress().getPort());
        UIToolDispatcherFilter filter = new UIToolDispatcherFilter();
        MockFilterConfig config = new MockFilterConfig();
        // Becomes the response content type, and its charset is what getContentAsString decodes
        // with.
        config.addInitParameter("contentType", "text/plain;charset=GBK");
        filter.init(config);

        MockHttpServletRequest request = OssRecordVisitFilterTest.request("127.0.0.1");
        request.setCookies(new Cookie("sid", "42"), new Cookie("lang", "en"));
        MockHttpServletResponse response = new MockHttpServletResponse();
        filter.doFilter(request, response, new MockFilterChain());

        // The tool server receives the path with its query and without the "/app" context.
        assertEquals("/tool/page.do?id=1", seenUri);
        // Cookies are sent as name=value pairs in request order, each followed by ";".
        assertEquals("sid=42;lang=en;", seenCookie);
        assertEquals("text/plain;charset=GBK", response.getContentType());
        // The reply is copied line by line, with CRLF after every line, including the last.
        assertEquals("line one\r\n第二行\r\n", response.getContentAsString());
    }

    @Test
    public void toolFailuresReachTheClient() throws Exception {
        toolServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // A length of -1 sends no body.
        toolServer.createContext("/", exchange -> exchange.sendResponseHeaders(404, -1));
        toolServer.start();
        TestSupport.initSettings("system.ccs.server.domain=http://127.0.0.1:" + toolServer.getAddress().getPort());
        UIToolDispatcherFilter filter = new UIToolDispatcherFilter();
        filter.init(new MockFilterConfig());
        MockHttpServletResponse response = new MockHttpServletResponse();
        filter.doFilter(OssRecordVisitFilterTest.request("127.0.0.1"), response, new MockFilterChain());
        // The tool server's error status is copied onto the client's response.
        assertEquals(404, response.getStatus());

        // With the server stopped the connection fails, and doFilter reports that as a
        // ServletException.
        toolServer.stop(0);
        try {
            filter.doFilter(OssRecordVisitFilterTest.request("127.0.0.1"), new MockHttpServletResponse(),
                    new MockFilterChain());
            fail("an unreachable tool server must fail the request");
        } catch (ServletException expected) {
        }
    }

    @Test(expected = ServletException.class)
    public void missingToolServerSettingThrows() throws Exception {
        // Settings lacking system.ccs.server.domain, so the filter has no tool server to forward
        // to.
        TestSupport.initSettings("app.service.log.root=dispatcher");
        UIToolDispatcherFilter filter = new UIToolDispatcherFilter();
        filter.init(new MockFilterConfig());
        filter.doFilter(OssRecordVisitFilterTest.request("127.0.0.1"), new MockHttpServletResponse(),
                new MockFilterChain());
    }

}
