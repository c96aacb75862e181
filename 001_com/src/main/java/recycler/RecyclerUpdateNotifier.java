package recycler;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Tells a list's owner when its RecyclerView is mounted (the view) or unmounted (null).
 */
public interface RecyclerUpdateNotifier {

    interface UpdateListener {
        void onRecyclerUpdate(@Nullable RecyclerView recyclerView);
    }
}
