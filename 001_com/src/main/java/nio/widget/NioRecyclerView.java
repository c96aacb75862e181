package nio.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The car maker's list view; here the plain RecyclerView it is built on.
 */
public class NioRecyclerView extends RecyclerView {

    public NioRecyclerView(Context context) {
        super(context);
    }

    public NioRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NioRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
