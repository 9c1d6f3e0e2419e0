package org.ahocorasick.a;

/**
 * Empty class with no members beyond the implicit no-argument constructor.
 */
public class a_2 {
}
