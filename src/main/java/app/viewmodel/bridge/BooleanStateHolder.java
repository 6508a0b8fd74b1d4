/*
 * Holds a boolean state flow that starts at false; flag references the same object as mutableFlag,
 * typed read-only, so it reflects every write.
 */
package app.viewmodel.bridge;

import androidx.databinding.BaseObservable;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public class BooleanStateHolder extends BaseObservable {
    private final MutableStateFlow<Boolean> mutableFlag = StateFlowKt.MutableStateFlow(Boolean.FALSE);
    // Read-only view of mutableFlag
    private final StateFlow<Boolean> flag = mutableFlag;
}
