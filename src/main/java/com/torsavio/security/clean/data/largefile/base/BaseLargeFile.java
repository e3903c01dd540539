package com.torsavio.security.clean.data.largefile.base;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.List;
import java.util.Map;

import unnamed.ConstructorMarker;
import unnamed.ListUtils;
import unnamed.MapUtils;
import unnamed.PairUtils;

/**
 * 基础大文件
 */
@SuppressWarnings("unused")
public class BaseLargeFile implements Parcelable {

    public static final String TAG = BaseLargeFile.class.getSimpleName();

    public String path = "";
    /**
     * Default 4 is the code OtherLargeFile sets, so an unclassified file counts as other.
     */
    public int type = 4;
    public String name = "";
    public long size;
    public long modifiedTime;
    public String mimeType = "";
    public String extension = "";

    /**
     * 伴生对象
     */
    public static final Companion companion = new Companion(null);

    public BaseLargeFile() {
        super();
    }

    /**
     * Same list as Companion.getTypeCodes(); codes 0 to 4 match the subclass constructors.
     */
    public static final List getTypeCodeList() {
        return typeCodes;
    }

    /**
     * 删除文件
     */
    public final void delete() {
        // Only an existing regular file is removed; directories and missing paths are left alone,
        // and the delete result is not reported.
        File file = new File(path);
        if (file.exists() && file.isFile()) {
            file.delete();
        }
    }

    /**
     * 通过系统应用打开此文件
     *
     * @param context #Context
     */
    public final void open(Context context) {
        final String DEFAULT_MIME_TYPE = "*/*";

        // 在mimeTypes的集合中查找文件对应的Mime类型
        mimeType = mimeTypes.get(extension);
        if (mimeType == null) {
            mimeType = DEFAULT_MIME_TYPE;
        }

        Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ?
                FileProvider.getUriForFile(context, context.getPackageName() + ".provider", new File(path)) :
                Uri.fromFile(new File(path));

        Intent intent = new Intent(Intent.ACTION_VIEW);

        Log.d(TAG, "mimeType = " + mimeType + ", uri = " + uri);

        // Data and type are set together because setData and setType each clear the other.
        intent.setDataAndType(uri, mimeType);

        // Any failure, such as no app handling this type, is only logged.
        try {
            context.startActivity(intent);
        } catch (Exception exception) {
            Log.e(TAG, exception.getLocalizedMessage());
        }
    }

    public final String getName() {
        return this.name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final long getModifiedTime() {
        return modifiedTime;
    }

    public final void setModifiedTime(long modifiedTime) {
        this.modifiedTime = modifiedTime;
    }

    public final String getPath() {
        return path;
    }

    public final void setPath(String path) {
        this.path = path;
    }

    public final int getType() {
        return type;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final long getSize() {
        return size;
    }

    public final void setSize(long size) {
        this.size = size;
    }

    public final void setExtension(String extension) {
        this.extension = extension;
    }

    /**
     * Static holder that mirrors typeCodes. The ConstructorMarker overload ignores its argument
     * and delegates to the no-arg constructor.
     */
    public static final class Companion {
        public Companion() {
        }

        /**
         * @return typeCodes
         */
        public final List<Integer> getTypeCodes() {
            return BaseLargeFile.typeCodes;
        }


        public /* synthetic */ Companion(ConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * 0 video, 1 image, 2 audio, 3 doc, 4 other, as set by the subclass constructors.
     */
    public static final List<Integer> typeCodes = ListUtils.listOf(new Integer[]{
            0,
            1,
            2,
            3,
            4
    });

    public static final Map<String, String> mimeTypes =
            MapUtils.mapOf(
                    PairUtils.pair("3gp", "video/3gpp"),
                    PairUtils.pair("asf", "video/x-ms-asf"),
                    PairUtils.pair("avi", "video/x-msvideo"),
                    PairUtils.pair("bmp", "image/bmp"),
                    PairUtils.pair("conf", "text/plain"),
                    PairUtils.pair("doc", "application/msword"),
                    PairUtils.pair("docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document"),
                    PairUtils.pair("xls", "application/vnd.ms-excel"),
                    PairUtils.pair("xlsx", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"),
                    PairUtils.pair("gif", "image/gif"),
                    PairUtils.pair("htm", "text/html"),
                    PairUtils.pair("html", "text/html"),
                    PairUtils.pair("jpeg", "image/jpeg"),
                    PairUtils.pair("jpg", "image/jpeg"),
                    PairUtils.pair("log", "text/plain"),
                    PairUtils.pair("m3u", "audio/x-mpegurl"),
                    PairUtils.pair("m4a", "audio/mp4a-latm"),
                    PairUtils.pair("m4b", "audio/mp4a-latm"),
                    PairUtils.pair("m4p", "audio/mp4a-latm"),
                    PairUtils.pair("m4u", "video/vnd.mpegurl"),
                    PairUtils.pair("m4v", "video/x-m4v"),
                    PairUtils.pair("mov", "video/quicktime"),
                    PairUtils.pair("mp2", "audio/x-mpeg"),
                    PairUtils.pair("mp3", "audio/x-mpeg"),
                    PairUtils.pair("mp4", "video/mp4"),
                    PairUtils.pair("mpe", "video/mpeg"),
                    PairUtils.pair("mpeg", "video/mpeg"),
                    PairUtils.pair("mpg", "video/mpeg"),
                    PairUtils.pair("mpg4", "video/mp4"),
                    PairUtils.pair("mpga", "audio/mpeg"),
                    PairUtils.pair("ogg", "audio/ogg"),
                    PairUtils.pair("pdf", "application/pdf"),
                    PairUtils.pair("png", "image/png"),
                    PairUtils.pair("pps", "application/vnd.ms-powerpoint"),
                    PairUtils.pair("ppt", "application/vnd.ms-powerpoint"),
                    PairUtils.pair("pptx", "application/vnd.openxmlformats-officedocument.presentationml.presentation"),
                    PairUtils.pair("prop", "text/plain"),
                    PairUtils.pair("rc", "text/plain"),
                    PairUtils.pair("rmvb", "audio/x-pn-realaudio"),
                    PairUtils.pair("rtf", "application/rtf"),
                    PairUtils.pair("tar", "application/x-tar"),
                    PairUtils.pair("tgz", "application/x-compressed"),
                    PairUtils.pair("txt", "text/plain"),
                    PairUtils.pair("wav", "audio/x-wav"),
                    PairUtils.pair("wma", "audio/x-ms-wma"),
                    PairUtils.pair("wmv", "audio/x-ms-wmv"),
                    PairUtils.pair("wps", "application/vnd.ms-works"),
                    PairUtils.pair("xml", "text/plain"),
                    PairUtils.pair("zip", "application/x-zip-compressed")
            );

    /**
     * 构造方法
     *
     * @param parcel
     */
    public BaseLargeFile(Parcel parcel) {
        // Fields must be read in the order writeToParcel writes them: path, type, name, size,
        // modifiedTime, mimeType, extension.
        this();
        path = parcel.readString().toString();
        type = parcel.readInt();
        name = parcel.readString().toString();
        size = parcel.readLong();
        modifiedTime = parcel.readLong();
        mimeType = parcel.readString().toString();
        extension = parcel.readString().toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Keep this order in step with the Parcel constructor; moving one write shifts every field
        // read after it.
        parcel.writeString(path);
        parcel.writeInt(type);
        parcel.writeString(name);
        parcel.writeLong(size);
        parcel.writeLong(modifiedTime);
        parcel.writeString(mimeType);
        parcel.writeString(extension);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<BaseLargeFile> CREATOR =
            new Parcelable.Creator<BaseLargeFile>() {
                @Override
                public BaseLargeFile createFromParcel(Parcel parcel) {
                    // Always rebuilds a BaseLargeFile, so the subclass is lost across a Parcel and
                    // only the int type field survives.
                    return new BaseLargeFile(parcel);
                }

                @Override
                public BaseLargeFile[] newArray(int size) {
                    return (new BaseLargeFile[size]);
                }
            };

}
