package androidx.databinding;

/** The app's binder mappers, as the data binding compiler lists them for DataBindingUtil. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new app.databinding.HomeBinderMapper());
    }
}
