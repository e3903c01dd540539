/*
 * Holds one file's path, name, size, modified time, type code and extension, and can delete that
 * file or hand it to another app for viewing. Subclasses only set the type code in their
 * constructors. open() looks up a MIME type in the static extension table, builds a content or
 * file URI and sends ACTION_VIEW. Instances travel between components as Parcelables, and
 * writeToParcel and the Parcel constructor must keep the same field order.
 */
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

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.TuplesKt;

/**
 * 基础大文件
 */
@SuppressWarnings("unused")
public class BaseLargeFile implements Parcelable {

    public static final String TAG = BaseLargeFile.class.getSimpleName();

    /**
     * Strings default to "" rather than null, so delete(), open() and writeToParcel work on a new
     * instance; type starts at 4, the code OtherLargeFile also sets.
     */
    public String path = "";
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

    public static final List getTypeCodeList() {
        return typeCodes;
    }

    /**
     * 删除文件
     */
    public final void delete() {
        // Only a regular file is removed. A missing path or a directory is skipped, and the result
        // of File.delete() is not reported to the caller.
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

        intent.setDataAndType(uri, mimeType);
        // Without this flag the receiving app could not read the FileProvider content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        // If no app handles this URI and type, startActivity throws ActivityNotFoundException;
        // that and any other exception here is only logged, so open() returns normally.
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

    public static final class Companion {
        public Companion() {
        }

        /**
         * @return typeCodes
         */
        public final List<Integer> getTypeCodes() {
            return BaseLargeFile.typeCodes;
        }


        /**
         * The marker argument is ignored; this overload just delegates to the no-arg constructor
         * and is the one the static companion field calls with null.
         */
        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * Lists each code the subclasses set: Video 0, Image 1, Audio 2, Doc 3, Other 4. The same list
     * instance is returned to every caller of getTypeCodeList() and getTypeCodes().
     */
    public static final List<Integer> typeCodes = CollectionsKt.listOf(new Integer[]{
            0,
            1,
            2,
            3,
            4
    });

    /**
     * Read by open() to turn an extension into a MIME type. Several keys share a value; for
     * example, jpg and jpeg both give image/jpeg.
     */
    public static final Map<String, String> mimeTypes =
            MapsKt.mapOf(
                    TuplesKt.to("3gp", "video/3gpp"),
                    TuplesKt.to("asf", "video/x-ms-asf"),
                    TuplesKt.to("avi", "video/x-msvideo"),
                    TuplesKt.to("bmp", "image/bmp"),
                    TuplesKt.to("conf", "text/plain"),
                    TuplesKt.to("doc", "application/msword"),
                    TuplesKt.to("docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document"),
                    TuplesKt.to("xls", "application/vnd.ms-excel"),
                    TuplesKt.to("xlsx", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"),
                    TuplesKt.to("gif", "image/gif"),
                    TuplesKt.to("htm", "text/html"),
                    TuplesKt.to("html", "text/html"),
                    TuplesKt.to("jpeg", "image/jpeg"),
                    TuplesKt.to("jpg", "image/jpeg"),
                    TuplesKt.to("log", "text/plain"),
                    TuplesKt.to("m3u", "audio/x-mpegurl"),
                    TuplesKt.to("m4a", "audio/mp4a-latm"),
                    TuplesKt.to("m4b", "audio/mp4a-latm"),
                    TuplesKt.to("m4p", "audio/mp4a-latm"),
                    TuplesKt.to("m4u", "video/vnd.mpegurl"),
                    TuplesKt.to("m4v", "video/x-m4v"),
                    TuplesKt.to("mov", "video/quicktime"),
                    TuplesKt.to("mp2", "audio/x-mpeg"),
                    TuplesKt.to("mp3", "audio/x-mpeg"),
                    TuplesKt.to("mp4", "video/mp4"),
                    TuplesKt.to("mpe", "video/mpeg"),
                    TuplesKt.to("mpeg", "video/mpeg"),
                    TuplesKt.to("mpg", "video/mpeg"),
                    TuplesKt.to("mpg4", "video/mp4"),
                    TuplesKt.to("mpga", "audio/mpeg"),
                    TuplesKt.to("ogg", "audio/ogg"),
                    TuplesKt.to("pdf", "application/pdf"),
                    TuplesKt.to("png", "image/png"),
                    TuplesKt.to("pps", "application/vnd.ms-powerpoint"),
                    TuplesKt.to("ppt", "application/vnd.ms-powerpoint"),
                    TuplesKt.to("pptx", "application/vnd.openxmlformats-officedocument.presentationml.presentation"),
                    TuplesKt.to("prop", "text/plain"),
                    TuplesKt.to("rc", "text/plain"),
                    TuplesKt.to("rmvb", "audio/x-pn-realaudio"),
                    TuplesKt.to("rtf", "application/rtf"),
                    TuplesKt.to("tar", "application/x-tar"),
                    TuplesKt.to("tgz", "application/x-compressed"),
                    TuplesKt.to("txt", "text/plain"),
                    TuplesKt.to("wav", "audio/x-wav"),
                    TuplesKt.to("wma", "audio/x-ms-wma"),
                    TuplesKt.to("wmv", "audio/x-ms-wmv"),
                    TuplesKt.to("wps", "application/vnd.ms-works"),
                    TuplesKt.to("xml", "text/plain"),
                    TuplesKt.to("zip", "application/x-zip-compressed")
            );

    /**
     * 构造方法
     *
     * @param parcel
     */
    public BaseLargeFile(Parcel parcel) {
        this();
        // Fields are read in the order writeToParcel writes them: path, type, name, size,
        // modifiedTime, mimeType, extension. Reordering either side shifts every later value. A
        // null string written to the parcel comes back null, and toString() then throws
        // NullPointerException.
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

    /**
     * Always rebuilds a plain BaseLargeFile, never a subclass, so after unparcelling, instanceof
     * checks against the subclasses fail and only getType() tells the kinds apart.
     */
    public static final Parcelable.Creator<BaseLargeFile> CREATOR =
            new Parcelable.Creator<BaseLargeFile>() {
                @Override
                public BaseLargeFile createFromParcel(Parcel parcel) {
                    return new BaseLargeFile(parcel);
                }

                @Override
                public BaseLargeFile[] newArray(int size) {
                    return (new BaseLargeFile[size]);
                }
            };

}
