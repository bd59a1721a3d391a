/*
 * Static helpers over collections: a negating comparator, sorting into an immutable copy, dropping
 * the first element or keeping the first n, and the minimum and sum of numbers as doubles.
 */
package net.syvodor.datamining.util;

import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class Collections2 {

  public static <T> Comparator<T> reverse(final Comparator<T> c) {
    return new Comparator<T>() {
      @Override
      public int compare(T o1, T o2) {
        return -c.compare(o1, o2);
      }
    };
  }

  /**
   * Sorts a copy, so the input collection is left unchanged, and Collections.sort is stable, so
   * elements that compare equal keep their input order.
   */
  public static <T> ImmutableList<T> sort(Collection<T> ts, Comparator c) {
    ArrayList<T> result = new ArrayList<>(ts);
    Collections.sort(result, c);
    return ImmutableList.copyOf(result);
  }

  public static <T> List<T> tail(List<T> ts) {
    // Requires a non-empty list: for an empty one the capacity is -1, which the ArrayList
    // constructor rejects.
    ArrayList<T> result = new ArrayList<>(ts.size() - 1);
    Iterator<T> iter = ts.iterator();
    iter.next();
    while (iter.hasNext()) {
      result.add(iter.next());
    }
    return result;
  }

  public static <T> ImmutableList<T> take(ImmutableList<T> ts, int count) {
    // Clamps to the list size, so taking 10 from a 3-element list returns all 3 as a subList view.
    int toTake = Math.min(ts.size(), count);
    return ts.subList(0, toTake);
  }

  public static <N extends Number> double min(Collection<N> numbers) {
    // An empty collection yields positive infinity, while sum yields 0.
    double result = Double.POSITIVE_INFINITY;
    for (Number n : numbers) {
      result = Math.min(result, n.doubleValue());
    }
    return result;
  }

  public static <N extends Number> double sum(Collection<N> numbers) {
    double result = 0;
    for (Number n : numbers) {
      result += n.doubleValue();
    }
    return result;
  }

}
