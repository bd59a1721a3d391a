/*
 * Maps Unicode code points to ISO 15924 scripts, and languages to scripts, loading everything once
 * in the static initializer from the Scripts.txt and langToScript.csv classpath resources.
 * Scripts.txt lines are parsed into hex ranges, and adjacent ranges of the same script are merged.
 * The merged ranges are kept in a TreeMap, then copied into three parallel arrays in which index i
 * holds the start, end and script of one range. Every script lookup goes through
 * Iso15924.codeToIso15924, so that class is initialized first, and a bad data line aborts class
 * initialization with a RuntimeException.
 */
package net.syvodor.datamining.util;

import com.google.common.base.Charsets;
import com.google.common.base.Splitter;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.ImmutableSortedSet;
import com.google.common.io.CharStreams;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public final class UnicodeScript {

  /**
   * Filled in the TreeMap's key order: the code points from startIdxs[i] to endIdxs[i], inclusive,
   * belong to scripts[i].
   */
  private static final int[] startIdxs;
  private static final int[] endIdxs;
  private static final Iso15924[] scripts;

  /**
   * Each of these is null if its code is absent from the Iso15924 map, because Map.get returns
   * null for a missing key.
   */
  public static final Iso15924 unknown = Iso15924.codeToIso15924.get("Zzzz");
  public static final Iso15924 common = Iso15924.codeToIso15924.get("Zyyy");
  public static final Iso15924 inherit = Iso15924.codeToIso15924.get("Zinh");
  public static final Iso15924 hans = Iso15924.codeToIso15924.get("Hans");
  public static final Iso15924 hant = Iso15924.codeToIso15924.get("Hant");
  public static final Iso15924 hani = Iso15924.codeToIso15924.get("Hani");
  public static final Iso15924 hira = Iso15924.codeToIso15924.get("Hira");
  public static final Iso15924 kana = Iso15924.codeToIso15924.get("Kana");
  public static final Iso15924 hang = Iso15924.codeToIso15924.get("Hang");
  public static final Iso15924 latn = Iso15924.codeToIso15924.get("Latn");
  public static final Iso15924 cyrl = Iso15924.codeToIso15924.get("Cyrl");
  public static final Iso15924 arab = Iso15924.codeToIso15924.get("Arab");
  public static final Iso15924 deva = Iso15924.codeToIso15924.get("Deva");

  public static final ImmutableMultimap<Iso15924, String> scriptToLang;
  public static final ImmutableMap<String, Iso15924> langToScript;

  /**
   * Qaaa is the first generated private-use code in Iso15924, and getNGramLength gives it length
   * 3.
   */
  private static final Iso15924 cjk = Iso15924.codeToIso15924.get("Qaaa");

  /**
   * Ordered by Iso15924.compareTo, that is by numeric code, and holds each script once even when
   * it owns many ranges.
   */
  public static final ImmutableSortedSet<Iso15924> unicodeScripts;


  static {
    TreeMap<Pair<Integer, Integer>, Iso15924> ranges = new TreeMap<>();

    Reader reader = new BufferedReader(new InputStreamReader(UnicodeScript.class.getClassLoader().getResourceAsStream("Scripts.txt"), Charsets.UTF_8));
    try {
      Splitter splitter = Splitter.on(';');

      // State of the range being built: its script and its inclusive bounds. rangeEnd -1 means no
      // range is open yet, so the first data line never stores anything.
      String currentScript = "";
      int rangeStart = -1;
      int rangeEnd = -1;

      // read Unicode script ranges, merging adjacent ranges of the same script
      int lineNumber = 0;
      for (String line : CharStreams.readLines(reader)) {
        lineNumber += 1;

        // Text after '#' is a comment, so "0041..005A ; X # note" keeps only "0041..005A ; X".
        final int commentStart = line.indexOf('#');
        final String content = (commentStart == -1 ? line : line.substring(0, commentStart)).trim();

        if ("".equals(content)) {
          // allow empty lines
          continue;
        }

        Iterator<String> iterator = splitter.split(content).iterator();
        int[] range = parseRange(iterator.next());
        String scriptCode = iterator.next().trim();

        if (range[0] < 0 || range[1] < 0 || range[1] < range[0]) {
          throw new RuntimeException(String.format("Invalid range [%x,%x] in line %d",range[0], range[1], lineNumber));
        }

        // Example: "0000..001F ; X" followed by "0020 ; X" passes 0x1F + 1 == 0x20 with the same
        // script, so the open range grows to [0x0, 0x20]. A following "0022 ; X" fails the check
        // because 0x21 != 0x22, so [0x0, 0x20] is stored and a new range starts at 0x22.
        if (rangeEnd + 1 != range[0] || !currentScript.equals(scriptCode)) {
          // store current range
          if (rangeEnd != -1) {
            ranges.put(Pair.of(rangeStart, rangeEnd), getIso(currentScript, lineNumber));
          }
          // start new range
          rangeStart = range[0];
        }
        rangeEnd = range[1];
        currentScript = scriptCode;
      }
      // store last range
      ranges.put(Pair.of(rangeStart, rangeEnd), getIso(currentScript, lineNumber));
    } catch (Exception e) {
      throw new RuntimeException("Cannot initialize Unicode Script data.", e);
    } finally {
      try {
        reader.close();
      } catch (IOException e) {
        System.err.println("Warning: error closing resource stream for Unicode data.");
        e.printStackTrace();
      }
    }

    // Index i in all three arrays refers to the same merged range.
    startIdxs = new int[ranges.size()];
    endIdxs = new int[ranges.size()];
    scripts = new Iso15924[ranges.size()];
    ImmutableSortedSet.Builder<Iso15924> scriptSetBuilder = ImmutableSortedSet.naturalOrder();

    int idx = 0;
    for (Map.Entry<Pair<Integer, Integer>, Iso15924> entry : ranges.entrySet()) {
      startIdxs[idx] = entry.getKey().fst;
      endIdxs[idx] = entry.getKey().snd;
      scripts[idx] = entry.getValue();
      scriptSetBuilder.add(entry.getValue());
      idx += 1;
    }

    unicodeScripts = scriptSetBuilder.build();


    Reader langReader = new BufferedReader(new InputStreamReader(UnicodeScript.class.getClassLoader().getResourceAsStream("langToScript.csv"), Charsets.UTF_8));
    try {
      Splitter splitter = Splitter.on(';');

      ImmutableMultimap.Builder<Iso15924, String> multimapBuilder = ImmutableMultimap.builder();
      ImmutableMap.Builder<String, Iso15924> mapBuilder = ImmutableMap.builder();

      // read language to script mapping
      for (String line : CharStreams.readLines(langReader)) {
        final String trimmed = line.trim();

        if ("".equals(trimmed)) {
          // allow empty lines
          continue;
        }

        Iterator<String> iterator = splitter.split(trimmed).iterator();
        String lang = iterator.next().trim();
        String script = iterator.next().trim();

        // An unknown script code gives null, which the Guava builders reject with a
        // NullPointerException. A language listed twice makes mapBuilder.build throw. Either error
        // becomes the RuntimeException below.
        Iso15924 iso = Iso15924.codeToIso15924.get(script);
        // scriptToLang gathers every language per script, while langToScript keeps one script per
        // language.
        multimapBuilder.put(iso, lang);
        mapBuilder.put(lang, iso);
      }

      scriptToLang = multimapBuilder.build();
      langToScript = mapBuilder.build();
    } catch (Exception e) {
      throw new RuntimeException("Cannot initialize lang<->script data.", e);
    } finally {
      try {
        langReader.close();
      } catch (IOException e) {
        System.err.println("Warning: error closing resource stream for script->lang data.");
        e.printStackTrace();
      }
    }
  }

  private UnicodeScript() {
    // prevent instantiation
  }

  private static Iso15924 getIso(String id, int lineCounter) {
    Iso15924 script = Iso15924.codeToIso15924.get(id);
    if (script == null) {
      // The caller passes the number of the line that closed the range, so the message points at
      // the line before it.
      throw new RuntimeException("Could not read unicode script data: " + id + " in line " + (lineCounter - 1));
    }
    return script;
  }

  private static int[] parseRange(String range) {
    final String trimmed = range.trim();
    final int dotIndex = trimmed.indexOf("..");
    // Parses hex, either a single code point or "start..end": "0041..005A" gives {0x41, 0x5A} and
    // "00AA" gives {0xAA, 0xAA}.
    final int rangeStart = dotIndex == -1 ? Integer.parseInt(trimmed, 16) : Integer.parseInt(trimmed.substring(0, dotIndex), 16);
    final int rangeEnd = dotIndex == -1 ? rangeStart : Integer.parseInt(trimmed.substring(dotIndex + 2), 16);
    return new int[] { rangeStart, rangeEnd };
  }

  /**
   * Number of adjacent characters (characters, not two byte units) typically used for n-gram
   * guessing.
   *
   * @param script script
   * @return number of characters
   */
  public static int getNGramLength(Iso15924 script) {
    // Compared by reference, which matches the identity-based equals of Iso15924. A script not
    // listed here, including null, gets 2.
    if (script == latn) {
      return 6;
    }
    if (script == cyrl) {
      return 5;
    }
    if (script == arab) {
      return 4;
    }
    if (script == deva) {
      return 4;
    }
    if (script == cjk) {
      return 3;
    }
    return 2;
  }

}
