package androidx.databinding;

/**
 * DataBindingUtil instantiates this class, which the data binding processor would generate: it
 * joins the app's mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.obdetix.community.DataBinderMapperImpl());
    }
}
