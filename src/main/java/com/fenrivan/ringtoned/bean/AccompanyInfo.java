/*
 * Plain mutable holder for four strings, read and written only through paired getters and setters;
 * nothing validates or links the values, so any of them may be null or empty.
 */
package com.fenrivan.ringtoned.bean;

public class AccompanyInfo {

    private String accompaniment;
    private String vocals;
    private String vocalsName;
    private String accompanimentName;

    public String getAccompaniment() {
        return accompaniment;
    }

    public String getAccompanimentName() {
        return accompanimentName;
    }

    public String getVocals() {
        return vocals;
    }

    public String getVocalsName() {
        return vocalsName;
    }

    public void setAccompaniment(String accompaniment) {
        this.accompaniment = accompaniment;
    }

    public void setAccompanimentName(String accompanimentName) {
        this.accompanimentName = accompanimentName;
    }

    public void setVocals(String vocals) {
        this.vocals = vocals;
    }

    public void setVocalsName(String vocalsName) {
        this.vocalsName = vocalsName;
    }

    @Override
    public String toString() {
        // Values print in declaration order, each inside single quotes, so an empty value prints
        // as vocals='' while a null prints as vocals='null'.
        return "AccompanyInfo{" + "accompaniment='" + accompaniment + '\'' + ", vocals='" + vocals + '\'' + ", vocalsName='" + vocalsName + '\'' + ", accompanimentName='" + accompanimentName + '\'' + '}';
    }
}
