package com.fenrivan.ringtoned;

/**
 * Animation resource IDs; 2130771996 is 0x7F01001C: package 0x7F, type 0x01, entry 0x1C.
 */
public final class R$anim {
    public static int dialog_in = 2130771996;
    public static int dialog_out = 2130771997;
    private R$anim() {}
}
