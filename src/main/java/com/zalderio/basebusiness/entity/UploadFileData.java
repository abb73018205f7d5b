/*
 * Describes one file upload, fixed by the constructor and read through getters. MediumType and
 * StoreType only wrap a string, so parcelling carries those strings and the file's path, and
 * unparcelling wraps them in new objects.
 */
package com.zalderio.basebusiness.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.common.basecomponent.entity.BaseData;

import java.io.File;

/**
 * A file to upload with UploadApi and what it is: who sends it, its medium and store types (values
 * such as UploadApi.UploadType's) and the object it belongs to. Parcel order: creator, medium type,
 * store type, storeObjectId, file path.
 */
public class UploadFileData implements BaseData {
    private String creator;
    private MediumType mediumType;
    private StoreType storeType;
    private String storeObjectId;
    /**
     * Only the path is parcelled; nothing here checks that the file exists.
     */
    private File file;

    public UploadFileData(String creator, MediumType mediumType, StoreType storeType, String storeObjectId, File file) {
        this.creator = creator;
        this.mediumType = mediumType;
        this.storeType = storeType;
        this.storeObjectId = storeObjectId;
        this.file = file;
    }

    public String getCreator() {
        return creator;
    }

    public MediumType getMediumType() {
        return mediumType;
    }

    public StoreType getStoreType() {
        return storeType;
    }

    public String getStoreObjectId() {
        return storeObjectId;
    }

    public File getFile() {
        return file;
    }

    /**
     * Kind of medium the file holds.
     */
    public static class MediumType {
        /**
         * This string is all of the MediumType that writeToParcel sends.
         */
        private final String type;

        public MediumType(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }
    }

    /**
     * Where the server files it.
     */
    public static class StoreType {
        private final String type;

        public StoreType(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Five strings go in a fixed order that the Parcel constructor reads back in the same
        // order. mediumType, storeType and file are dereferenced, so each must be non-null when
        // the object is parcelled, or a NullPointerException is thrown.
        dest.writeString(this.creator);
        dest.writeString(this.mediumType.getType());
        dest.writeString(this.storeType.getType());
        dest.writeString(this.storeObjectId);
        dest.writeString(this.file.getPath());
    }

    /**
     * The result holds new MediumType and StoreType objects with equal type strings, not the
     * original instances, and a File rebuilt from its path. For example, a file parcelled as
     * "a/b.jpg" comes back as new File("a/b.jpg").
     */
    protected UploadFileData(Parcel in) {
        this.creator = in.readString();
        this.mediumType = new MediumType(in.readString());
        this.storeType = new StoreType(in.readString());
        this.storeObjectId = in.readString();
        this.file = new File(in.readString());
    }

    /**
     * createFromParcel delegates to the protected Parcel constructor; newArray only allocates an
     * array of nulls.
     */
    public static final Parcelable.Creator<UploadFileData> CREATOR = new Parcelable.Creator<UploadFileData>() {
        @Override
        public UploadFileData createFromParcel(Parcel source) {
            return new UploadFileData(source);
        }

        @Override
        public UploadFileData[] newArray(int size) {
            return new UploadFileData[size];
        }
    };
}
