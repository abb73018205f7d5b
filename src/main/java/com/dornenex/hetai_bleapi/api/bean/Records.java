package com.dornenex.hetai_bleapi.api.bean;

/**
 * One weighing as BleHelper decodes it. A record whose values are all 0 stands for a frame that
 * held no usable measurement.
 */
public class Records {

    /** Weight, kg. */
    private float rweight;
    /** Basal metabolic rate, kcal a day. */
    private float rbmr;
    /** Body fat, % of weight. */
    private float rbodyfat;
    /** Bone mass, kg. */
    private float rbone;
    /** Body mass index, kg/m². */
    private float rbmi;
    /** Body water, % of weight. */
    private float rbodywater;
    /** Muscle mass, kg. */
    private float rmuscle;
    /** Visceral fat level. */
    private float rvisceralfat;
    /** Body age in years as the scale works it out; 0 when the scale gives none. */
    private float bodyAge;

    public float getRweight() {
        return rweight;
    }

    public void setRweight(float rweight) {
        this.rweight = rweight;
    }

    public float getRbmr() {
        return rbmr;
    }

    public void setRbmr(float rbmr) {
        this.rbmr = rbmr;
    }

    public float getRbodyfat() {
        return rbodyfat;
    }

    public void setRbodyfat(float rbodyfat) {
        this.rbodyfat = rbodyfat;
    }

    public float getRbone() {
        return rbone;
    }

    public void setRbone(float rbone) {
        this.rbone = rbone;
    }

    public float getRbmi() {
        return rbmi;
    }

    public void setRbmi(float rbmi) {
        this.rbmi = rbmi;
    }

    public float getRbodywater() {
        return rbodywater;
    }

    public void setRbodywater(float rbodywater) {
        this.rbodywater = rbodywater;
    }

    public float getRmuscle() {
        return rmuscle;
    }

    public void setRmuscle(float rmuscle) {
        this.rmuscle = rmuscle;
    }

    public float getRvisceralfat() {
        return rvisceralfat;
    }

    public void setRvisceralfat(float rvisceralfat) {
        this.rvisceralfat = rvisceralfat;
    }

    public float getBodyAge() {
        return bodyAge;
    }

    public void setBodyAge(float bodyAge) {
        this.bodyAge = bodyAge;
    }
}
