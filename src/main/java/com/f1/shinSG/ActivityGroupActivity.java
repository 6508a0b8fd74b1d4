package com.F1.ShinSG;

import android.app.ActivityGroup;

/**
 * The old home container that hosts legacy screens as its children (getParent() of a hosted
 * screen). Only its type and its running instance (none while this minimal form is in) are used
 * by the code in the build so far; its full source waits in src/pending.
 */
public class ActivityGroupActivity extends ActivityGroup {

    public static ActivityGroupActivity instance = null;
}
