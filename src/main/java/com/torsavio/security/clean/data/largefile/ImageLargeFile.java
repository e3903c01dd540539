/*
 * Creates a BaseLargeFile whose type code is fixed at 1; all other fields and behavior are
 * inherited unchanged.
 */
package com.torsavio.security.clean.data.largefile;

import com.torsavio.security.clean.data.largefile.base.BaseLargeFile;

/**
 * Image Large File
 */
public final class ImageLargeFile extends BaseLargeFile {
    public ImageLargeFile() {
        super();
        setType(1);
    }
}
