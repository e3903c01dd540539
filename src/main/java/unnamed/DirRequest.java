/*
 * The input to DirOperator.removeDir: the folder path and an optional recursive flag.
 */
package unnamed;

public class DirRequest {
    public final String path;
    public final Boolean recursive;

    public DirRequest(String path, Boolean recursive) {
        this.path = path;
        this.recursive = recursive;
    }
}
