/*
 * Holds one array-resource ID, type byte 0x03, for Resources array lookups.
 */
package com.daltavia.pins_common.ui1;

public final class R$array {
    public static final int gradient_arc_color = 0x7f030004;
}
