package me.lxz.photopicker.camera;

/**
 * Stand-in for the lxz photopicker library's capture modes (no registry serves it). The tree uses
 * the library's shortened names (d, e, j) and no real names are known, so the stand-in keeps them.
 */
public enum d {
    /** Take one photo with the camera. */
    AS_WEIXIN_IMGCAPTRUE
}
