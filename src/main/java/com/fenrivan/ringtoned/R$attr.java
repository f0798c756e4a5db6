package com.fenrivan.ringtoned;

/**
 * Attribute IDs; 2130968620 is 0x7F04002C: package 0x7F, type 0x04, entry 0x2C. The R$styleable
 * arrays repeat these numbers, so any change here has to match them.
 */
public final class R$attr {
    public static int alignOnlyOneLine = 2130968620;
    public static int epvMaxShowNum = 2130969000;
    public static int epvRecycleMode = 2130969001;
    public static int epvTextColor = 2130969002;
    public static int epvTextMaxScale = 2130969003;
    public static int epvTextMinAlpha = 2130969004;
    public static int epvTextPadding = 2130969005;
    public static int epvTextSize = 2130969006;
    public static int leftThumbDrawable = 2130969268;
    public static int leftThumbIndex = 2130969269;
    public static int lineColor = 2130969274;
    public static int lineHeight = 2130969275;
    public static int maskColor = 2130969321;
    public static int rightThumbDrawable = 2130969522;
    public static int rightThumbIndex = 2130969523;
    public static int thumbWidth = 2130969744;
    public static int tickCount = 2130969748;
    private R$attr() {}
}
