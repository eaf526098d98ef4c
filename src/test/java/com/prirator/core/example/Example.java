/*
 * Loads the validate and exception texts into MessageUtils, then validates each command-line value
 * on its own in binding mode under the name "value". For each value it prints one ok line, or one
 * line per filed error.
 */
package com.prirator.core.example;

import com.prirator.core.utils.MessageUtils;
import com.prirator.core.validate.FieldError;
import com.prirator.core.validate.OssErrors;
import com.prirator.core.validate.OssValidator;

import org.springframework.core.io.ByteArrayResource;
import org.springframework.core.io.ClassPathResource;

/**
 * Checks each value after the first argument against the comma-separated types of the first,
 * e.g. "EMAIL,NOT_EMPTY a@b.com not-an-email", and prints "ok" or the messages of its errors.
 */
public class Example {

    public static void main(String[] args) throws Exception {
        if (args.length < 2) {
            System.err.println("usage: Example TYPE[,TYPE...] VALUE...");
            // Exits before the loop, which reads args[0] as the list of types.
            System.exit(1);
        }
        MessageUtils messageUtils = new MessageUtils();
        messageUtils.setValidateResource(new ClassPathResource("messages/validate.properties"));
        messageUtils.setExceptionResource(new ClassPathResource("messages/exception.properties"));
        // No field or info texts are needed, since binding-mode messages carry only the validator
        // text.
        messageUtils.setFieldResource(new ByteArrayResource(new byte[0]));
        messageUtils.setInfoResource(new ByteArrayResource(new byte[0]));
        messageUtils.init();

        for (int i = 1; i < args.length; i++) {
            OssErrors errors = OssValidator.validate("value", new String[] { args[i] }, args[0]);
            if (!errors.hasErrors()) {
                System.out.println(args[i] + ": ok");
            }
            for (FieldError error : errors.getFieldErrors()) {
                // getRejectedValue holds the validator text, which starts with a space, e.g.
                // "not-an-email: is not a valid e-mail address".
                System.out.println(args[i] + ":" + error.getRejectedValue());
            }
        }
    }

}
