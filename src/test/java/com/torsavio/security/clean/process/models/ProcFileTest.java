/*
 * Checks ProcFile's reading of a text file into content and its Parcelable round trip. The first
 * test reads the process's own /proc/self/status, writes the object to a Parcel, rewinds the
 * Parcel and rebuilds the object through CREATOR. The second test reads a temp file to show how
 * lines are joined.
 */
package com.torsavio.security.clean.process.models;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileWriter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ProcFileTest {

    @Test
    public void readsAProcessStatusFromProcAndKeepsItThroughAParcel() throws Exception {
        ProcFile status = new ProcFile("/proc/self/status");
        assertTrue(status.content.startsWith("Name:"));
        assertEquals(status.content.length(), status.length());

        Parcel parcel = Parcel.obtain();
        status.writeToParcel(parcel, 0);
        // Rewinding to 0 makes createFromParcel read from the start of the data just written.
        parcel.setDataPosition(0);
        ProcFile copy = ProcFile.CREATOR.createFromParcel(parcel);
        assertEquals(status.content, copy.content);
        assertEquals(status.getPath(), copy.getPath());
    }

    @Test
    public void rejoinsLinesWithoutTheTrailingNewline() throws Exception {
        File file = File.createTempFile("proc", ".txt");
        try (FileWriter out = new FileWriter(file)) {
            out.write("a\nb\n");
        }
        // Two lines written with a newline after each come back joined by one newline, with the
        // last one dropped.
        assertEquals("a\nb", ProcFile.readFile(file.getPath()));
    }
}
