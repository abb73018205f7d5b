/*
 * Holds one fence record: ids, names, remark, content, image strings, two sort values, a type
 * code, a tab list, a FenceExtraModel with jump settings and an attached PageModel. Static type
 * constants are gathered into two shared static sets, one for news and one for mall, which
 * hasNewsType and hasMallFenceType query by code. Instances cross Android Parcel boundaries
 * through writeToParcel and the protected Parcel constructor, which must walk the fields in the
 * same order. CREATOR builds on that constructor.
 */
package com.zalderio.basebusiness.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.common.basecomponent.entity.BaseData;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class FenceData implements BaseData {

    /**
     * Declared first, but written and read last in the parcel, after category.
     */
    private PageModel pageModel;

    /**
     * The codes run from 9 to 21 and then from 32 to 35, with a gap between. hasNewsType and
     * hasMallFenceType test a code against the sets built from these constants.
     */
    public static final int TYPE_BANNER = 9;//banner，0.0的页面
    public static final int TYPE_NEWS_HEALTH = 10;//健康快讯满版页面
    public static final int TYPE_NEWS_HEALTH_HEADLINE = 11;//单张头条
    public static final int TYPE_NEWS_EXPERT = 12;//专家模块
    public static final int TYPE_NEWS_FLOW = 13;//本地和标签切换，健康流和推荐流模块
    public static final int TYPE_NEWS_CATEGORY = 14;//新闻栏目，9个
    public static final int TYPE_SUBJECT = 15;//健康专题
    public static final int TYPE_MALL_GUIDE_CATEGORY = 16;//导购推荐，分类模块，变1
    public static final int TYPE_MALL_LIMIT_BUY = 17;//限时购新模块，变2
    public static final int TYPE_MALL_SUBJECT_GROUP = 18;//商城专题组
    public static final int TYPE_H5 = 19;//H5样式，无需区别
    public static final int TYPE_MALL_SUBJECT_GOODS = 20;//商城专题商品模块，变3
    public static final int TYPE_MALL_SUBJECT_SHOP = 21;//商城专题店铺模块，变4

    public static final int TYPE_NEWS_RECOMMEND_GROUP_CHANGE = 32;//推荐模块切换标题，如果头部有专家标签，则用专家通用的分享标识，否则用通用分享标识
    public static final int TYPE_NEWS_RECOMMEND_GROUP_CHANGE_EXPERT = 33;//推荐模块切换标题，如果头部有专家标签，则用专家通用的分享标识
    public static final int TYPE_NEWS_RECOMMEND_GROUP_CHANGE_2 = 34;//推荐模块切换标题，无专家，用通用的分享标识
    public static final int TYPE_NEWS_RECOMMEND_NAVIGATION = 35;//推荐模块切换标题，如果头部有专家标签，则用专家通用的的搜索标识，否则不显示

    /**
     * Both sets are public, static and non-final, so all instances and callers share them.
     * Whatever the sets hold when hasNewsType or hasMallFenceType runs decides the answer.
     */
    public static Set<Integer> typeNewsList = new HashSet<>();
    public static Set<Integer> typeMallList = new HashSet<>();

    static {
        // Three codes are in both sets: TYPE_BANNER (9), TYPE_NEWS_FLOW (13) and
        // TYPE_MALL_SUBJECT_GROUP (18), so both checks return true for them. Codes 10, 11, 12, 15
        // and 19 are added to neither set, so both checks return false for them.
        typeNewsList.add(TYPE_BANNER);
        typeNewsList.add(TYPE_NEWS_CATEGORY);
        typeNewsList.add(TYPE_NEWS_FLOW);
        typeNewsList.add(TYPE_NEWS_RECOMMEND_GROUP_CHANGE);
        typeNewsList.add(TYPE_NEWS_RECOMMEND_GROUP_CHANGE_2);
        typeNewsList.add(TYPE_MALL_SUBJECT_GROUP);
        typeNewsList.add(TYPE_NEWS_RECOMMEND_NAVIGATION);
        typeNewsList.add(TYPE_NEWS_RECOMMEND_GROUP_CHANGE_EXPERT);
        typeMallList.add(TYPE_BANNER);
        typeMallList.add(TYPE_MALL_GUIDE_CATEGORY);
        typeMallList.add(TYPE_MALL_LIMIT_BUY);
        typeMallList.add(TYPE_MALL_SUBJECT_GROUP);
        typeMallList.add(TYPE_MALL_SUBJECT_GOODS);
        typeMallList.add(TYPE_MALL_SUBJECT_SHOP);
        typeMallList.add(TYPE_NEWS_FLOW);
    }

    private String fenceId;
    private String fenceName;
    private String fenceRemark;
    private int fenceType;
    private long columnId;
    private String fenceContent;
    private int sortNum;
    private String fenceDetailImg;
    private int sort;
    private String fenceIcon;
    private String fenceImg;
    private String fenceSubname;
    /**
     * Parcelled with writeTypedList and createTypedArrayList. A null list comes back as null, and
     * an empty list comes back as an empty ArrayList.
     */
    private List<TabTagModel> typeList;
    private int fenceNameStatus;
    private FenceExtraModel fenceJson;
    /**
     * Parcelled as one byte, 1 for true and 0 for false; on read, any nonzero byte becomes true.
     */
    private boolean category;

    public boolean isCategory() {
        return category;
    }

    public void setCategory(boolean category) {
        this.category = category;
    }

    public List<TabTagModel> getTypeList() {
        return typeList;
    }

    public void setTypeList(List<TabTagModel> typeList) {
        this.typeList = typeList;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public FenceData() {
    }

    public int getFenceNameStatus() {
        return fenceNameStatus;
    }

    public void setFenceNameStatus(int fenceNameStatus) {
        this.fenceNameStatus = fenceNameStatus;
    }

    public FenceExtraModel getFenceJson() {
        return fenceJson;
    }

    public void setFenceJson(FenceExtraModel fenceJson) {
        this.fenceJson = fenceJson;
    }

    public void setFenceType(int fenceType) {
        this.fenceType = fenceType;
    }

    public int getFenceType() {
        return fenceType;
    }

    public String getFenceId() {
        return fenceId;
    }

    public void setFenceId(String fenceId) {
        this.fenceId = fenceId;
    }

    public String getFenceName() {
        return fenceName;
    }

    public void setFenceName(String fenceName) {
        this.fenceName = fenceName;
    }

    public String getFenceRemark() {
        return fenceRemark;
    }

    public void setFenceRemark(String fenceRemark) {
        this.fenceRemark = fenceRemark;
    }

    /**
     * Looks the code up in typeNewsList. For example, 13 and 33 give true, and 16 gives false.
     */
    public static boolean hasNewsType(int type) {
        return typeNewsList.contains(type);
    }

    /**
     * Looks the code up in typeMallList. For example, 16 and 13 give true, while 32 gives false
     * because the recommend codes 32 to 35 are only in the news set.
     */
    public static boolean hasMallFenceType(int type) {
        return typeMallList.contains(type);
    }

    public long getColumnId() {
        return columnId;
    }

    public void setColumnId(long columnId) {
        this.columnId = columnId;
    }

    public String getFenceContent() {
        return fenceContent;
    }

    public void setFenceContent(String fenceContent) {
        this.fenceContent = fenceContent;
    }

    public int getSortNum() {
        return sortNum;
    }

    public void setSortNum(int sortNum) {
        this.sortNum = sortNum;
    }

    public String getFenceIcon() {
        return fenceIcon;
    }

    public void setFenceIcon(String fenceIcon) {
        this.fenceIcon = fenceIcon;
    }

    public String getFenceImg() {
        return fenceImg;
    }

    public void setFenceImg(String fenceImg) {
        this.fenceImg = fenceImg;
    }

    public String getFenceSubname() {
        return fenceSubname;
    }

    public void setFenceSubname(String fenceSubname) {
        this.fenceSubname = fenceSubname;
    }

    public String getFenceDetailImg() {
        return fenceDetailImg;
    }

    public void setFenceDetailImg(String fenceDetailImg) {
        this.fenceDetailImg = fenceDetailImg;
    }

    public PageModel getPageModel() {
        return pageModel;
    }

    public void setPageModel(PageModel pageModel) {
        this.pageModel = pageModel;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must mirror the Parcel constructor field by field. The two nested objects go
     * through writeParcelable, which records their class name so readParcelable can find the
     * matching CREATOR. A null nested object is written, and read back, as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.fenceId);
        dest.writeString(this.fenceName);
        dest.writeString(this.fenceRemark);
        dest.writeInt(this.fenceType);
        dest.writeLong(this.columnId);
        dest.writeString(this.fenceContent);
        dest.writeInt(this.sortNum);
        dest.writeString(this.fenceDetailImg);
        dest.writeInt(this.sort);
        dest.writeString(this.fenceIcon);
        dest.writeString(this.fenceImg);
        dest.writeString(this.fenceSubname);
        dest.writeTypedList(this.typeList);
        dest.writeInt(this.fenceNameStatus);
        dest.writeParcelable(this.fenceJson, flags);
        dest.writeByte(this.category ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.pageModel, flags);
    }

    /**
     * Reads in exactly the order writeToParcel writes. The class loaders of FenceExtraModel and
     * PageModel are passed so readParcelable can load those classes when unparcelling.
     */
    protected FenceData(Parcel in) {
        this.fenceId = in.readString();
        this.fenceName = in.readString();
        this.fenceRemark = in.readString();
        this.fenceType = in.readInt();
        this.columnId = in.readLong();
        this.fenceContent = in.readString();
        this.sortNum = in.readInt();
        this.fenceDetailImg = in.readString();
        this.sort = in.readInt();
        this.fenceIcon = in.readString();
        this.fenceImg = in.readString();
        this.fenceSubname = in.readString();
        this.typeList = in.createTypedArrayList(TabTagModel.CREATOR);
        this.fenceNameStatus = in.readInt();
        this.fenceJson = in.readParcelable(FenceExtraModel.class.getClassLoader());
        this.category = in.readByte() != 0;
        this.pageModel = in.readParcelable(PageModel.class.getClassLoader());
    }

    public static final Parcelable.Creator<FenceData> CREATOR = new Parcelable.Creator<FenceData>() {
        @Override
        public FenceData createFromParcel(Parcel source) {
            return new FenceData(source);
        }

        @Override
        public FenceData[] newArray(int size) {
            return new FenceData[size];
        }
    };
}
