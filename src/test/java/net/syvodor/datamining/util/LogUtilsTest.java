/*
 * Redirects System.out into a buffer to capture what console logging writes, and restores it in
 * finally so that later tests still print.
 */
package net.syvodor.datamining.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.apache.log4j.Logger;
import org.junit.Test;

public class LogUtilsTest {

  @Test
  public void writesBareMessagesAtTheThresholdAndOnlyOnce() {
    PrintStream stdout = System.out;
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    System.setOut(new PrintStream(out, true));
    try {
      Logger logger = Logger.getLogger(LogUtilsTest.class);
      LogUtils.initConsoleLogging("WARN");
      logger.info("dropped");
      logger.warn("careful");
      logger.error("failed", new IllegalStateException("cause"));
      String written = out.toString();
      // Messages are written bare, with no level, time or logger prefix, and a throwable's stack
      // trace follows its message.
      assertTrue(written, written.startsWith("careful\nfailed\njava.lang.IllegalStateException: cause\n\tat "));
      assertTrue(written, !written.contains("dropped"));

      LogUtils.initConsoleLogging("NO_SUCH_LEVEL");
      out.reset();
      logger.debug("debug");
      logger.warn("once");
      // An unrecognised level name lets DEBUG through. The single "once" line shows that a message
      // is written only once after a second initialisation.
      assertEquals("debug\nonce\n", out.toString());
    } finally {
      System.setOut(stdout);
    }
  }

}
