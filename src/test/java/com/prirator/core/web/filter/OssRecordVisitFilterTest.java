/*
 * Checks that OssRecordVisitFilter passes every request on unchanged and logs only visits whose
 * client address equals its targetIp. The client address comes from X-Forwarded-For when that
 * header is present. Log lines are captured by a handler on the logger named by the
 * app.service.log.root setting.
 */
package com.prirator.core.web.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.prirator.core.TestSupport;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.springframework.mock.web.MockFilterChain;
import org.springframework.mock.web.MockFilterConfig;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

public class OssRecordVisitFilterTest {

    private final Logger logger = Logger.getLogger("visits");

    private final List<String> logged = new ArrayList<String>();

    private final Handler handler = new Handler() {
        @Override
        public void publish(LogRecord record) {
            logged.add(record.getMessage());
        }

        @Override
        public void flush() {
        }

        @Override
        public void close() {
        }
    };

    @Before
    public void setUp() throws Exception {
        TestSupport.initSettings("app.service.log.root=visits");
        logger.addHandler(handler);
    }

    @After
    public void tearDown() {
        // Logger.getLogger returns one JVM-wide logger for "visits", so the handler is removed
        // after each test.
        logger.removeHandler(handler);
    }

    @Test
    public void logsVisitsOfTargetIpOnly() throws Exception {
        OssRecordVisitFilter filter = new OssRecordVisitFilter();
        MockFilterConfig config = new MockFilterConfig();
        config.addInitParameter("targetIp", "127.0.0.1");
        filter.init(config);

        MockHttpServletRequest local = request("127.0.0.1");
        MockHttpServletRequest other = request("198.51.100.7");
        // The remote address matches, but the forwarded chain starts with another client, so this
        // visit is not logged.
        MockHttpServletRequest proxied = request("127.0.0.1");
        proxied.addHeader("X-Forwarded-For", "198.51.100.7, 127.0.0.1");
        for (MockHttpServletRequest request : new MockHttpServletRequest[] { local, other, proxied }) {
            MockFilterChain chain = new MockFilterChain();
            filter.doFilter(request, new MockHttpServletResponse(), chain);
            // The filter hands the same request object down the chain.
            assertSame(request, chain.getRequest());
        }
        assertEquals(1, logged.size());
        // The URL part is context-relative with no leading slash: "/app/tool/page.do" minus "/app"
        // gives "tool/page.do", then "?id=1" is added; the separator is a full-width colon.
        assertEquals("127.0.0.1：tool/page.do?id=1", logged.get(0));
    }

    /**
     * Shared with UIToolDispatcherFilterTest; it sets context "/app" and query "id=1".
     */
    static MockHttpServletRequest request(String remoteAddr) {
        MockHttpServletRequest request = new MockHttpServletRequest("GET", "/app/tool/page.do");
        request.setContextPath("/app");
        request.setQueryString("id=1");
        request.setRemoteAddr(remoteAddr);
        return request;
    }

}
