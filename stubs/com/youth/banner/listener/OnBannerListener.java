package com.youth.banner.listener;

/**
 * Stand-in for the youth Banner library's click listener: told the position of the tapped image.
 */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
