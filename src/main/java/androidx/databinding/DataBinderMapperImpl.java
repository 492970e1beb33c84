package androidx.databinding;

/** DataBindingUtil's static initializer instantiates this class: it hands on to the app's mapper. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new me.breather.jalvalix.DataBinderMapperImpl());
    }
}
