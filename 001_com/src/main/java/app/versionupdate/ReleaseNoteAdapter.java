/*
 * Shows a list of release-note strings in a RecyclerView, one row per string: onCreateViewHolder
 * inflates a row and its holder looks up the text view once, then onBindViewHolder copies the
 * string at the row's position into that view.
 */
package app.versionupdate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.navipartner.R;

import java.util.List;

public class ReleaseNoteAdapter extends RecyclerView.Adapter<ReleaseNoteAdapter.ReleaseNoteViewHolder> {

    public List<String> items;
    public LayoutInflater inflater;

    /**
     * The inflater is built once from the context and reused for every row. The list is held by
     * reference, so later changes to it appear only after the adapter is notified.
     */
    public ReleaseNoteAdapter(Context context, List<String> items) {
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(@NonNull ReleaseNoteAdapter.ReleaseNoteViewHolder holder, int position) {
        String item = items.get(position);
        holder.noteText.setText(item);
    }

    @NonNull
    @Override
    public ReleaseNoteAdapter.ReleaseNoteViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing false leaves attaching to RecyclerView, while parent still supplies the layout
        // params for the row.
        View rootView = inflater.inflate(R.layout.partner_layout_item_version_update_release_note, parent, false);
        return new ReleaseNoteAdapter.ReleaseNoteViewHolder(rootView);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is created and onBindViewHolder never reads it.
        return (items != null) ? items.size() : 0;
    }


    public class ReleaseNoteViewHolder extends RecyclerView.ViewHolder {

        public TextView noteText;

        public ReleaseNoteViewHolder(@NonNull View rootView) {
            super(rootView);
            noteText = rootView.findViewById(R.id.txtv_note);
        }
    }
}
