/*
 * Stand-in for com.bridedex.widget.ProgressWrapper (a renamed SDK no registry serves), written
 * from its caller RImageView: what shows an image's load progress.
 */
package com.bridedex.widget;

public interface ProgressWrapper {

    void reset();

    void setProgress(int progress);
}
