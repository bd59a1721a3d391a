/*
 * Checks lookups in the static codeToIso15924 map: a code and its alias resolve to the same
 * instance, unknown codes give null, and private-use codes are present and ordered by numeric
 * code.
 */
package net.syvodor.datamining.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class Iso15924Test {

  @Test
  public void looksUpByAlphaCodeAndAlias() {
    Iso15924 cyrl = Iso15924.codeToIso15924.get("Cyrl");
    assertSame(cyrl, Iso15924.codeToIso15924.get("Cyrillic"));
    assertEquals(220, cyrl.numericCode);
    assertEquals("Cyrillic", cyrl.englishDescription);
    assertEquals("cyrillique", cyrl.frenchDescription);
    // toString joins the code and its alias with a slash and appends the English description in
    // parentheses. Hans has no alias, so only the code appears.
    assertEquals("Cyrl/Cyrillic (Cyrillic)", cyrl.toString());
    assertEquals("Hans (Han (Simplified variant))", Iso15924.codeToIso15924.get("Hans").toString());
    assertNull(Iso15924.codeToIso15924.get("Xyzw"));
  }

  @Test
  public void addsPrivateUseCodesAndOrdersByNumericCode() {
    Iso15924 qaaa = Iso15924.codeToIso15924.get("Qaaa");
    Iso15924 qabx = Iso15924.codeToIso15924.get("Qabx");
    assertEquals(900, qaaa.numericCode);
    assertEquals(949, qabx.numericCode);
    assertEquals("réservé à l’usage privé", qabx.frenchDescription);
    // Ordering follows the numeric code, not the alphabetic code, which would put Cyrl first.
    assertTrue(Iso15924.codeToIso15924.get("Latn").compareTo(Iso15924.codeToIso15924.get("Cyrl")) < 0);
    assertTrue(qabx.compareTo(qaaa) > 0);
  }

}
