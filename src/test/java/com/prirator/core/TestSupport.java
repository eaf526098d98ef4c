/*
 * Builds MessageUtils and SystemEnviromentManager instances, hands them their resources and runs
 * their init steps; the instances are then dropped, because tests read texts and settings through
 * the classes' static methods.
 */
package com.prirator.core;

import com.prirator.core.utils.MessageUtils;

import java.io.IOException;

import org.springframework.core.io.ByteArrayResource;
import org.springframework.core.io.ClassPathResource;
import org.springframework.core.io.Resource;

/**
 * Sets up MessageUtils and SystemEnviromentManager the way an application's beans do.
 */
public class TestSupport {

    /**
     * The shipped validate and exception texts, with field and info texts of the tests' own.
     */
    public static void initMessages() throws IOException {
        initMessages(new ClassPathResource("messages/exception.properties"));
    }

    public static void initMessages(Resource exceptionResource) throws IOException {
        MessageUtils messageUtils = new MessageUtils();
        messageUtils.setValidateResource(new ClassPathResource("messages/validate.properties"));
        messageUtils.setExceptionResource(exceptionResource);
        messageUtils.setFieldResource(text("user.name=Name\ncontact.email=E-mail"));
        messageUtils.setInfoResource(text("greeting=Hello %k, you have %k new messages"));
        messageUtils.init();
    }

    public static void initSettings(String settings) throws IOException {
        SystemEnviromentManager manager = new SystemEnviromentManager();
        manager.setEnviromentResource(text(settings));
        manager.afterPropertiesSet();
    }

    public static Resource text(String text) {
        // getBytes uses the platform default charset; every text passed here is ASCII.
        return new ByteArrayResource(text.getBytes());
    }

}
