// Stand-in for TextBannerView (com.superluo.textbannerlibrary, not served): a text line showing the
// first of its entries, reporting taps on it.
package com.superluo.textbannerlibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;
import com.superluo.textbannerlibrary.interfaces.ITextBannerItemClickListener;
import java.util.ArrayList;
import java.util.List;

public class TextBannerView extends TextView {
    private final List<String> datas = new ArrayList<>();
    private ITextBannerItemClickListener listener;

    public TextBannerView(Context context) {
        this(context, null);
    }

    public TextBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> {
            // The position is always 0, as only the first entry shows; the library reports the
            // index of whichever entry is showing.
            if (listener != null && !datas.isEmpty()) listener.onItemClick(datas.get(0), 0);
        });
    }

    public void setDatas(List<String> list) {
        datas.clear();
        if (list != null) datas.addAll(list);
        setText(datas.isEmpty() ? null : datas.get(0));
    }

    public void setItemOnClickListener(ITextBannerItemClickListener listener) {
        this.listener = listener;
    }
}
