// Stand-in for the not-served emojicon library (github.ankushsachdeva): a grid of the emoji of the
// Unicode "Emoticons" block (U+1F600..U+1F64F) that reports the one clicked.
package github.ankushsachdeva.emojicon;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import github.ankushsachdeva.emojicon.emoji.Emojicon;

/**
 * Makes 80 Emojicons (U+1F600 to U+1F64F), shows each as centred 28sp text in auto-fit 48dp
 * columns, and passes a clicked one to the listener; without one, clicks do nothing.
 */
public class EmojiconGridView extends GridView {

    public interface OnEmojiconClickedListener {
        void onEmojiconClicked(Emojicon emojicon);
    }

    private OnEmojiconClickedListener listener;

    public EmojiconGridView(Context context) {
        super(context);
        Emojicon[] emojicons = new Emojicon[0x1F64F - 0x1F600 + 1];
        for (int i = 0; i < emojicons.length; i++) {
            emojicons[i] = new Emojicon(0x1F600 + i);
        }
        setNumColumns(AUTO_FIT);
        setColumnWidth((int) (48 * context.getResources().getDisplayMetrics().density));
        setAdapter(new ArrayAdapter<Emojicon>(context, 0, emojicons) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
                view.setGravity(Gravity.CENTER);
                view.setTextSize(28);
                view.setText(getItem(position).getEmoji());
                return view;
            }
        });
        setOnItemClickListener((parent, view, position, id) -> {
            if (listener != null) {
                listener.onEmojiconClicked(emojicons[position]);
            }
        });
    }

    void setOnEmojiconClickedListener(OnEmojiconClickedListener listener) {
        this.listener = listener;
    }
}
