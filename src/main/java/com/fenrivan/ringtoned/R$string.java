package com.fenrivan.ringtoned;

/**
 * String resource IDs; app_name is 0x7F12001C: type 0x12, entry 0x1C.
 */
public final class R$string {
    public static int app_name = 2131886108;
    private R$string() {}
}
