/*
 * Binds a list of EmotionRecord to item_record rows through ListAdapter. Each submitted list is
 * diffed against the current one with DIFF_CALLBACK, and only changed rows are updated. Holders
 * cache the row's three TextViews, and onBindViewHolder fills them from the record at the
 * position.
 */
package motion;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.meldario.lizhikongjian.R;

import app.emotion.EmotionRecord;

/**
 * Lists emotion records, one row each with the emotion's label, the note and the time.
 */
public final class MotionAdapter extends ListAdapter<EmotionRecord, MotionAdapter.RecordHolder> {

    /**
     * Rows stand for the same record when the ids match, and are redrawn when any field differs.
     */
    public static final DiffUtil.ItemCallback<EmotionRecord> DIFF_CALLBACK = new DiffUtil.ItemCallback<EmotionRecord>() {
        @Override
        public boolean areItemsTheSame(EmotionRecord oldItem, EmotionRecord newItem) {
            // Identity is the emotionId alone, so a record whose other fields change but whose id
            // stays the same is treated as a change, not as a removal plus an insertion.
            return oldItem.emotionId == newItem.emotionId;
        }

        @Override
        public boolean areContentsTheSame(EmotionRecord oldItem, EmotionRecord newItem) {
            // Relies on EmotionRecord.equals; when it reports equal, the row is not rebound.
            return oldItem.equals(newItem);
        }
    };

    public MotionAdapter(DiffUtil.ItemCallback<EmotionRecord> diffCallback) {
        super(diffCallback);
    }

    @Override
    public final RecordHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        return new RecordHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_record, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecordHolder holder, int position) {
        EmotionRecord record = getItem(position);
        holder.emotion.setText(record.emotionType.label);
        holder.note.setText(record.note);
        // Date and minutes only: yyyy-MM-dd HH:mm.
        holder.time.setText(String.format("%s %02d:%02d", record.createdAt.getDate(), record.createdAt.getHour(), record.createdAt.getMinute()));
    }

    /**
     * Looks up the three TextViews once per row view, so rebinding a recycled row does no
     * findViewById.
     */
    public static final class RecordHolder extends RecyclerView.ViewHolder {
        public final TextView emotion;
        public final TextView note;
        public final TextView time;

        public RecordHolder(View itemView) {
            super(itemView);
            this.emotion = itemView.findViewById(R.id.record_emotion);
            this.note = itemView.findViewById(R.id.record_note);
            this.time = itemView.findViewById(R.id.record_time);
        }
    }
}
