/*
 * Creates a BaseLargeFile whose type code is fixed at 4; all other fields and behavior are
 * inherited unchanged.
 */
package com.torsavio.security.clean.data.largefile;

import com.torsavio.security.clean.data.largefile.base.BaseLargeFile;

/**
 * Other Large File
 */
public final class OtherLargeFile extends BaseLargeFile {
    public OtherLargeFile() {
        super();
        setType(4);
    }
}
