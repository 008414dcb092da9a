/*
 * Class with no members, holding no state and defining no behaviour.
 */
package com.fensalix.bfolders.base;

public class EmptyMarker {

}
