package com.fenrivan.ringtoned;

/**
 * Attribute arrays for custom views. Each array holds attr IDs in ascending order, and each index
 * constant is that attribute's position in its array. AlignTextView's single entry equals
 * R$attr.alignOnlyOneLine.
 */
public final class R$styleable {
    public static int[] AlignTextView = {2130968620};
    public static int AlignTextView_alignOnlyOneLine = 0;
    public static int[] EasyPickerView = {2130969000, 2130969001, 2130969002, 2130969003, 2130969004, 2130969005, 2130969006};
    public static int EasyPickerView_epvMaxShowNum = 0;
    public static int EasyPickerView_epvRecycleMode = 1;
    public static int EasyPickerView_epvTextColor = 2;
    public static int EasyPickerView_epvTextMaxScale = 3;
    public static int EasyPickerView_epvTextMinAlpha = 4;
    public static int EasyPickerView_epvTextPadding = 5;
    public static int EasyPickerView_epvTextSize = 6;
    /**
     * Index 5 holds minSeparation (2130969383) and index 10 holds values (2130969810). Moving any
     * entry without renumbering the constants makes a TypedArray read the wrong attribute.
     */
    public static int[] RangeSlider = {2130969268, 2130969269, 2130969274, 2130969275, 2130969321, 2130969383, 2130969522, 2130969523, 2130969744, 2130969748, 2130969810};
    public static int RangeSlider_leftThumbDrawable = 0;
    public static int RangeSlider_leftThumbIndex = 1;
    public static int RangeSlider_lineColor = 2;
    public static int RangeSlider_lineHeight = 3;
    public static int RangeSlider_maskColor = 4;
    public static int RangeSlider_minSeparation = 5;
    public static int RangeSlider_rightThumbDrawable = 6;
    public static int RangeSlider_rightThumbIndex = 7;
    public static int RangeSlider_thumbWidth = 8;
    public static int RangeSlider_tickCount = 9;
    public static int RangeSlider_values = 10;
    private R$styleable() {}
}
