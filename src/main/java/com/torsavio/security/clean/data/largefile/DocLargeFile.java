/*
 * Creates a BaseLargeFile whose type code is fixed at 3; all other fields and behavior are
 * inherited unchanged.
 */
package com.torsavio.security.clean.data.largefile;

import com.torsavio.security.clean.data.largefile.base.BaseLargeFile;

/**
 * Doc Large File
 */
public final class DocLargeFile extends BaseLargeFile {
    public DocLargeFile() {
        super();
        setType(3);
    }
}
