package androidx.databinding;

/**
 * The app-level mapper DataBindingUtil uses: it merges the mappers of every module, here only the
 * app's own.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.lanletec.mypersonal.diary.DataBinderMapperImpl());
  }
}
