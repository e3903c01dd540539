/*
 * Removes the directory named by a DirRequest and reports a DirOperationResult. It checks
 * existence, then type, then write access on the parent, then emptiness, and deletes only when
 * every check passes.
 */
package unnamed;

import java.io.File;
import java.io.IOException;

public class DirOperator {
    /** Removes a directory: an empty one, or with recursive its whole tree. */
    public static DirOperationResult removeDir(DirRequest request) {
        File dir = new File(request.path);
        DirOperationResult.Type type;
        // The first failing check decides the result; for example, a missing path gives
        // NO_SUCH_FILE even if its parent is read-only.
        if (!dir.exists()) type = DirOperationResult.Type.NO_SUCH_FILE;
        else if (!dir.isDirectory()) type = DirOperationResult.Type.NOT_DIRECTORY;
        else if (dir.getParentFile() != null && !dir.getParentFile().canWrite()) type = DirOperationResult.Type.WRITE_PERMISSION_DENIED;
        else if (!Boolean.TRUE.equals(request.recursive) && dir.list() != null && dir.list().length > 0) type = DirOperationResult.Type.DIRECTORY_NOT_EMPTY;
        else if (delete(dir)) type = DirOperationResult.Type.SUCCESS;
        else return new DirOperationResult(DirOperationResult.Type.NATIVE_EXCEPTION, new IOException("cannot delete " + dir));
        return new DirOperationResult(type, null);
    }

    private static boolean delete(File file) {
        File[] children = file.listFiles();
        // Deletes depth-first, children before the parent, and stops at the first failure, which
        // can leave part of the tree already deleted.
        if (children != null) for (File child : children) if (!delete(child)) return false;
        return file.delete();
    }
}
