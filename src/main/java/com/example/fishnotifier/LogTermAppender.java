/*
 * Forwards the formatted text of each log event that reaches the root logger to a callback, so
 * that client log output can be scanned for phrases. registrar builds and starts the appender,
 * then attaches it to the active Log4j configuration.
 */
package com.example.fishnotifier;

import java.util.function.Consumer;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.core.LogEvent;
import org.apache.logging.log4j.core.LoggerContext;
import org.apache.logging.log4j.core.appender.AbstractAppender;
import org.apache.logging.log4j.core.config.Configuration;
import org.apache.logging.log4j.core.config.Property;
import org.apache.logging.log4j.core.layout.PatternLayout;

public final class LogTermAppender extends AbstractAppender {

    private final Consumer<String> callback;

    private LogTermAppender(Consumer<String> callback) {
        super("TermWatchAppender", null, PatternLayout.createDefaultLayout(), false, Property.EMPTY_ARRAY);
        this.callback = callback;
    }

    @Override
    public void append(LogEvent event) {
        try {
            // Only the message text is passed, not the layout output, so timestamps and logger
            // names are absent.
            callback.accept(event.getMessage().getFormattedMessage());

        } catch (Exception ignored) {
            // Failures in the callback must not disturb logging
        }
    }

    public static void registrar(Consumer<String> callback) {
        LoggerContext context = (LoggerContext) LogManager.getContext(false);
        Configuration config = context.getConfiguration();
        LogTermAppender appender = new LogTermAppender(callback);
        appender.start();
        config.addAppender(appender);
        // A null level and a null filter mean every event that reaches the root logger is
        // delivered; updateLoggers then makes existing loggers apply the change.
        config.getRootLogger().addAppender(appender, null, null);
        context.updateLoggers();
    }
}
