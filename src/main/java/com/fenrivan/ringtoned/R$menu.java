package com.fenrivan.ringtoned;

/**
 * Menu resource IDs; 2131623936 is 0x7F0E0000, the first entry of type 0x0E.
 */
public final class R$menu {
    public static int menu_export = 2131623936;
    public static int menu_select_file = 2131623937;
    public static int menu_select_line = 2131623938;
    private R$menu() {}
}
