/*
 * Helpers for a servlet request: the client address, with a proxy's X-Forwarded-For chain taking
 * precedence over the socket address, and the URL relative to the web application.
 */
package com.prirator.core.utils;

import javax.servlet.http.HttpServletRequest;

/**
 * 请求相关的辅助工具
 *
 */
public class HtmlUtils {

    /**
     * The first address of X-Forwarded-For when a proxy set one, else the remote address.
     */
    public static String getRealIp4SSO(HttpServletRequest request) {
        String ip = request.getHeader("X-Forwarded-For");
        if (StringUtils.isNotEmpty(ip) && !"unknown".equalsIgnoreCase(ip)) {
            // The header is a comma-separated chain with the client first, so "a, b" gives "a"
            // after trimming.
            return ip.split(",")[0].trim();
        }
        return request.getRemoteAddr();
    }

    /**
     * The path inside the web application without its leading "/", with "?" and the query string
     * when there is one, e.g. "tool/page.do?id=1".
     */
    public static String getRequestUrlByRequest(HttpServletRequest request) {
        // Example: URI "/app/tool/page.do" with context "/app" leaves "/tool/page.do", and the
        // slash is dropped next.
        String url = request.getRequestURI().substring(request.getContextPath().length());
        if (url.startsWith("/")) {
            url = url.substring(1);
        }
        if (StringUtils.isNotEmpty(request.getQueryString())) {
            url += "?" + request.getQueryString();
        }
        return url;
    }

}
