package com.fenrivan.ringtoned;

/**
 * XML resource IDs; 2132082688 is 0x7F150000, the first entry of type 0x15.
 */
public final class R$xml {
    public static int backup_rules = 2132082688;
    public static int data_extraction_rules = 2132082689;
    public static int filepaths = 2132082690;
    public static int network_security_config = 2132082693;
    private R$xml() {}
}
