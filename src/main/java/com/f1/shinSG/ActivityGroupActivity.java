package com.F1.ShinSG;

import android.app.ActivityGroup;

/**
 * The old home container that hosts legacy screens as its children (getParent() of a hosted
 * screen). Only its type is used by the screens in the build so far; its full source waits in
 * src/pending.
 */
public class ActivityGroupActivity extends ActivityGroup {
}
