package com.cyroza.engine.scan.core.filter;

import android.content.Context;

import com.cyroza.engine.scan.core.ScanRequest;

import java.io.FileInputStream;
import java.io.InputStream;

/** Lets through only files that can carry code: zip archives (APK, JAR) and DEX files. */
public class FileFilter {
    public FileFilter(Context context) {
    }

    public boolean accepts(ScanRequest request) {
        byte[] head = new byte[4];
        try (InputStream in = new FileInputStream(request.getPath())) {
            if (in.read(head) < 4) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        return (head[0] == 'P' && head[1] == 'K') || (head[0] == 'd' && head[1] == 'e' && head[2] == 'x');
    }
}
