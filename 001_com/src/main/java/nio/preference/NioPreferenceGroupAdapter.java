/*
 * Extends the framework preference adapter so that, before flattening a group, each NioPreference
 * child is marked by its position. A child-container category gives its children first,
 * middle-in-group or last marks, or a normal mark when it has one child. Every other group gives
 * its children a none mark. A category that is already first in the flattened list has its divider
 * turned off.
 */
package nio.preference;

import android.preference.Preference;
import android.preference.PreferenceGroup;
import android.preference.PreferenceGroupAdapter;

import java.util.List;

public class NioPreferenceGroupAdapter extends PreferenceGroupAdapter {

    public NioPreferenceGroupAdapter(PreferenceGroup preferenceGroup) {
        super(preferenceGroup);
    }

    public void flattenPreferenceGroup(List<Preference> preferences, PreferenceGroup group) {
        // Looks only at the first entry already in the list; setShowDivider calls notifyChanged
        // only when the value actually changes.
        if (preferences.size() > 0) {
            Preference firstCategory = preferences.get(0);
            if (firstCategory instanceof NioPreferenceCategory) {
                NioPreferenceCategory category = (NioPreferenceCategory) firstCategory;
                if (category.isShowDivider()) {
                    category.setShowDivider(false);
                }
            }
        }
        int preCount = group.getPreferenceCount();
        boolean childContainer = false;
        if (group instanceof NioPreferenceCategory) {
            NioPreferenceCategory pc = (NioPreferenceCategory) group;
            childContainer = pc.isChildContainer();
        }
        // Marks follow the child's index. With 3 children: index 0 is first, 1 is normal-in-group,
        // 2 is last. With 2 children: first and last. With 1 child: normal.
        if (childContainer) {
            for (int i = 0; i < preCount; i++) {
                Preference pre = group.getPreference(i);
                if (group.getPreferenceCount() != 1) {
                    if (i == 0) {
                        if (pre instanceof NioPreference) {
                            NioPreference np = (NioPreference) pre;
                            np.markFirstType();
                        }
                    } else if (i == preCount - 1) {
                        if (pre instanceof NioPreference) {
                            NioPreference np = (NioPreference) pre;
                            np.markLastType();
                        }
                    } else {
                        if (pre instanceof NioPreference) {
                            NioPreference np = (NioPreference) pre;
                            np.markNormalInGroupType();
                        }
                    }
                } else {
                    if (pre instanceof NioPreference) {
                        NioPreference np = (NioPreference) pre;
                        np.markNormalType();
                    }
                }
                // Every NioPreference in a child container is also marked as a child, on top of
                // its position mark.
                if (pre instanceof NioPreference) {
                    NioPreference np = (NioPreference) pre;
                    np.markChild();
                }
            }
        } else {
            // Outside a child container, children are reset to the none mark, so marks from an
            // earlier placement do not carry over.
            for (int i = 0; i < preCount; i++) {
                Preference pre = group.getPreference(i);
                if (pre instanceof NioPreference) {
                    NioPreference np = (NioPreference) pre;
                    np.markNoneType();
                }
            }
        }
        super.flattenPreferenceGroup(preferences, group);
    }

}
