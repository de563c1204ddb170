package androidx.databinding;

/**
 * The root mapper that DataBindingUtil looks up by this name. It hands every layout lookup to the
 * app's own mapper, which in turn adds the library mappers it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new kr.dralaria.myduty.DataBinderMapperImpl());
  }
}
