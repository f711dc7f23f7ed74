/*
 * The application's data-binding mapper, which the build generates for the app module: it merges
 * the mappers of the modules that use data binding. Here only the pre-purchase library does.
 */
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.dranotix.prepurchase.DataBinderMapperImpl());
  }
}
