// Stands in for the mapper the data-binding build step generates: hands on to the app's own mapper by name.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper("com.renvitec.doctor.binding"); // the feature package: the runtime adds ".DataBinderMapperImpl"
    }
}
