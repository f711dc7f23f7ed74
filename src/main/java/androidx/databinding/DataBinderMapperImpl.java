/*
 * The application's data-binding mapper, which the build generates for the app module: it merges
 * the mappers of the modules that use data binding: the pre-purchase and the web-view discovery
 * libraries.
 */
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.dranotix.prepurchase.DataBinderMapperImpl());
    addMapper(new com.dranotix.mobile.discovery.DataBinderMapperImpl());
  }
}
