/*
 * Checks the script tables in UnicodeScript: which ISO 15924 scripts are in the Unicode set and
 * how that set is sorted, the mapping between language codes and scripts in both directions, and
 * the n-gram length chosen for each script.
 */
package net.syvodor.datamining.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Map;

import org.junit.Test;

public class UnicodeScriptTest {

  private static final Map<String, Iso15924> codes = Iso15924.codeToIso15924;

  @Test
  public void holdsTheScriptsThatUnicodeAssignsInNumericOrder() {
    for (String code : new String[] { "Latn", "Cyrl", "Hani", "Zyyy", "Zinh" }) {
      assertTrue(code, UnicodeScript.unicodeScripts.contains(codes.get(code)));
    }
    // Hans and Zzzz have ISO entries but are left out of the set, so the set is not every known
    // code.
    assertFalse(UnicodeScript.unicodeScripts.contains(codes.get("Hans")));
    assertFalse(UnicodeScript.unicodeScripts.contains(codes.get("Zzzz")));
    // first and last follow the numeric-code order of Iso15924, so Zyyy, with the highest code in
    // the set, comes last.
    assertSame(codes.get("Xsux"), UnicodeScript.unicodeScripts.first());
    assertSame(codes.get("Zyyy"), UnicodeScript.unicodeScripts.last());
  }

  @Test
  public void mapsLanguagesAndScriptsBothWays() {
    assertSame(UnicodeScript.cyrl, UnicodeScript.langToScript.get("ru"));
    assertTrue(UnicodeScript.scriptToLang.get(UnicodeScript.cyrl).containsAll(Arrays.asList("ru", "uk")));
    assertNull(UnicodeScript.langToScript.get("xx"));
  }

  @Test
  public void nGramLengthDependsOnTheScript() {
    // Looking up by the alias Latin gives the same script as Latn.
    assertEquals(6, UnicodeScript.getNGramLength(codes.get("Latin")));
    assertEquals(5, UnicodeScript.getNGramLength(codes.get("Cyrl")));
    assertEquals(4, UnicodeScript.getNGramLength(codes.get("Arab")));
    assertEquals(4, UnicodeScript.getNGramLength(codes.get("Deva")));
    assertEquals(3, UnicodeScript.getNGramLength(codes.get("Qaaa")));
    assertEquals(2, UnicodeScript.getNGramLength(codes.get("Hans")));
    // Private-use and other scripts get shorter lengths, and a null script gives 2, the same as
    // Hans, rather than throwing.
    assertEquals(2, UnicodeScript.getNGramLength(null));
  }

}
