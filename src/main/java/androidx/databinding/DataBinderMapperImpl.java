package androidx.databinding;

/**
 * The mapper the data binding compiler generates for the app (DataBindingUtil creates it): it
 * hands the app's layouts to me.melmera.batterymaster.DataBinderMapperImpl.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new me.melmera.batterymaster.DataBinderMapperImpl());
    }
}
