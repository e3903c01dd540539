/*
 * Creates a BaseLargeFile whose type code is fixed at 2; all other fields and behavior are
 * inherited unchanged.
 */
package com.torsavio.security.clean.data.largefile;

import com.torsavio.security.clean.data.largefile.base.BaseLargeFile;

/**
 * Audio Large File
 */
public final class AudioLargeFile extends BaseLargeFile {
    public AudioLargeFile() {
        super();
        setType(2);
    }
}
