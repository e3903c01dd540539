/*
 * Three outcomes of a permission lookup, one for not found.
 */
package unnamed;

public enum PermissionState {
    GRANTED, DENIED, NOT_FOUND
}
