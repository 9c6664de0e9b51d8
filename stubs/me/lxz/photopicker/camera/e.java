package me.lxz.photopicker.camera;

import java.io.File;
import java.util.List;

/**
 * Stand-in for the lxz photopicker library's capture callback (no registry serves it; the tree's
 * shortened names are kept): a(files) receives the captured photo files.
 */
public interface e {
    void a(List<File> files);
}
