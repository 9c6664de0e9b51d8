/*
 * Declares an empty package-private class with no fields or methods.
 */
package me.relex.circleindicator;

@SuppressWarnings({ "WeakerAccess" })
class a_2 {
}
