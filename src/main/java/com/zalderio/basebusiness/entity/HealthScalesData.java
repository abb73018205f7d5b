/*
 * Holds one scale measurement record: body values such as weight, height, bones and moisture, a
 * health score with its level and texts, a change flag with its score, identifiers and a creation
 * time. Two helpers turn the healthType and extFlag codes into fixed Chinese labels.
 * getCreateTimeFormat hands createTime to DateFormatUtils to get display text. writeToParcel and
 * the protected Parcel constructor move all 27 fields in one shared order, and CREATOR builds on
 * that constructor. Equality and hash code look only at createTime, so two records with the same
 * creation time count as the same entry.
 */
package com.zalderio.basebusiness.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.common.basecomponent.entity.BaseData;
import com.common.basecomponent.util.DateFormatUtils;

public class HealthScalesData implements BaseData {

    //age
    private int age;
    //bfp
    private float bfp;
    //bmi
    private float bmi;
    //bodyAge
    private int bodyAge;
    //骨骼
    private float bones;
    //代谢
    private float cal;
    //创建时间
    private long createTime;
    //teuserId
    private String dataNo;
    //设备类型
    private int devType;
    //性别
    private int gender;
    //健康描述
    private String healthDesc;
    //健康类型
    private int healthType;
    //身高
    private float height;
    //会员id
    private long memberId;
    //会员等级
    private int memberLevel;
    //水份
    private float moisture;
    /**
     * muscle and muscleRate are plain floats; in the parcel they follow moisture, muscle first and
     * then muscleRate.
     */
    private float muscle;
    private float muscleRate;
    //健康分
    private float score;
    //9**==90-100    8**==80-90  7**==70-80  6**==60-70
    private int scoreLevel;
    private String scoreLevelDesc;
    //云康数据id
    private String seqId;
    //内脏脂肪等级
    private float vf;
    //体重
    private float weight;
    //增长/下降描述
    private String extDesc;
    //增长/下降分数
    private float extScore;
    //标识   1上升2下降3无变化4不显示
    private int extFlag;

    public void setExtFlag(int extFlag) {
        this.extFlag = extFlag;
    }

    public int getExtFlag() {
        return extFlag;
    }

    /**
     * Returns the label for extFlag values 1 to 4. Any other value, including the default 0 of a
     * fresh instance, gives an empty string rather than null.
     */
    public String getExtFlagStr() {
        switch (extFlag){
            case 1:
                return "上升";
            case 2:
                return "下降";
            case 3:
                return "无变化";
            case 4:
                return "不显示";
        }
        return "";
    }

    public int getScoreLevel() {
        return scoreLevel;
    }

    public void setScoreLevel(int scoreLevel) {
        this.scoreLevel = scoreLevel;
    }

    public String getScoreLevelDesc() {
        return scoreLevelDesc;
    }

    public void setScoreLevelDesc(String scoreLevelDesc) {
        this.scoreLevelDesc = scoreLevelDesc;
    }

    public float getExtScore() {
        return extScore;
    }

    public String getExtDesc() {
        return extDesc;
    }

    public void setExtDesc(String extDesc) {
        this.extDesc = extDesc;
    }

    /**
     * Takes an int although extScore is a float, so a value set here is a whole number. The Parcel
     * path keeps the full float.
     */
    public void setExtScore(int extScore) {
        this.extScore = extScore;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public float getBfp() {
        return bfp;
    }

    public void setBfp(float bfp) {
        this.bfp = bfp;
    }

    public float getBmi() {
        return bmi;
    }

    public void setBmi(float bmi) {
        this.bmi = bmi;
    }

    public int getBodyAge() {
        return bodyAge;
    }

    public void setBodyAge(int bodyAge) {
        this.bodyAge = bodyAge;
    }

    public float getBones() {
        return bones;
    }

    public void setBones(float bones) {
        this.bones = bones;
    }

    public float getCal() {
        return cal;
    }

    public void setCal(float cal) {
        this.cal = cal;
    }

    public long getCreateTime() {
        return createTime;
    }

    /**
     * Formatting depends entirely on DateFormatUtils.formatDateTime; createTime is passed as the
     * raw long, with no unit conversion here.
     */
    public String getCreateTimeFormat() {
        return DateFormatUtils.formatDateTime(createTime);
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getDataNo() {
        return dataNo;
    }

    public void setDataNo(String dataNo) {
        this.dataNo = dataNo;
    }

    public int getDevType() {
        return devType;
    }

    public void setDevType(int devType) {
        //1体重 2心率 3体脂 4血氧 5脉率 6腰围 7脂数     3 7进体脂    1 3 5 6 8
        this.devType = devType;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getHealthDesc() {
        return healthDesc;
    }

    public void setHealthDesc(String healthDesc) {
        this.healthDesc = healthDesc;
    }

    public int getHealthType() {
        return healthType;
    }

    /**
     * Maps healthType 1 to 4 to the labels for underweight, healthy, overweight and obese. Any
     * other code, including 0, gives an empty string.
     */
    public String getHealthTypeStr() {
        switch (healthType){
            case 1:
                return "偏瘦";
            case 2:
                return "健康";
            case 3:
                return "偏重";
            case 4:
                return "肥胖";
        }
        return "";
    }

    public void setHealthType(int healthType) {
        this.healthType = healthType;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public long getMemberId() {
        return memberId;
    }

    public void setMemberId(long memberId) {
        this.memberId = memberId;
    }

    public int getMemberLevel() {
        return memberLevel;
    }

    public void setMemberLevel(int memberLevel) {
        this.memberLevel = memberLevel;
    }

    public float getMoisture() {
        return moisture;
    }

    public void setMoisture(float moisture) {
        this.moisture = moisture;
    }

    public float getMuscle() {
        return muscle;
    }

    public void setMuscle(float muscle) {
        this.muscle = muscle;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public String getSeqId() {
        return seqId;
    }

    public void setSeqId(String seqId) {
        this.seqId = seqId;
    }

    public float getVf() {
        return vf;
    }

    public void setVf(float vf) {
        this.vf = vf;
    }

    public float getWeight() {
        return weight;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public float getMuscleRate() {
        return muscleRate;
    }

    public void setMuscleRate(float muscleRate) {
        this.muscleRate = muscleRate;
    }

    public HealthScalesData() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order runs from age, bfp and bmi down to extDesc, extScore and extFlag, and the
     * Parcel constructor reads exactly that sequence. A new field must be appended at the same
     * position in both, or every value after it lands in the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.age);
        dest.writeFloat(this.bfp);
        dest.writeFloat(this.bmi);
        dest.writeInt(this.bodyAge);
        dest.writeFloat(this.bones);
        dest.writeFloat(this.cal);
        dest.writeLong(this.createTime);
        dest.writeString(this.dataNo);
        dest.writeInt(this.devType);
        dest.writeInt(this.gender);
        dest.writeString(this.healthDesc);
        dest.writeInt(this.healthType);
        dest.writeFloat(this.height);
        dest.writeLong(this.memberId);
        dest.writeInt(this.memberLevel);
        dest.writeFloat(this.moisture);
        dest.writeFloat(this.muscle);
        dest.writeFloat(this.muscleRate);
        dest.writeFloat(this.score);
        dest.writeInt(this.scoreLevel);
        dest.writeString(this.scoreLevelDesc);
        dest.writeString(this.seqId);
        dest.writeFloat(this.vf);
        dest.writeFloat(this.weight);
        dest.writeString(this.extDesc);
        dest.writeFloat(this.extScore);
        dest.writeInt(extFlag);
    }

    /**
     * Mirrors writeToParcel field for field. Null strings such as dataNo, healthDesc or seqId come
     * back as null.
     */
    protected HealthScalesData(Parcel in) {
        this.age = in.readInt();
        this.bfp = in.readFloat();
        this.bmi = in.readFloat();
        this.bodyAge = in.readInt();
        this.bones = in.readFloat();
        this.cal = in.readFloat();
        this.createTime = in.readLong();
        this.dataNo = in.readString();
        this.devType = in.readInt();
        this.gender = in.readInt();
        this.healthDesc = in.readString();
        this.healthType = in.readInt();
        this.height = in.readFloat();
        this.memberId = in.readLong();
        this.memberLevel = in.readInt();
        this.moisture = in.readFloat();
        this.muscle = in.readFloat();
        this.muscleRate = in.readFloat();
        this.score = in.readFloat();
        this.scoreLevel = in.readInt();
        this.scoreLevelDesc = in.readString();
        this.seqId = in.readString();
        this.vf = in.readFloat();
        this.weight = in.readFloat();
        this.extDesc = in.readString();
        this.extScore = in.readFloat();
        this.extFlag = in.readInt();
    }

    public static final Parcelable.Creator<HealthScalesData> CREATOR = new Parcelable.Creator<HealthScalesData>() {
        @Override
        public HealthScalesData createFromParcel(Parcel source) {
            return new HealthScalesData(source);
        }

        @Override
        public HealthScalesData[] newArray(int size) {
            return new HealthScalesData[size];
        }
    };

    /**
     * Two records are equal when their createTime values match, whatever their other fields hold.
     * A HashSet of records therefore keeps one entry per creation time. Because getClass is
     * compared, an instance of a subclass never equals an instance of this class.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        HealthScalesData that = (HealthScalesData) o;

        return createTime == that.createTime;

    }

    /**
     * Folds the 64-bit createTime into an int by XOR-ing its high and low halves, which keeps it
     * consistent with equals. For createTime 4294967298 (2^32 + 2), the shift gives 1 and the XOR
     * gives 2^32 + 3. The cast keeps only the low 32 bits, so the hash is 3.
     */
    @Override
    public int hashCode() {
        return (int) (createTime ^ (createTime >>> 32));
    }
}
