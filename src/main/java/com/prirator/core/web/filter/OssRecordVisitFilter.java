/*
 * Servlet filter that watches for requests from configured client addresses and logs the requested
 * URL for each match. It never changes or blocks the request, so every request reaches the rest of
 * the chain. init may replace the default watch list with the trimmed "targetIp" init parameter.
 * doFilter resolves the visitor address through HtmlUtils and asks isContainTargetIp whether any
 * semicolon-separated entry matches it.
 */
package com.prirator.core.web.filter;

import com.prirator.core.SystemEnviromentManager;
import com.prirator.core.utils.HtmlUtils;
import com.prirator.core.utils.StringUtils;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 监测访问IP的过滤器，根据配置的IP进行监测并记录对应IP的访问URL
 * 
 */
public class OssRecordVisitFilter implements Filter {
    /**
     * Default watch list, used when the init parameter is absent or empty; several entries are
     * separated by semicolons.
     */
    private String targetIp = "192.168.1.58";
    private FilterConfig config;
    
    protected Log log = LogFactory.getLog(SystemEnviromentManager.getEnviromentProperty(
            "app.service.log.root",
            OssRecordVisitFilter.class.getName()));

    @Override
    public void destroy() {
    }

    @Override
    public void doFilter(ServletRequest request, ServletResponse response,
            FilterChain chain) throws IOException, ServletException {
        // Non-HTTP requests fail here with an exception instead of being passed on, since the
        // address lookup needs an HttpServletRequest.
        if (!(request instanceof HttpServletRequest)
                || !(response instanceof HttpServletResponse)) {
            throw new ServletException("request or response is not http type");
        }
        HttpServletRequest httpRequest = (HttpServletRequest) request;
        String visitorIp = HtmlUtils.getRealIp4SSO(httpRequest);
        if (isContainTargetIp(visitorIp)) {
            log.error(visitorIp + "："  + HtmlUtils.getRequestUrlByRequest(httpRequest));
        }
        // Runs for matching and non-matching visitors alike, so logging never changes what the
        // client receives.
        chain.doFilter(request, response);
    }
    
    private boolean isContainTargetIp(String visitorIp) {
        if (StringUtils.isNotEmpty(this.targetIp)) {
            // Entries are checked in order and the first match returns true; an empty list returns
            // false without checking anything.
            for (String ti : this.targetIp.split(";")) {
                if (StringUtils.isContained(ti, visitorIp)) {
                    return true;
                }
            }
        }
        return false;
    }
    

    @Override
    public void init(FilterConfig filterConfig) throws ServletException {
        this.config = filterConfig;
        // Only a non-empty parameter overrides the default, so an empty value keeps the built-in
        // list.
        if (StringUtils.isNotEmpty(this.config.getInitParameter("targetIp"))) {
            this.targetIp = StringUtils.trim(this.config.getInitParameter("targetIp"));
        }
    }
}
