/*
 * Checks the list helpers in Collections2 on small fixed inputs: sorting into a new immutable
 * list, dropping the head, taking a prefix, and reducing mixed Number types to a double minimum
 * and sum.
 */
package net.syvodor.datamining.util;

import static org.junit.Assert.assertEquals;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Ordering;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class Collections2Test {

  @Test
  public void sortsACopyInReverseOrderAndRejectsNull() {
    List<Integer> numbers = new ArrayList<>(Arrays.asList(2, 3, 1));
    // The result is in descending order, and the next assertion shows that the input list keeps
    // its original order.
    ImmutableList<Integer> sorted = Collections2.sort(numbers, Collections2.reverse(Ordering.<Integer>natural()));
    assertEquals(ImmutableList.of(3, 2, 1), sorted);
    assertEquals(Arrays.asList(2, 3, 1), numbers);
    try {
      // The comparator accepts null through nullsFirst, so the NullPointerException must come from
      // sort refusing null elements, not from the comparison.
      Collections2.sort(Arrays.asList(1, null), Ordering.natural().nullsFirst());
      throw new AssertionError("a null element must be rejected");
    } catch (NullPointerException expected) {
    }
  }

  @Test
  public void tailAndTake() {
    assertEquals(Arrays.asList("b", "c"), Collections2.tail(Arrays.asList("a", "b", "c")));
    try {
      Collections2.tail(Collections.emptyList());
      throw new AssertionError("the tail of an empty list must throw");
    } catch (IllegalArgumentException expected) {
    }
    ImmutableList<String> letters = ImmutableList.of("a", "b", "c");
    assertEquals(ImmutableList.of("a", "b"), Collections2.take(letters, 2));
    // Asking for more elements than the list holds returns the whole list rather than failing.
    assertEquals(letters, Collections2.take(letters, 5));
  }

  @Test
  public void minAndSumOverMixedNumbers() {
    // An empty list yields positive infinity, which is the identity for a minimum, rather than
    // throwing.
    assertEquals(Double.POSITIVE_INFINITY, Collections2.min(Collections.<Integer>emptyList()), 0);
    List<Number> mixed = Arrays.<Number>asList(3, 1.5f, -2L, 0.25);
    assertEquals(-2, Collections2.min(mixed), 0);
    // Sum: 3 + 1.5 - 2 + 0.25 = 2.75, compared within 1e-9 because the result is a double.
    assertEquals(2.75, Collections2.sum(mixed), 1e-9);
  }

}
