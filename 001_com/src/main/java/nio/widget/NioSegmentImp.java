/*
 * Contract for a checkable segment with changeable and toggleable gates, appearance switching, and
 * two change listeners, one of which also reports whether the change came from the user.
 */
package nio.widget;

public interface NioSegmentImp {

    boolean isChangeable();

    boolean isChecked();

    /**
     * Matches View.getId(), so a View subclass satisfies it without extra code.
     */
    int getId();

    void setChangeable(boolean changeable);

    void setChecked(boolean checked);

    void setCheckedAppearance(boolean checked);

    void setToggleable(boolean toggleable);

    void setOnCheckedChangeListener(OnCheckedChangeListener listener);

    void setUserOnCheckedChangeListener(OnUserCheckedChangeListener listener);

    void setEnabled(boolean enabled);

    void toggle();

    interface OnUserCheckedChangeListener {
        void onCheckedChanged(NioSegmentImp segmentButton, boolean isChecked, boolean fromUser);
    }

    interface OnCheckedChangeListener {
        void onCheckedChanged(NioSegmentImp segmentButton, boolean isChecked);
    }
}
