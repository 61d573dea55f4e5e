/*
 * Callback that receives two string tags when an entry occurs.
 */
package callback;

public interface OnEntryListener {
    void onEntry(String tag1, String tag2);
}
