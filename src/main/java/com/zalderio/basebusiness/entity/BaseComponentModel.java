/*
 * Holds the fields that content components share: title texts, tags, icons, a sale link and three
 * integer codes (componentType, viewType and jumpType). Two static sets are built when the class
 * loads, and hasViewType and hasContentType check a code against them, so a new code must be both
 * declared and added to its set. The is... predicates sort componentType values into shop, product
 * and video groups. The title and subtitle getters strip "<br>" from the stored text. This class
 * has no parcel code, so subclasses such as ComponentModel write and read these protected fields
 * themselves.
 */
package com.zalderio.basebusiness.entity;

import com.common.basecomponent.entity.BaseData;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class BaseComponentModel implements BaseData {

    protected String title;
    protected String subtitle;
    protected String remark;
    //组件唯一ID
    protected String componentId;
    protected List<TagDtoModel> tagList;
    protected List<String> mediumHomeIcons;

    public List<TagDtoModel> getTagList() {
        return tagList;
    }

    public void setTagList(List<TagDtoModel> tagList) {
        this.tagList = tagList;
    }

    public List<String> getMediumHomeIcons() {
        return mediumHomeIcons;
    }

    public void setMediumHomeIcons(List<String> mediumHomeIcons) {
        this.mediumHomeIcons = mediumHomeIcons;
    }

    public String getSaleUrl() {
        return saleUrl;
    }

    public void setSaleUrl(String saleUrl) {
        this.saleUrl = saleUrl;
    }

    protected String saleUrl;
    //组件类型 11：精选专题 12：健康号 13：直营产品 14：合作商品 15：合作门店 16：知识课程 17：健康活动 18：脐电视 19:全屏视频 20:360全景视频 21:健康号文章
    protected int componentType;

    public String getComponentId() {
        return componentId;
    }

    public void setComponentId(String componentId) {
        this.componentId = componentId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    //23:视频栏目列表
    //组件的表现类型  10：无icon 11：小icon（活动文章，知识课程） 12:小icon 13:大icon(合作商品) 14:介绍列表 15:排行列表
    //                     20：360全景 21：特殊样式  24:视频 25：新闻 30 图片列表 31：文本图片列表 32：视频列表 100：无icon 110：小icon（活动文章，知识课程） 120:小icon 130:大icon(合作商品) 20：360全景 21：特殊样式  240:视频 25：新闻 30 图片列表 31：文本图片列表 32：视频列表  41 带banner
    protected int viewType;

    protected int jumpType;

    //无ICON普通新闻
    public static final int VIEW_TYPE_NEWS_NO_ICON = 10;
    //半个ICON普通新闻
    public static final int VIEW_TYPE_NEWS_NORMAL = 11;
    //小ICON普通新闻
    public static final int VIEW_TYPE_NEWS_ICONS = 12;
    //大ICON普通新闻
    public static final int VIEW_TYPE_NEWS_BIG_ICON = 13;
    //大ICON视频
    public static final int VIEW_TYPE_NEWS_BIG_ICON_VIDEO = 24;
    //视频列表
    public static final int VIEW_TYPE_VIDEO_LIST = 23;
    //banner
    public static final int VIEW_TYPE_BANNER = 41;


    //无ICON健康号文
    public static final int VIEW_TYPE_NEWS_NO_ICON_EXPERT = 100;
    //小ICON健康号文
    public static final int VIEW_TYPE_NEWS_NORMAL_EXPERT = 110;
    //半个ICON健康号文
    public static final int VIEW_TYPE_NEWS_ICONS_EXPERT = 120;
    //大ICON健康号文
    public static final int VIEW_TYPE_NEWS_BIG_ICON_EXPERT = 130;
    //大icon健康号视频
    public static final int VIEW_TYPE_NEWS_BIG_ICON_VIDEO_EXPERT = 240;

    //    精选专题
    public static final int COMPONENT_TYPE_POINT = 11;
    //健康号
    public static final int COMPONENT_TYPE_EXPERT = 12;
    //直营产品
    public static final int COMPONENT_TYPE_PRODUCT = 13;
    //合作商品
    public static final int COMPONENT_TYPE_FOOD = 14;
    //合作门店
    public static final int COMPONENT_TYPE_SHOP = 15;
    //知识课程
    public static final int COMPONENT_TYPE_KNOW = 16;
    //健康活动
    public static final int COMPONENT_TYPE_ACTION = 17;
    //视频
    public static final int COMPONENT_TYPE_VIDEO = 18;

    //全屏视频
    public static final int COMPONENT_TYPE_VIDEO_DETAIL = 19;
    //360全景视频
    public static final int COMPONENT_TYPE_360 = 20;
    //健康号文章
    public static final int COMPONENT_TYPE_EXPERT_ARTICLE = 21;
    //商品文章
    public static final int COMPONENT_TYPE_PRODUCT_ARTICLE = 22;
    //商家口碑列表
    public static final int COMPONENT_TYPE_SHOP_ARTICLE = 23;
    //视频列表
    public static final int COMPONENT_TYPE_VIDEO_LIST = 24;
    //活动文章
    public static final int COMPONENT_TYPE_ACTIVITY_SUBJECT = 25;
    /**
     * Component code 26 is added to contentTypeList, as are 28, 29, 30 and 36 below. No constant
     * exists for 27.
     */
    public static final int COMPONENT_TYPE_ACTIVITY_ARTICLE = 26;
    /**
     * Jump codes 1 to 6 are a separate numbering from the component and view codes and appear in
     * neither lookup set. The same number therefore means different things depending on which
     * field it is compared with.
     */
    public static final int JUMP_NEWS = 1;
    public static final int JUMP_VIDEO = 2;
    public static final int JUMP_YOUZAN = 3;
    public static final int JUMP_EXPERT = 4;
    public static final int JUMP_H5 = 5;
    public static final int JUMP_MALL = 6;
    //官方banner
    public static final int COMPONENT_TYPE_BANNER = 29;
    //视频列表
    public static final int COMPONENT_TYPE_FOOD_VIDEO = 30;
    //H5活动
    public static final int COMPONENT_TYPE_H5_ACTIVITY = 28;
    //金币商城组件
    public static final int COMPONENT_TYPE_TIMELIMIT_BUY = 36;


    /**
     * The first static block fills this set with 12 view codes: 10 to 13, 23, 24, 41, 100, 110,
     * 120, 130 and 240. The set is public and mutable, so an add anywhere changes what hasViewType
     * accepts for the whole process.
     */
    public static Set<Integer> viewTypeList = new HashSet<>();
    /**
     * The second static block creates and fills this set. Static initializers run in textual
     * order, so it runs after the first block. It ends with 20 codes: 11 to 26, 28, 29, 30 and 36.
     */
    public static Set<Integer> contentTypeList;

    static {
        viewTypeList.add(VIEW_TYPE_NEWS_NO_ICON);
        viewTypeList.add(VIEW_TYPE_NEWS_NORMAL);
        viewTypeList.add(VIEW_TYPE_NEWS_ICONS);
        viewTypeList.add(VIEW_TYPE_NEWS_BIG_ICON);
        viewTypeList.add(VIEW_TYPE_NEWS_BIG_ICON_VIDEO);
        viewTypeList.add(VIEW_TYPE_VIDEO_LIST);
        viewTypeList.add(VIEW_TYPE_BANNER);

        viewTypeList.add(VIEW_TYPE_NEWS_NO_ICON_EXPERT);
        viewTypeList.add(VIEW_TYPE_NEWS_NORMAL_EXPERT);
        viewTypeList.add(VIEW_TYPE_NEWS_ICONS_EXPERT);
        viewTypeList.add(VIEW_TYPE_NEWS_BIG_ICON_EXPERT);
        viewTypeList.add(VIEW_TYPE_NEWS_BIG_ICON_VIDEO_EXPERT);
    }

    static {
        // The int constants are autoboxed to Integer, so contains() in hasContentType matches by
        // value.
        contentTypeList = new HashSet<>();
        contentTypeList.add(COMPONENT_TYPE_POINT);
        contentTypeList.add(COMPONENT_TYPE_EXPERT);
        contentTypeList.add(COMPONENT_TYPE_PRODUCT);
        contentTypeList.add(COMPONENT_TYPE_FOOD);
        contentTypeList.add(COMPONENT_TYPE_SHOP);
        contentTypeList.add(COMPONENT_TYPE_KNOW);
        contentTypeList.add(COMPONENT_TYPE_ACTION);
        contentTypeList.add(COMPONENT_TYPE_VIDEO);
        contentTypeList.add(COMPONENT_TYPE_VIDEO_DETAIL);
        contentTypeList.add(COMPONENT_TYPE_360);
        contentTypeList.add(COMPONENT_TYPE_EXPERT_ARTICLE);
        contentTypeList.add(COMPONENT_TYPE_PRODUCT_ARTICLE);
        contentTypeList.add(COMPONENT_TYPE_SHOP_ARTICLE);
        contentTypeList.add(COMPONENT_TYPE_VIDEO_LIST);
        contentTypeList.add(COMPONENT_TYPE_ACTIVITY_SUBJECT);
        contentTypeList.add(COMPONENT_TYPE_ACTIVITY_ARTICLE);
        contentTypeList.add(COMPONENT_TYPE_BANNER);
        contentTypeList.add(COMPONENT_TYPE_TIMELIMIT_BUY);
        contentTypeList.add(COMPONENT_TYPE_H5_ACTIVITY);
        contentTypeList.add(COMPONENT_TYPE_FOOD_VIDEO);
    }

    public String getSubtitle() {
        // A null subtitle is returned as null, while getTitle maps null to "". Otherwise every
        // "<br>" is removed, e.g. "a<br>b" becomes "ab". The stored field keeps the tags.
        return subtitle == null ? subtitle : subtitle.replace("<br>", "");
    }

    /**
     * For example, hasViewType(240) is true and hasViewType(14) is false, because 14 is never
     * added to the set.
     */
    public static boolean hasViewType(int viewType) {
        return viewTypeList.contains(viewType);
    }

    /**
     * For example, hasContentType(28) is true and hasContentType(27) is false, because no constant
     * for 27 is added.
     */
    public static boolean hasContentType(int componentType) {
        return contentTypeList.contains(componentType);
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getTitle() {
        // Never returns null. Null becomes "" and every "<br>" is removed. ComponentModel matches
        // its highlight terms against this cleaned text, not the raw field.
        return title == null ? "" : title.replace("<br>", "");
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getComponentType() {
        return componentType;
    }

    public void setComponentType(int componentType) {
        this.componentType = componentType;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public int getJumpType() {
        return jumpType;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    public boolean isSelfMall() {
        // True only for code 36, a code that isProduct also accepts.
        return componentType == COMPONENT_TYPE_TIMELIMIT_BUY;
    }

    public boolean isGuideShop() {
        return componentType == COMPONENT_TYPE_SHOP;
    }

    public boolean isGuideProduct() {
        return componentType == COMPONENT_TYPE_PRODUCT;
    }

    public boolean isProduct() {
        // Accepts four codes: 36, 13, 22 and 15. Code 14 (COMPONENT_TYPE_FOOD) is not among them,
        // so isProduct() is false for it.
        return getComponentType() == COMPONENT_TYPE_TIMELIMIT_BUY
                || getComponentType() == COMPONENT_TYPE_PRODUCT
                || getComponentType() == COMPONENT_TYPE_PRODUCT_ARTICLE
                || getComponentType() == COMPONENT_TYPE_SHOP;
    }

    public boolean isVideo() {
        // Accepts component codes 18, 19, 24 and 30. Only componentType is tested, so a viewType
        // of 24 alone does not make this true.
        return getComponentType() == COMPONENT_TYPE_VIDEO
                || getComponentType() == COMPONENT_TYPE_VIDEO_DETAIL
                || getComponentType() == COMPONENT_TYPE_VIDEO_LIST
                || getComponentType() == COMPONENT_TYPE_FOOD_VIDEO;
    }

}
