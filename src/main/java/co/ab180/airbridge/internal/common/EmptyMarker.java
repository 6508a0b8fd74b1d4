/*
 * Declares an abstract class with no members, usable only when extended.
 */
package co.ab180.airbridge.internal.common;

public abstract class EmptyMarker {
}
