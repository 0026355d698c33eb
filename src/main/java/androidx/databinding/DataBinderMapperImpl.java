package androidx.databinding;

/**
 * The mapper DataBindingUtil loads (the data-binding compiler would generate it): the app's own
 * binder mapper and, through it, the mappers it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new jp.torretro.portal.DataBinderMapperImpl());
  }
}
