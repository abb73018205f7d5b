/*
 * Extends the shared component fields with author, media, link, goods, video and fence details,
 * and finds where search terms occur in the title. getHighlightIndexList builds the match ranges
 * on first use through initHighlight, which runs each term of highlightedList as a literal pattern
 * over getTitle(). writeToParcel and the ComponentModel(Parcel) constructor carry every field of
 * this class and of BaseComponentModel in one fixed order. That order includes a nested author
 * ComponentModel and the highlight ranges as TitleHighlightIndex objects.
 */
package com.zalderio.basebusiness.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.common.basecomponent.entity.BaseData;
import com.zalderio.basebusiness.util.ListUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ComponentModel extends BaseComponentModel {

    //    专家头像
    protected String iconUrl;
    //    专家描述
    protected String authorDescription;
    //    专家受众可见0不可见 1可见
    protected int articleSourceStatus;
    //    专家人像剪影
    protected String halfFigure;

    //关注状态
    protected int concernStatus;
    //    专家动态：保留字段，目前取值唯一值专家
    protected String articleSourceName;
    //    专家文章URL后缀
    protected String articleUrl;
    //图集
    protected String mediumUrl;
    protected String mediumType;
    //    h5，有赞，视频跳转地址
    protected String jumpUrl;

    /**
     * Terms to highlight in the title. setHighlightedList does not reset highlightIndexList, so
     * ranges computed earlier stay in use after the terms change.
     */
    protected List<String> highlightedList;

    /**
     * Lazily filled ranges into getTitle(), each start inclusive and end exclusive. Null means not
     * yet computed, or nothing was available to match.
     */
    protected List<TitleHighlightIndex> highlightIndexList;

    protected FenceData fenceData;

    public void setFenceData(FenceData fenceData) {
        this.fenceData = fenceData;
    }

    public FenceData getFenceData() {
        return fenceData;
    }

    public void setHighlightedList(List<String> highlightedList) {
        this.highlightedList = highlightedList;
    }

    /**
     * Each entry of highlightedList is matched literally, so characters such as "(" or "+" match
     * themselves. Matches run on getTitle(), which has "<br>" removed. For example,
     * title "a<br>bc" with term "b" gives the range (1,2) in "abc". Overlapping matches from
     * different terms are all kept.
     */
    private void initHighlight() {
        // Returning here leaves highlightIndexList null, so the getter returns null and tries
        // again on its next call.
        if (ListUtils.isEmpty(highlightedList) || TextUtils.isEmpty(getTitle())) {
            return;
        }
        // A fresh list replaces any previous one. If terms exist but none match, the list stays
        // empty rather than null, which stops further recomputation.
        highlightIndexList = new ArrayList<>();
        for (int i = 0 ; i < highlightedList.size(); i++) {
            // A new Pattern is compiled for each term. An empty term matches at every position,
            // e.g. title "abc" gives the zero-length ranges (0,0), (1,1), (2,2) and (3,3).
            Matcher matcher = Pattern.compile(Pattern.quote(highlightedList.get(i))).matcher(getTitle());
            while (matcher.find()) {
                // find() resumes after the previous match, so matches of one term never overlap:
                // term "aa" in "aaa" yields only (0,2).
                highlightIndexList.add(new TitleHighlightIndex(matcher.start(), matcher.end()));
            }
        }
    }

    public void setArticleSourceStatus(int articleSourceStatus) {
        this.articleSourceStatus = articleSourceStatus;
    }

    public int getArticleSourceStatus() {
        return articleSourceStatus;
    }

    public String getAuthorDescription() {
        return authorDescription;
    }

    public void setAuthorDescription(String authorDescription) {
        this.authorDescription = authorDescription;
    }

    public String getBgUrl() {
        return bgUrl;
    }

    public void setBgUrl(String bgUrl) {
        this.bgUrl = bgUrl;
    }

    public String getHalfFigure() {
        return halfFigure;
    }

    public void setHalfFigure(String halfFigure) {
        this.halfFigure = halfFigure;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public int getConcernStatus() {
        return concernStatus;
    }

    /**
     * Computes the toggled value without storing it. 1 gives 0, and any other value, such as 0 or
     * 2, gives 1. Callers must pass the result to setConcernStatus to apply it.
     */
    public int reverseConcernStatus() {
        return concernStatus == 1 ? 0 : 1;
    }

    public void setConcernStatus(int concernStatus) {
        this.concernStatus = concernStatus;
    }

    /**
     * Only the value 1 counts. Every other value, including negative ones, gives false.
     */
    public boolean isConcern() {
        return concernStatus == 1;
    }

    public List<TitleHighlightIndex> getHighlightIndexList() {
        // Only null triggers a computation. An empty list from an earlier run is returned as it
        // is.
        if (highlightIndexList == null) {
            initHighlight();
        }
        return highlightIndexList;
    }

    @Override
    public void setTitle(String title) {
        super.setTitle(title);
    }

    public List<String> getHighlightedList() {
        return highlightedList;
    }

    //背景图
    protected String bgUrl;
    //商品信息
    protected GoodsInfoModel goodsInfo;

    public GoodsInfoModel getGoodsInfo() {
        return goodsInfo;
    }

    public void setGoodsInfo(GoodsInfoModel goodsInfo) {
        this.goodsInfo = goodsInfo;
    }

    public String getMediumUrl() {
        return mediumUrl;
    }

    public void setMediumUrl(String mediumUrl) {
        this.mediumUrl = mediumUrl;
    }

    public String getMediumType() {
        return mediumType;
    }

    public void setMediumType(String mediumType) {
        this.mediumType = mediumType;
    }

    protected VideoInfoModel vedioInfo;

    public VideoInfoModel getVedioInfo() {
        return vedioInfo;
    }

    public void setVedioInfo(VideoInfoModel vedioInfo) {
        this.vedioInfo = vedioInfo;
    }

    /**
     * A nested ComponentModel holding the author's fields. It is parceled recursively by
     * writeParcelable, so its own authorInfo is written as well.
     */
    protected ComponentModel authorInfo;

    public ComponentModel getAuthorInfo() {
        return authorInfo;
    }

    public void setAuthorInfo(ComponentModel authorInfo) {
        this.authorInfo = authorInfo;
    }

    protected String omsUrl;

    public String getOmsUrl() {
        return omsUrl;
    }

    public void setOmsUrl(String omsUrl) {
        this.omsUrl = omsUrl;
    }

    public ComponentModel() {
    }

    public String getArticleUrl() {
        return articleUrl;
    }

    public void setArticleUrl(String articleUrl) {
        this.articleUrl = articleUrl;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public String getArticleSourceName() {
        return articleSourceName;
    }

    public void setArticleSourceName(String articleSourceName) {
        this.articleSourceName = articleSourceName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This class's fields come first, then the inherited ones from componentId on. The reading
        // constructor must follow this exact sequence, because Parcel values carry no names.
        dest.writeString(this.authorDescription);
        dest.writeString(this.bgUrl);
        dest.writeString(this.halfFigure);
        dest.writeString(this.iconUrl);
        dest.writeInt(this.concernStatus);
        dest.writeInt(this.articleSourceStatus);
        dest.writeString(this.articleSourceName);
        dest.writeString(this.articleUrl);
        dest.writeString(this.mediumUrl);
        dest.writeString(this.mediumType);
        dest.writeString(this.jumpUrl);
        // writeParcelable records the concrete class name before the contents, so null values and
        // subclasses round-trip. The reads pass each class's loader so the name can be resolved.
        dest.writeParcelable(this.vedioInfo, flags);
        dest.writeParcelable(this.authorInfo, flags);
        dest.writeParcelable(this.goodsInfo, flags);
        dest.writeStringList(this.highlightedList);
        // writeList writes each element with a type marker. Because TitleHighlightIndex is
        // Parcelable, each element goes through its own writeToParcel.
        dest.writeList(this.highlightIndexList);
        dest.writeParcelable(this.fenceData, flags);
        dest.writeString(this.componentId);
        // The raw title is written, so "<br>" tags survive the trip and getTitle strips them again
        // after reading.
        dest.writeString(this.title);
        dest.writeString(this.subtitle);
        dest.writeString(this.remark);
        dest.writeInt(this.componentType);
        dest.writeInt(this.viewType);
        dest.writeInt(this.jumpType);
        dest.writeString(this.saleUrl);
        // Pairs with createTypedArrayList(TagDtoModel.CREATOR) below. A typed list stores no class
        // names, so every element must be read back as a TagDtoModel.
        dest.writeTypedList(this.tagList);
        dest.writeStringList(this.mediumHomeIcons);
        dest.writeString(this.omsUrl);
    }

    protected ComponentModel(Parcel in) {
        this.authorDescription = in.readString();
        this.bgUrl = in.readString();
        this.halfFigure = in.readString();
        this.iconUrl = in.readString();
        this.concernStatus = in.readInt();
        this.articleSourceStatus = in.readInt();
        this.articleSourceName = in.readString();
        this.articleUrl = in.readString();
        this.mediumUrl = in.readString();
        this.mediumType = in.readString();
        this.jumpUrl = in.readString();
        // The class loaders let readParcelable find the CREATOR for each class name written above.
        this.vedioInfo = in.readParcelable(VideoInfoModel.class.getClassLoader());
        this.authorInfo = in.readParcelable(ComponentModel.class.getClassLoader());
        this.goodsInfo = in.readParcelable(GoodsInfoModel.class.getClassLoader());
        // A list that was null when written by writeStringList comes back null here, not empty.
        this.highlightedList = in.createStringArrayList();
        // A list that was null when written arrives null, so getHighlightIndexList computes it.
        this.highlightIndexList = in.readArrayList(TitleHighlightIndex.class.getClassLoader());
        this.fenceData = in.readParcelable(FenceData.class.getClassLoader());
        this.componentId = in.readString();
        this.title = in.readString();
        this.subtitle = in.readString();
        this.remark = in.readString();
        this.componentType = in.readInt();
        this.viewType = in.readInt();
        this.jumpType = in.readInt();
        this.saleUrl = in.readString();
        this.tagList = in.createTypedArrayList(TagDtoModel.CREATOR);
        this.mediumHomeIcons = in.createStringArrayList();
        this.omsUrl = in.readString();
    }

    public static final Parcelable.Creator<ComponentModel> CREATOR = new Parcelable.Creator<ComponentModel>() {
        @Override
        public ComponentModel createFromParcel(Parcel source) {
            return new ComponentModel(source);
        }

        @Override
        public ComponentModel[] newArray(int size) {
            return new ComponentModel[size];
        }
    };

    /**
     * One highlight range into getTitle(): start is inclusive and end exclusive, as Matcher
     * reports them. It parcels its two ints in start, end order.
     */
    public static class TitleHighlightIndex implements BaseData {
        private int start;
        private int end;

        public TitleHighlightIndex(int start, int end) {
            this.start = start;
            this.end = end;
        }

        public int getStart() {
            return start;
        }

        public void setStart(int start) {
            this.start = start;
        }

        public int getEnd() {
            return end;
        }

        public void setEnd(int end) {
            this.end = end;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.start);
            dest.writeInt(this.end);
        }

        /**
         * Reads start and then end, matching writeToParcel. CREATOR calls this when the outer
         * readArrayList restores the highlight ranges.
         */
        protected TitleHighlightIndex(Parcel in) {
            this.start = in.readInt();
            this.end = in.readInt();
        }

        public static final Parcelable.Creator<TitleHighlightIndex> CREATOR = new Parcelable.Creator<TitleHighlightIndex>() {
            @Override
            public TitleHighlightIndex createFromParcel(Parcel source) {
                return new TitleHighlightIndex(source);
            }

            @Override
            public TitleHighlightIndex[] newArray(int size) {
                return new TitleHighlightIndex[size];
            }
        };
    }
}
