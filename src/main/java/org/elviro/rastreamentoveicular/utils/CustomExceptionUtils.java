/*
 * Declares a checked Exception subclass that carries only a message, with no cause.
 */
package org.elviro.rastreamentoveicular.utils;

/**
 * Holds the app's own exception, thrown to give Crashlytics a trace with a built message.
 */
public class CustomExceptionUtils {

    public static class CustomException extends Exception {
        public CustomException(String message) {
            super(message);
        }
    }
}
