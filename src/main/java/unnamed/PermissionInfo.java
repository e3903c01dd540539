/*
 * A fixed table, filled once in the static block, maps mini-app permission ids to the name and
 * description shown in the authorisation dialog. of returns null for any id not in the table, such
 * as 18, and callers must handle that.
 */
package unnamed;

import android.util.SparseArray;

/** The mini-app permissions by id, with the name and description the authorisation dialog shows. */
public class PermissionInfo {
    /**
     * SparseArray maps int keys without boxing; it is written only in the static initializer, so
     * after class loading the table does not change.
     */
    private static final SparseArray<PermissionInfo> ALL = new SparseArray<>();

    static {
        add(11, "User info", "Your nickname and avatar");
        add(12, "Location", "Your geographic location");
        add(13, "Microphone", "Record audio with the microphone");
        add(14, "Camera", "Take photos and videos with the camera");
        add(15, "Photo album", "Save pictures to your photo album");
        add(16, "Phone number", "The phone number bound to your account");
        add(17, "Address", "Your shipping address");
        add(19, "Facial verification", "Verify your identity by your face");
    }

    private final String name;
    private final String description;

    private PermissionInfo(String name, String description) {
        this.name = name;
        this.description = description;
    }

    private static void add(int id, String name, String description) {
        ALL.put(id, new PermissionInfo(name, description));
    }

    public static PermissionInfo of(int id) {
        return ALL.get(id);
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }
}
