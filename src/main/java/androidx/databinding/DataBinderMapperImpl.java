/*
 * DataBindingUtil's entry mapper, which merges in one app mapper so that every layout lookup is
 * answered through it.
 */
package androidx.databinding;

/**
 * The mapper DataBindingUtil loads at start (normally generated per app): it hands every lookup to
 * the app's mapper, com.f1.shinSG.DataBinderMapperImpl, and through it to the library mappers.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.f1.shinSG.DataBinderMapperImpl());
    }
}
