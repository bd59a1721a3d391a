/*
 * Holds an immutable pair ordered as a tuple: the first values decide the order, and the second
 * values are compared only when the first are equal.
 */
package net.syvodor.datamining.util;

/**
 * Two values ordered by the first, then by the second.
 */
public final class Pair<A extends Comparable<A>, B extends Comparable<B>> implements Comparable<Pair<A, B>> {

  public final A fst;
  public final B snd;

  private Pair(A fst, B snd) {
    this.fst = fst;
    this.snd = snd;
  }

  public static <A extends Comparable<A>, B extends Comparable<B>> Pair<A, B> of(A fst, B snd) {
    return new Pair<>(fst, snd);
  }

  @Override
  public int compareTo(Pair<A, B> that) {
    int result = fst.compareTo(that.fst);
    // Example: (1, "b") sorts before (2, "a"), and (1, "a") sorts before (1, "b").
    return result != 0 ? result : snd.compareTo(that.snd);
  }

}
