/*
 * Reads a procfs (or any text) file fully at construction and keeps its text in content, so later
 * reads see a snapshot, not live data. readFile is also used on its own by other classes. Path and
 * content are parcelled so the snapshot can be passed without re-reading.
 */
package com.torsavio.security.clean.process.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

public class ProcFile extends File implements Parcelable {
    public final String content;

    public ProcFile(String pathname) throws IOException {
        super(pathname);
        content = readFile(pathname);
    }

    /**
     * Joins lines with "\n" and adds no trailing newline: a file "a\nb\n" yields "a\nb", and an
     * empty file yields "". A failure to open or read propagates.
     */
    public static String readFile(String path) throws IOException {
        StringBuilder contents = new StringBuilder();
        BufferedReader reader = null;

        try {
            reader = new BufferedReader(new FileReader(path));

            String line = reader.readLine();
            String nl = "";

            while (line != null) {
                contents.append(nl).append(line);
                nl = "\n";
                line = reader.readLine();
            }

            return contents.toString();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ignored) {}
            }
        }
    }

    @Override
    public long length() {
        return content.length();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes path before content; the Parcel constructor reads them in this order.
        dest.writeString(getAbsolutePath());
        dest.writeString(content);
    }

    public ProcFile(Parcel source) {
        super(source.readString());
        content = source.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ProcFile> CREATOR = new Parcelable.Creator<ProcFile>() {
        public ProcFile createFromParcel(Parcel source) {
            return new ProcFile(source);
        }

        public ProcFile[] newArray(int size) {
            return new ProcFile[size];
        }
    };
}
