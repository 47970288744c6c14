// Stand-in for AndroidTagView (~1.0.3, locally modified) co.lujun.androidtagview.TagView: one tag, shown as a TextView.
package co.lujun.androidtagview;

import android.content.Context;
import android.widget.TextView;

public class TagView extends TextView {

    public interface OnTagClickListener {
        void onTagClick(int position, String text);

        void onTagLongClick(int position, String text);
    }

    public TagView(Context context, String text) {
        super(context);
        setText(text);
    }
}
