// Stand-in for TextBannerView's item click callback (com.superluo.textbannerlibrary, not served).
package com.superluo.textbannerlibrary.interfaces;

public interface ITextBannerItemClickListener {
    void onItemClick(String data, int position);
}
