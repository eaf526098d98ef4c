/*
 * Forwards each request to another server whose base URL is read from a system environment
 * property, and copies that server's reply back to the client line by line. init can override the
 * connect timeout, the content type and the name of the property that holds the base URL. doFilter
 * builds the target URL from that base plus the request URL given by HtmlUtils, and sends the
 * client's cookies along as one Cookie header. A 200 reply has its body streamed back; any other
 * status is relayed as an error. The chain is never called, so this filter ends processing of
 * every request it handles.
 */
package com.prirator.core.web.filter;

import com.prirator.core.SystemEnviromentManager;
import com.prirator.core.utils.HtmlUtils;
import com.prirator.core.utils.StringUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 通过服务端将请求中转到工具端，并把工具端的返回内容写回客户端的过滤器
 *
 */
public class UIToolDispatcherFilter implements Filter {
    private FilterConfig config;
    //连接URL超时时间，3秒
    private int timeout = 3000;
    //默认设置为页面类型
    private String contentType = "text/html; charset=GBK";
    //默认系统配置域名
    private String systemDomain = "system.ccs.server.domain";
    
    protected Log log = LogFactory.getLog(SystemEnviromentManager.getEnviromentProperty(
            "app.service.log.root",
            UIToolDispatcherFilter.class.getName()));

    @Override
    public void destroy() {
    }

    @Override
    public void doFilter(ServletRequest request, ServletResponse response,
            FilterChain chain) throws ServletException {
        if (!(request instanceof HttpServletRequest)
                || !(response instanceof HttpServletResponse)) {
            throw new ServletException("request or response is not http type");
        }
        InputStream in = null;
        BufferedReader br = null;
        HttpServletRequest httpRequest = (HttpServletRequest) request;
        HttpServletResponse httpResponse = (HttpServletResponse) response;
        String urlString = SystemEnviromentManager
                .getEnviromentProperty(this.systemDomain);
        // A missing base URL fails the request at once rather than building a target from an empty
        // base.
        if (StringUtils.isEmpty(urlString)) {
            System.err.println(this.systemDomain + " is empty! dispatcher failed!");
            throw new ServletException(this.systemDomain + " is empty!");

        }
        // A trailing slash is added when missing, so the request URL appended next is joined to
        // the base as a separate path segment.
        if (!urlString.endsWith("/")) {
            urlString += "/";
        }
        try {
            URL url = new URL(urlString + HtmlUtils.getRequestUrlByRequest(httpRequest));
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            // The target always receives POST whatever the client's method was, and only the
            // headers set here are sent; no request body is written.
            conn.setRequestMethod("POST");
            conn.setConnectTimeout(this.timeout);

            conn.setDoInput(true);
            conn.setRequestProperty("contentType", this.contentType);
            //把客户端的Cookie转发给工具端
            String cookie = "";
            Cookie[] cs = httpRequest.getCookies();
            // Cookies are joined as name=value with a semicolon after each; for example, a=1 and
            // b=2 give "a=1;b=2;". With no cookies the header is an empty string.
            for (int i = 0; cs != null && i < cs.length; i++) {
                cookie += cs[i].getName() + "=" + cs[i].getValue();
                cookie += ";";
            }
            conn.setRequestProperty("Cookie", cookie);

            conn.connect();
            // Only status 200 is streamed back; any other code goes to sendError, so the client
            // sees the same status.
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                in = conn.getInputStream();
                httpResponse.setContentType(this.contentType);
                // 工具端按配置的页面类型返回内容，用同一字符集读入
                br = new BufferedReader(new InputStreamReader(in, httpResponse.getCharacterEncoding()));
                String tmp = null;
                // readLine strips line terminators, so each line is written back followed by CRLF,
                // including the last one. flushBuffer after every line sends output to the client
                // as it arrives.
                do {
                    tmp = br.readLine();
                    if (tmp != null) {
                        httpResponse.getWriter().write(tmp);
                        httpResponse.getWriter().write("\r\n");
                        httpResponse.flushBuffer();
                    }
                } while (tmp != null);
            } else {
                httpResponse.sendError(conn.getResponseCode());
            }
            close(in, br);
        } catch (Exception e) {
            log.error("dispatcher failed!", e);
            close(in, br);
            throw new ServletException("dispatcher failed!", e);
        }
    }

    /**
     * Closes whichever streams were opened and skips null ones; a close error is logged rather
     * than propagated.
     */
    private void close(InputStream in, BufferedReader br) {
        try {
            if (in != null) {
                in.close();
            }
            if (br != null) {
                br.close();
            }
        } catch (IOException e) {
            log.error("close Stream failed!", e);
        }
    }

    @Override
    public void init(FilterConfig filterConfig) throws ServletException {
        this.config = filterConfig;
        if (StringUtils.isNotEmpty(this.config.getInitParameter("timeout"))) {
            // A non-numeric timeout value makes Integer.parseInt throw, which ends init with a
            // NumberFormatException.
            this.timeout = Integer.parseInt(this.config.getInitParameter("timeout"));
        }
        if (StringUtils.isNotEmpty(this.config.getInitParameter("contentType"))) {
            this.contentType = this.config.getInitParameter("contentType");
        }
        if (StringUtils.isNotEmpty(this.config.getInitParameter("systemDomain"))) {
            this.systemDomain = this.config.getInitParameter("systemDomain");
        }
    }
}
