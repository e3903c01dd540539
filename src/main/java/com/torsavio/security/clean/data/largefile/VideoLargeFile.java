/*
 * Creates a BaseLargeFile whose type code is fixed at 0; all other fields and behavior are
 * inherited unchanged.
 */
package com.torsavio.security.clean.data.largefile;

import com.torsavio.security.clean.data.largefile.base.BaseLargeFile;

/**
 * Video Large File
 */
public final class VideoLargeFile extends BaseLargeFile {
    public VideoLargeFile() {
        super();
        setType(0);
    }
}
