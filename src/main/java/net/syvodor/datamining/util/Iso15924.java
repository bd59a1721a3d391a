/*
 * Holds ISO 15924 script codes, read once from the iso15924.csv classpath resource into an
 * immutable lookup map keyed by alpha code and also by alias, plus fifty generated private-use
 * codes. Instances are created only in the static initializer, so each map value is one shared
 * instance. Equality is by identity, hashing is by alpha code, and ordering is by numeric code.
 */
package net.syvodor.datamining.util;

import com.google.common.base.Charsets;
import com.google.common.base.Splitter;
import com.google.common.collect.ImmutableMap;
import com.google.common.io.CharStreams;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.HashMap;
import java.util.Iterator;

public class Iso15924 implements Comparable<Iso15924> {

  public final String alphaCode;
  public final int numericCode;
  public final String englishDescription;
  public final String frenchDescription;
  public final String alias;

  private Iso15924(String alphaCode, int numericCode, String englishDescription, String frenchDescription, String alias) {
    this.alphaCode = alphaCode;
    this.numericCode = numericCode;
    this.englishDescription = englishDescription;
    this.frenchDescription = frenchDescription;
    this.alias = alias;
  }

  /**
   * Orders by numeric code, and any instance compares greater than null.
   */
  @Override
  public int compareTo(Iso15924 that) {
    if (that == null) {
      return Integer.MAX_VALUE;
    }
    return this.numericCode - that.numericCode;
  }

  @Override
  public int hashCode() {
    return alphaCode.hashCode();
  }

  /**
   * Identity is enough because one instance is built per CSV line and is stored under both its
   * alpha code and its alias.
   */
  @Override
  public boolean equals(Object o) {
    return this == o;
  }

  @Override
  public String toString() {
    // Prints the alpha code, then "/alias" when the alias is non-empty, then the English
    // description in parentheses.
    return alphaCode + ("".equals(alias) ? "" : ("/" + alias)) + " (" + englishDescription + ")";
  }


  public static final ImmutableMap<String, Iso15924> codeToIso15924;


  static {
    HashMap<String, Iso15924> map = new HashMap<>();

    Reader reader = new BufferedReader(new InputStreamReader(Iso15924.class.getClassLoader().getResourceAsStream("iso15924.csv"), Charsets.UTF_8));
    try {
      Splitter splitter = Splitter.on(';');
      // initialize ISO 15924 database
      for (String line : CharStreams.readLines(reader)) {
        final String trimmed = line.trim();

        if ("".equals(trimmed)) {
          // allow empty lines
          continue;
        }

        Iterator<String> iterator = splitter.split(trimmed).iterator();
        // Each line needs five ';'-separated fields in the order alpha code, numeric code,
        // English, French, alias. Fewer fields or a non-numeric code throw, and the catch below
        // rethrows as a RuntimeException. Extra fields are ignored.
        Iso15924 iso = new Iso15924(iterator.next().trim(), Integer.parseInt(iterator.next().trim()), iterator.next().trim(), iterator.next().trim(), iterator.next().trim());
        map.put(iso.alphaCode, iso);
        if (!"".equals(iso.alias)) {
          map.put(iso.alias, iso);
        }
      }
      // add private use scripts
      for (int i = 0; i < 50; i++) {
        // Generates Qaaa through Qabx: for i = 27 the third letter is 'a' + 27 / 26 = 'b' and the
        // fourth is 'a' + 27 % 26 = 'b', giving Qabb with numeric code 927. These are put after
        // the CSV rows, so they replace any CSV entry with the same code.
        final String code = "Qa" + Character.toString((char) ('a' + i / 26)) + Character.toString((char) ('a' + (i % 26)));
        map.put(code, new Iso15924(code, 900 + i, "reserved for private use", "réservé à l’usage privé", ""));
      }
    } catch (Exception e) {
      throw new RuntimeException("Cannot initialize ISO 15924 data.", e);
    } finally {
      try {
        reader.close();
      } catch (IOException e) {
        System.err.println("Warning: error closing resource stream for ISO 15924 data.");
        e.printStackTrace();
      }
    }
    codeToIso15924 = ImmutableMap.copyOf(map);
  }

}
