/*
 * Builds the merged binding mapper with the app's package as its only directly registered entry.
 */
package androidx.databinding;

/**
 * The mapper that DataBindingUtil loads by this name. It is generated per app by the data-binding
 * compiler, so it is not in the runtime AAR. It merges the app's own mapper, which brings in the
 * mappers it depends on; the app's mapper is named rather than constructed, so the merged mapper
 * loads it on the first layout it does not know yet.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  /**
   * Package-private, so only code in androidx.databinding, such as DataBindingUtil, can construct
   * it.
   */
  DataBinderMapperImpl() {
    addMapper("life.ongo.android.app");
  }
}
