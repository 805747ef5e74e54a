package androidx.databinding;

/**
 * The mapper DataBindingUtil loads; the data-binding compiler normally generates it. It merges the
 * app's AppDataBinderMapper, which adds the base adapters' mapper as its dependency.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  /**
   * Package-private suffices, since DataBindingUtil sits in this same package and constructs it.
   */
  DataBinderMapperImpl() {
    addMapper(new tv.cybenex.cybenex.AppDataBinderMapper());
  }
}
