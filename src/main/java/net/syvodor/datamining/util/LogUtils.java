/*
 * Replaces every root-logger appender with one console appender writing to standard output. Its
 * layout prints the rendered message and then each line of the throwable's stack, each followed by
 * a newline.
 */
package net.syvodor.datamining.util;

import java.io.OutputStreamWriter;

import org.apache.log4j.ConsoleAppender;
import org.apache.log4j.Layout;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.spi.LoggingEvent;

public class LogUtils {
  public static void initConsoleLogging(String logLevel) {
    // log4j falls back to DEBUG when the string is not a level name.
    Level level = Level.toLevel(logLevel);
    ConsoleAppender console = new ConsoleAppender();
    console.setWriter(new OutputStreamWriter(System.out));
    console.setThreshold(level);
    console.setLayout(new Layout() {
      @Override
      public void activateOptions() {
      }

      // Returning false tells log4j that this layout prints the throwable itself, which format
      // does below.
      @Override
      public boolean ignoresThrowable() {
        return false;
      }

      @Override
      public String format(LoggingEvent event) {
        StringBuilder b = new StringBuilder(512);
        b.append(event.getRenderedMessage()).append('\n');
        String[] throwableStrRep = event.getThrowableStrRep();
        if (throwableStrRep != null) {
          for (String s : throwableStrRep) {
            b.append(s).append('\n');
          }
        }
        return b.toString();
      }
    });
    // Clearing first stops repeated calls from stacking appenders and printing each event more
    // than once.
    Logger.getRootLogger().removeAllAppenders();
    Logger.getRootLogger().addAppender(console);
    Logger.getRootLogger().setLevel(level);
  }
}
