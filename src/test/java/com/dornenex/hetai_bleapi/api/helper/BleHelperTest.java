package com.dornenex.hetai_bleapi.api.helper;

import com.dornenex.hetai_bleapi.api.bean.Records;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * The frame rules of BleHelper: what each frame carries, what is worked out, and which frames give
 * an empty record.
 */
public class BleHelperTest {

    private final BleHelper helper = BleHelper.getInstance();

    @Test
    public void profileScaleFrameCarriesTheScalesValuesAndGetsBmiBmrAndWater() {
        // Woman, 160 cm, 40 years: 60.0 kg, 31.0 % fat, 40.0 kg muscle, 2.2 kg bone, visceral 5,
        // body age 32, then a padding byte as the screen leaves it.
        Records records = helper.parseDLScaleMessage("cf02580136019016052000", 160, 0, 40, 0);
        assertRecord(records, 60f, 31f, 40f, 2.2f, 5f, 32f, 23.4f, 1239f, 50.9f);

        // Body age 0 is "none given"; any other 0 spoils the frame, as does a short one.
        assertEquals(0f, helper.parseDLScaleMessage("cf025801360190160500", 160, 0, 40, 0).getBodyAge(), 0f);
        assertEquals(60f, helper.parseDLScaleMessage("cf025801360190160500", 160, 0, 40, 0).getRweight(), 0f);
        assertEmpty(helper.parseDLScaleMessage("cf000001360190160520", 160, 0, 40, 0));
        assertEmpty(helper.parseDLScaleMessage("cf025801360190000520", 160, 0, 40, 0));
        assertEmpty(helper.parseDLScaleMessage("cf025801360190160020", 160, 0, 40, 0));
        assertEmpty(helper.parseDLScaleMessage("cf02580136019016", 160, 0, 40, 0));
    }

    @Test
    public void healthScaleFrameCarriesGramsAndTheRestIsWorkedOut() {
        // Man, 170 cm, 30 years, 70 000 g: Deurenberg fat 19.77 %, fat-free 56.16 kg.
        Records records = helper.parseScaleData("030600011170", 170, 1, 30, 0);
        assertRecord(records, 70f, 19.8f, 52.3f, 3.8f, 10f, 0f, 24.2f, 1618f, 59.2f);

        // Zero weight; a lean 10-year-old boy whose Deurenberg fat comes out below 0; a short frame.
        assertEmpty(helper.parseScaleData("030600000000", 170, 1, 30, 0));
        assertEmpty(helper.parseScaleData("030600005dc0", 150, 1, 10, 0));
        assertEmpty(helper.parseScaleData("0306000111", 170, 1, 30, 0));
    }

    private static void assertRecord(Records r, float weight, float fat, float muscle, float bone, float visceral,
                                     float bodyAge, float bmi, float bmr, float water) {
        assertEquals(weight, r.getRweight(), 0.001f);
        assertEquals(fat, r.getRbodyfat(), 0.001f);
        assertEquals(muscle, r.getRmuscle(), 0.001f);
        assertEquals(bone, r.getRbone(), 0.001f);
        assertEquals(visceral, r.getRvisceralfat(), 0.001f);
        assertEquals(bodyAge, r.getBodyAge(), 0.001f);
        assertEquals(bmi, r.getRbmi(), 0.001f);
        assertEquals(bmr, r.getRbmr(), 0.001f);
        assertEquals(water, r.getRbodywater(), 0.001f);
    }

    private static void assertEmpty(Records r) {
        assertRecord(r, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f);
    }
}
