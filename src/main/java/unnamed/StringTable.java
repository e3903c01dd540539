/*
 * Indexed label lookups with alternates; the primary and secondary subtypes add no members.
 */
package unnamed;

public interface StringTable {
    interface LabelLookup {
        int getCount();
        String getLabel(int index);
        String getAltLabel(int index);
    }

    interface PrimaryLabelLookup extends LabelLookup {}
    interface SecondaryLabelLookup extends LabelLookup {}
}
