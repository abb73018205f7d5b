package com.dornenex.hetai_bleapi.api.helper;

import com.dornenex.hetai_bleapi.api.bean.Records;
import com.dornenex.hetai_bleapi.api.service.BluetoothLeService;

/**
 * Builds the commands the app sends to a scale and decodes the frames a scale sends back.
 *
 * <p>Frames travel as bytes on the characteristics of BluetoolUtil and reach this class as hex, two
 * characters a byte. Numbers of more than one byte are unsigned and big-endian. The screen keeps
 * only the first 11 bytes of a 20-byte notification and drops anything of 5 bytes or fewer, so
 * every frame a scale sends has 6 to 11 bytes; bytes after a frame's end are padding.
 *
 * <p><b>Profile scale</b> (a name not starting with "heal"): it works out body composition itself,
 * from the profile the app sends it.
 * <pre>
 * profile command, app to scale, 7 bytes (getUserInfo)
 *   0     0xC0  profile command
 *   1     user slot on the scale
 *   2     sex: 0 female, 1 male
 *   3     level: 0 ordinary, 1 athlete
 *   4     height, cm
 *   5     age, years
 *   6     display unit (Units code)
 * measurement, scale to app, 10 bytes (parseDLScaleMessage)
 *   0     0xCF  measurement
 *   1-2   weight, 0.1 kg
 *   3-4   body fat, 0.1 %
 *   5-6   muscle mass, 0.1 kg
 *   7     bone mass, 0.1 kg
 *   8     visceral fat level
 *   9     body age, years
 * </pre>
 *
 * <p><b>Health scale</b> (a name starting with "heal", such as "HealthScale"; the scan only reports
 * names holding "scale"): it only weighs. Its frames are [type][length of the whole frame in
 * bytes][data].
 * <pre>
 * start weighing, app to scale, 3 bytes (assemblyAliData)
 *   0     0x03  weighing
 *   1     0x03  length
 *   2     display unit (Units code)
 * final weight, scale to app, 6 bytes (parseScaleData)
 *   0     0x03  weighing
 *   1     0x06  length
 *   2-5   weight, g
 * </pre>
 * The health scale sends weighings with notifications switched to indications (listenAliScale).
 *
 * <p>What a frame does not carry is worked out from weight, height, sex (0 female, 1 male) and age:
 * <ul>
 * <li>BMI = weight / height² (kg, m; Quetelet);</li>
 * <li>basal metabolic rate, Mifflin–St Jeor (1990): 10 × kg + 6.25 × cm − 5 × age + 5 (male) or
 * − 161 (female);</li>
 * <li>body fat %, Deurenberg, Weststrate and Seidell (1991): 1.2 × BMI + 0.23 × age − 10.8 × sex
 * − 5.4;</li>
 * <li>from fat-free mass (weight less fat), after Brozek et al. (1963), whose reference fat-free
 * body is 73.8 % water and 6.8 % mineral: body water = 73.8 % of fat-free mass, bone mass = 6.8 %
 * of it, muscle mass = the rest of it (soft lean mass);</li>
 * <li>visceral fat level: no published equation gives it from these four values, so it is
 * estimated from body fat, scaled so that 20 % (male) or 30 % (female), about the top of a healthy
 * body fat, meets level 10 (Constants.VF_LIMIT); at least level 1.</li>
 * </ul>
 * Values worked out are kept to one decimal, the metabolic rate to whole kcal.
 *
 * <p>A frame that is too short, or in which any value, carried or worked out, is not above 0 gives
 * an empty record (all 0): the screen shows that as a reading error. Body age is the exception: 0
 * there means the scale gives none, and the screen works it out.
 */
public class BleHelper {

    private static final int PROFILE_COMMAND = 0xC0;
    private static final int DL_FRAME_LENGTH = 10;
    private static final int ALI_FRAME_LENGTH = 6;

    private static final BleHelper INSTANCE = new BleHelper();

    private BleHelper() {
    }

    public static BleHelper getInstance() {
        return INSTANCE;
    }

    /**
     * The profile command (see the class comment).
     *
     * @param userSlot user slot on the scale
     * @param sex      0 female, 1 male
     * @param level    0 ordinary, 1 athlete
     * @param height   cm
     * @param age      years
     * @param unit     display unit code
     */
    public static String getUserInfo(int userSlot, int sex, int level, int height, int age, int unit) {
        return toHex(new byte[]{(byte) PROFILE_COMMAND, (byte) userSlot, (byte) sex, (byte) level,
                (byte) height, (byte) age, (byte) unit});
    }

    /**
     * A health-scale command of the given type carrying the display unit (see the class comment).
     *
     * @param unitCode display unit code
     * @param type     frame type as two hex digits, "03" to start a weighing
     */
    public String assemblyAliData(int unitCode, String type) {
        return toHex(new byte[]{(byte) Integer.parseInt(type, 16), 3, (byte) unitCode});
    }

    /**
     * Switches the health scale's frames to indications.
     */
    public void listenAliScale(BluetoothLeService service) {
        service.enableScaleData(true);
    }

    /**
     * Writes a command given as hex to the scale.
     */
    public void sendDateToScale(BluetoothLeService service, String cmd) {
        service.writeToScale(toBytes(cmd));
    }

    /**
     * Decodes a profile scale's measurement (0xCF).
     *
     * @param sex  0 female, 1 male
     * @param unit unit of the record's masses; kilograms (UNIT_KG) is the only one
     */
    public Records parseDLScaleMessage(String hex, int height, int sex, int age, int unit) {
        byte[] frame = toBytes(hex);
        if (frame.length < DL_FRAME_LENGTH) {
            return new Records();
        }
        float weight = uint(frame, 1, 2) / 10f;
        float bodyFat = uint(frame, 3, 2) / 10f;
        float muscle = uint(frame, 5, 2) / 10f;
        float bone = uint(frame, 7, 1) / 10f;
        float visceralFat = uint(frame, 8, 1);
        float bodyAge = uint(frame, 9, 1);
        float bmi = bmi(weight, height);
        float bmr = bmr(weight, height, sex, age);
        float water = water(bodyFat);
        return record(weight, bmr, bodyFat, bone, bmi, water, muscle, visceralFat, bodyAge);
    }

    /**
     * Decodes a health scale's final weight (03 06).
     *
     * @param sex  0 female, 1 male
     * @param unit unit of the record's masses; kilograms (UNIT_KG) is the only one
     */
    public Records parseScaleData(String hex, int height, int sex, int age, int unit) {
        byte[] frame = toBytes(hex);
        if (frame.length < ALI_FRAME_LENGTH) {
            return new Records();
        }
        float weight = uint(frame, 2, 4) / 1000f;
        float bmi = bmi(weight, height);
        float bodyFat = 1.2f * bmi + 0.23f * age - 10.8f * sex - 5.4f;
        float fatFree = weight * (1 - bodyFat / 100);
        float bone = 0.068f * fatFree;
        float muscle = fatFree - bone;
        float visceralFat = Math.max(1, Math.round(bodyFat * Constants.VF_LIMIT / (sex == 1 ? 20f : 30f)));
        float bmr = bmr(weight, height, sex, age);
        return record(weight, bmr, bodyFat, bone, bmi, water(bodyFat), muscle, visceralFat, 0);
    }

    private static float bmi(float weight, int height) {
        float metres = height / 100f;
        return weight / (metres * metres);
    }

    private static float bmr(float weight, int height, int sex, int age) {
        return 10 * weight + 6.25f * height - 5 * age + (sex == 1 ? 5 : -161);
    }

    /**
     * Body water as % of weight: 73.8 % of the fat-free share.
     */
    private static float water(float bodyFat) {
        return 0.738f * (100 - bodyFat);
    }

    /**
     * Rounds the values and returns them as a record, or an empty record when one other than body
     * age is not above 0.
     */
    private static Records record(float weight, float bmr, float bodyFat, float bone, float bmi,
                                  float water, float muscle, float visceralFat, float bodyAge) {
        Records records = new Records();
        float[] values = {weight, bmr, bodyFat, bone, bmi, water, muscle, visceralFat};
        for (float value : values) {
            if (!(value > 0)) {
                return records;
            }
        }
        records.setRweight(weight);
        records.setRbmr(MathUtils.floatScale(bmr, 0));
        records.setRbodyfat(MathUtils.floatScale(bodyFat, 1));
        records.setRbone(MathUtils.floatScale(bone, 1));
        records.setRbmi(MathUtils.floatScale(bmi, 1));
        records.setRbodywater(MathUtils.floatScale(water, 1));
        records.setRmuscle(MathUtils.floatScale(muscle, 1));
        records.setRvisceralfat(visceralFat);
        records.setBodyAge(bodyAge);
        return records;
    }

    /**
     * Reads length bytes from offset as one unsigned big-endian number.
     */
    private static long uint(byte[] frame, int offset, int length) {
        long value = 0;
        for (int i = offset; i < offset + length; i++) {
            value = (value << 8) | (frame[i] & 0xFF);
        }
        return value;
    }

    /**
     * @return the bytes as lower-case hex, two characters each
     */
    public static String toHex(byte[] bytes) {
        StringBuilder builder = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            builder.append(String.format("%02x", b & 0xFF));
        }
        return builder.toString();
    }

    /**
     * @return the bytes written as hex; an odd last character is ignored
     */
    public static byte[] toBytes(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }
}
