/*
 * For each command-line argument, logs the matching script's numeric code, French name, n-gram
 * length and sorted languages, or notes that the code is unknown. It then logs how many scripts
 * the Unicode set holds.
 */
package net.syvodor.datamining.util;

import com.google.common.collect.Ordering;

import org.apache.log4j.Logger;

/**
 * Shows the library at work on the ISO 15924 codes or Unicode aliases given as arguments; not a
 * test, and not in the jar. The README gives the command that runs it.
 */
public class Example {

  public static void main(String[] args) {
    LogUtils.initConsoleLogging("INFO");
    Logger logger = Logger.getLogger(Example.class);
    for (String arg : args) {
      Iso15924 script = Iso15924.codeToIso15924.get(arg);
      if (script == null) {
        logger.info(arg + ": unknown script code");
        continue;
      }
      // Collections2.sort builds a new list, so the shared scriptToLang entry is not reordered by
      // printing it.
      logger.info(script + ": numeric code " + script.numericCode + ", French name \"" + script.frenchDescription
          + "\", n-gram length " + UnicodeScript.getNGramLength(script)
          + ", languages " + Collections2.sort(UnicodeScript.scriptToLang.get(script), Ordering.natural()));
    }
    logger.info(UnicodeScript.unicodeScripts.size() + " scripts in Unicode's Scripts.txt");
  }

}
