/*
 * save writes a pattern's hash to keyFile, and checkPattern hashes a drawn pattern and compares it
 * byte for byte with the file, so both depend on hash giving the same bytes for the same cells.
 * parsePattern decodes a string of cell bytes with the inverse of that encoding. The arithmetic
 * assumes a 3-column grid.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.torsavio.security.clean.ui.applock.gui.LockPatternView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Keeps the SHA-1 of the app-lock pattern in the file "gesture.key" of the app's files directory
 * and checks drawn patterns against it. A cell is stored as one byte, row * 3 + column.
 */
public class PasswordChecker {
    public final File keyFile;

    public PasswordChecker(Context context) {
        keyFile = new File(context.getFilesDir(), "gesture.key");
    }

    public static List<LockPatternView.Cell> parsePattern(String string) {
        List<LockPatternView.Cell> result = new ArrayList<>();
        for (byte b : string.getBytes()) {
            // Byte b maps to row b / 3 and column b % 3; e.g. byte 5 is row 1, column 2.
            result.add(new LockPatternView.Cell(b / 3, b % 3));
        }
        return result;
    }

    public static byte[] hash(List<LockPatternView.Cell> pattern) {
        byte[] bytes = new byte[pattern.size()];
        for (int i = 0; i < bytes.length; i++) {
            // The cell at row 2, column 1 becomes 7; cell order is kept, so the same cells drawn
            // in another order hash differently.
            bytes[i] = (byte) (pattern.get(i).row * 3 + pattern.get(i).column);
        }
        try {
            return MessageDigest.getInstance("SHA-1").digest(bytes);
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide SHA-1, so this is not expected to be thrown.
            throw new IllegalStateException(e);
        }
    }

    public void save(List<LockPatternView.Cell> pattern) {
        // Replaces any earlier key; on an IOException only a log line is written, so the caller
        // cannot tell that saving failed.
        try (FileOutputStream out = new FileOutputStream(keyFile)) {
            out.write(hash(pattern));
        } catch (IOException e) {
            Log.e("PasswordChecker", "save: " + e);
        }
    }

    /** False when no pattern was saved yet. */
    public boolean checkPattern(List<LockPatternView.Cell> pattern) {
        if (!keyFile.exists() || pattern == null) {
            return false;
        }
        try (FileInputStream in = new FileInputStream(keyFile)) {
            // The buffer has the file's length, so a file of any length other than the 20 bytes of
            // a SHA-1 digest never matches.
            byte[] saved = new byte[(int) keyFile.length()];
            // A short read counts as a mismatch.
            return in.read(saved) == saved.length && Arrays.equals(saved, hash(pattern));
        } catch (IOException e) {
            return false;
        }
    }
}
