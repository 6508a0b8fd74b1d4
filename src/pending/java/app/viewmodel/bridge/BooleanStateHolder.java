package app.viewmodel.bridge;

import md.h0_2;
import md.j0_2;
import md.t_2;

public class BooleanStateHolder extends ObservableBase {
    /**
     * The field below refers to this very object, not a copy, so both share one state.
     */
    private final t_2 mutableFlag = j0_2.a(Boolean.FALSE);
    // Read-only view of mutableFlag
    private final h0_2 flag = mutableFlag;
}
